/*
 * Home menu screen that keeps its three entries disabled until the WOA login request answers. A
 * success, a failure without details, or any error other than ERROR_INVALID_CLIENT re-enables
 * them. That one error instead shows a CustomDialog whose accept button finishes the host
 * activity, leaving the menu disabled. The first entry forwards to the host through
 * OnHomeFragmentInteractionListener, which the host must implement, and the other two open
 * LocalInfoActivity with different tag extras.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.msspa.appvacunas.android.app.msspa.Constants;
import es.pelvovio.msspa.appvacunas.android.data.BusinessCallback;
import es.pelvovio.msspa.appvacunas.android.scenes.GlobalFragment;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.MenuActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.home.dialog.CustomDialog;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.vacunas.LocalInfoActivity;

import java.util.Locale;

public class HomeFragment extends GlobalFragment implements CustomDialog.OnDialogConfirmClickListener {

    @BindView(R.id.rlMenuHomeMain)
    RelativeLayout rlMenuHomeMain;

    public HomeFragment() {
    }

    public interface OnHomeFragmentInteractionListener {
        /**
         * Called with false from the first menu entry; the host receives the argument unchanged.
         */
        void onClickHomeLogin(boolean abreActividadInfo);
    }

    private OnHomeFragmentInteractionListener mListener;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // Binding must come before the disable call: binding attaches click listeners, and
        // setOnClickListener marks a view clickable again, which would undo an earlier disable.
        ButterKnife.bind(this, view);
        // The container and its entries stay non-clickable until callWoaLogin's callback re-enables them.
        enableRelativeLayMenuHome(false);
        callWoaLogin();

        return view;
    }

    /**
     * for wait until woa login service
     * will call back when call finish
     */
    private void callWoaLogin() {

        WoaLoginManager.getWoaLogin(new BusinessCallback<String>() {
            @Override
            public void success(String profileResponse) {
                Log.i("HomeFrag", "Call service success");
                enableRelativeLayMenuHome(true);
            }

            @Override
            public void failure(Object errorResponseObj) {
                // The cast holds because WoaLoginManager passes only an ErrorResponse or null to
                // failure.
                WoaLoginManager.ErrorResponse errorResponse = (WoaLoginManager.ErrorResponse) errorResponseObj;
                if (errorResponse == null) {
                    enableRelativeLayMenuHome(true);
                    return;
                }
                Log.i("HomeFrag", "Error ->" + errorResponse.getError() + " - " + errorResponse.getErrorDescription());

                // Only an invalid-client error blocks the menu; the dialog then leads to finishing
                // the activity, so the entries stay disabled.
                if (Constants.ERROR_INVALID_CLIENT.equals(errorResponse.getError())) {
                    showDialogError();
                } else {
                    enableRelativeLayMenuHome(true);
                }
            }
        });
    }


    private void showDialogError() {
        if (MyApp.getInstance().getContext() == null) return;

        int msgCustomError;

        // Huawei devices get a different message resource.
        if (isDeviceHuawei()){
            msgCustomError=R.string.custom_dialog_message_huawei;
        }else{
            msgCustomError=R.string.custom_dialog_message;
        }

        // getActivity() is null once the fragment is detached, which can happen before the login
        // response arrives; the dialog is then skipped because it needs the activity's
        // FragmentManager.
        if (getActivity() == null) return;

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        CustomDialog customDialog = CustomDialog.newInstance(msgCustomError, this);
        customDialog.show(fragmentManager, "fragment_woa_login");


    }

    /**
     * Toggles clickability of the container and its three entries together. It is called with
     * false before the request and with true on every non-blocking outcome.
     */
    private void enableRelativeLayMenuHome(Boolean isEnable) {
        rlMenuHomeMain.setClickable(isEnable);
        rlMenuHomeMain.findViewById(R.id.rlMenuHome1).setClickable(isEnable);
        rlMenuHomeMain.findViewById(R.id.rlMenuHome2).setClickable(isEnable);
        rlMenuHomeMain.findViewById(R.id.rlMenuHome3).setClickable(isEnable);
    }

    @Override
    public void onAcceptButtonClick() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * If the device is a Huawei manufacturer (the phone brand is Huawei)
     *
     */

    private boolean isDeviceHuawei() {
        // The manufacturer is lowercased with Locale.ROOT so the result doesn't depend on the
        // device language; it matches only if Constants.HUAWEI is written in lowercase.
        if(Constants.HUAWEI.equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT))) return true;

        return false;

    }



    @OnClick({ R.id.rlMenuHome1})
    public void onClickFakeButtonHome1() {
        // mListener is set in onAttach and cleared in onDetach.
        mListener.onClickHomeLogin(false);
    }
    @SuppressLint("NonConstantResourceId")
    @OnClick({ R.id.rlMenuHome2})
    public void onClickFakeButtonHome2() {

        // The "tag" extra tells LocalInfoActivity which section to show: LOCAL_VACUNA here and
        // LOCAL_PVA for the third button.
        Intent intent = new Intent(getActivity(), LocalInfoActivity.class);
        intent.putExtra("tag", MenuActivity.LOCAL_VACUNA);
        startActivity(intent);

    }
    @SuppressLint("NonConstantResourceId")
    @OnClick({ R.id.rlMenuHome3})
    public void onClickFakeButtonHome3() {
        Intent intent = new Intent(getActivity(), LocalInfoActivity.class);
        intent.putExtra("tag", MenuActivity.LOCAL_PVA);
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time if the host activity cannot receive menu clicks.
        if (context instanceof HomeFragment.OnHomeFragmentInteractionListener) {
            mListener = (HomeFragment.OnHomeFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding on to an activity it is no longer
        // attached to.
        mListener = null;
    }

    @Override
    public String getContentName() {

        // Supplies the screen name from the analytic_name_home string resource.
        return getString(R.string.analytic_name_home);
    }
}
