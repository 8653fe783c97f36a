/*
 * Lists the signed-in user and their beneficiaries, and opens a vaccination card screen when a
 * person row is tapped. If loading fails, it asks the host activity to close the session. On view
 * creation it sets up the RecyclerView with an adapter over the shared lstItem list, then loads
 * the people through BeneficiariosManager; the success callback rebuilds lstItem and notifies the
 * adapter. The host must implement OnBeneficiarioFragmentInteraction or attaching throws, and
 * refreshData empties the list and loads it again.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu.beneficiarios;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.jfmargar.dasrecyclerview.RecyclerAdapter;
import es.jfmargar.dasrecyclerview.RecyclerItem;
import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.app.fcm.FCMTools;
import es.pelvovio.msspa.appvacunas.android.app.msspa.Utils;
import es.pelvovio.msspa.appvacunas.android.app.tools.SessionPreferences;
import es.pelvovio.msspa.appvacunas.android.data.BusinessCallback;
import es.pelvovio.msspa.appvacunas.android.data.entity.Beneficiario;
import es.pelvovio.msspa.appvacunas.android.scenes.LoadingFragment;
import es.pelvovio.msspa.appvacunas.android.scenes.landscapepva.GlobalPVAActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.FichaVacunalActivity;

import java.util.ArrayList;
import java.util.List;

public class BeneficiariosFragment extends LoadingFragment {

    /**
     * Host callback, set in onAttach and cleared in onDetach.
     */
    private OnBeneficiarioFragmentInteraction mListener;

    /**
     * The first person the manager returns is treated as the signed-in user.
     */
    private static final int USER_INDEX = 0;
    /**
     * Static, so all instances of this fragment share it; registration in onCreateView is skipped
     * only while it is true.
     */
    private static boolean flagOctopushRegistration = false;

    @BindView(R.id.rvBeneficiario)
    RecyclerView rvBeneficiario;

    RecyclerAdapter adapter;
    Beneficiario user;
    /**
     * The adapter holds this same list instance, so it must be cleared and refilled in place
     * rather than replaced, followed by notifyDataSetChanged.
     */
    List<RecyclerItem> lstItem = new ArrayList<>();

    public static BeneficiariosFragment newInstance() {
        BeneficiariosFragment fragment = new BeneficiariosFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void refreshData() {
        // Clearing and notifying first empties the visible rows while the reload runs.
        lstItem.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return rvBeneficiario;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_beneficiarios, container, false);
        ButterKnife.bind(this, rootView);

        initView();
        // initView must come first, so that adapter exists before the load callback calls
        // notifyDataSetChanged on it.
        loadData();

        //Registramos endpoint con Octopush si las notificaciones están activadas y aún no se ha registrado
        if (!flagOctopushRegistration && SessionPreferences.isPushEnabled()) {
            FCMTools.registerDeviceForNotification(getActivity());
        }

        return rootView;
    }

    private void initView() {
        initRecyclerView();
    }

    private void loadData() {
        // The progress indicator stays up until the success path hides it, or until the error
        // dialog's accept button is pressed.
        showProgress();
        BeneficiariosManager.getBeneficiarios(new BusinessCallback<List<Beneficiario>>() {
            @Override
            public void success(List<Beneficiario> entity) {
                // The callback can arrive after the fragment has left its activity; a null
                // getActivity() then skips all UI work, including getString, which needs a
                // context.
                if (getActivity() != null) {
                    // An empty result leaves user null; otherwise the user is the person at index
                    // 0.
                    user = entity.isEmpty() ? null : entity.get(USER_INDEX);
                    reloadRecyclerView(entity);
                    hideProgress();
                }
            }

            @Override
            public void failure(Object error) {
                if (getActivity() != null) {
                    final Dialog dialog = Utils.configureDialog(getString(R.string.error_close_session), getActivity());

                    // A non-cancelable dialog leaves the accept button as the only way out, and
                    // that button closes the session through the host.
                    dialog.setCancelable(false);

                    Button btnDialogAccept = dialog.findViewById(R.id.btnDialogAccept);
                    btnDialogAccept.setOnClickListener((v) -> {
                        hideProgress();
                        mListener.closeSessionFromBeneficiario();
                        dialog.dismiss();
                    });

                    dialog.show();
                }


            }
        });
    }

    private void initRecyclerView() {
        RecyclerAdapter.ViewHolder.ClickListener clickListener = new RecyclerAdapter.ViewHolder.ClickListener() {
            @Override
            public void onClick(View v, int position, boolean isLongClick) {
                // position indexes lstItem directly, which works because the adapter displays this
                // same list.
                RecyclerItem item = lstItem.get(position);
                if (item instanceof BeneficiarioRecyclerItem) {
                    BeneficiarioRecyclerItem beneficiarioRecyclerItem = (BeneficiarioRecyclerItem) item;
                    // Header items carry no beneficiary, so taps on them do nothing.
                    if(beneficiarioRecyclerItem.getBeneficiario() != null) {
                        Beneficiario be = beneficiarioRecyclerItem.getBeneficiario();
                        // Position 1 is the user row, because reloadRecyclerView puts the user
                        // header at 0 and the user at 1, then the beneficiaries header at 2 and
                        // beneficiaries from 3 on.
                        boolean isUser = position == 1;
                        goToVacunasCard(be, isUser);
                    }
                }

            }
        };

        // Declares that the RecyclerView's own size doesn't depend on its contents, so content
        // changes don't force a relayout of the list's bounds.
        rvBeneficiario.setHasFixedSize(true);
        rvBeneficiario.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BeneficiariosAdapter(lstItem, getContext(), true);
        adapter.setClickListener(clickListener);
        rvBeneficiario.setAdapter(adapter);
    }

    private void goToVacunasCard(Beneficiario beneficiario, boolean isUser) {
        Intent intent = new Intent(getContext(), FichaVacunalActivity.class);
        // The beneficiary travels keyed by its class name, so the receiving activity must read it
        // back with the same key.
        intent.putExtra(Beneficiario.class.getName(), beneficiario);
        intent.putExtra(GlobalPVAActivity.IS_USER, isUser);
        startActivity(intent);
    }

    /**
     * Recargamos el recylcerView con usuario y sus beneficiarios.
     */
    private void reloadRecyclerView(List<Beneficiario> lstBeneficiario) {

        // The empty message appears only when the manager returns nobody, and the list below is
        // still rebuilt, to empty in that case.
        if (!lstBeneficiario.isEmpty()) {
            hideEmptyView();
        } else {
            showEmptyView(getString(R.string.no_es_posible_mostrar_beneficiarios));
        }

        // One listener is shared by every person row and opens the device calendar through a
        // content URI. If no app handles the intent, the exception is caught and the tap does
        // nothing.
        View.OnClickListener calendarClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent calendarIntent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("content://com.android.calendar/time");
                calendarIntent.setData(uri);
                try {
                    startActivity(calendarIntent);
                } catch (ActivityNotFoundException noCalendar) {

                }
            }
        };

        lstItem.clear();
        // Headers are added only at i == 0 and i == 1. Example with three people: lstItem becomes
        // [user header, user, beneficiaries header, beneficiary 1, beneficiary 2], which is five
        // items.
        for (int i = 0; i < lstBeneficiario.size(); i++) {
            Beneficiario be = lstBeneficiario.get(i);
            boolean isFirstBeneficiario = i == 1;
            boolean isUser = i == 0;
            if (isUser) {
                lstItem.add(new BeneficiarioRecyclerItem(getString(R.string.user_header), false));
                lstItem.add(new BeneficiarioRecyclerItem(be, BeneficiarioRecyclerItem.USER, calendarClickListener));
            } else if (isFirstBeneficiario) {
                lstItem.add(new BeneficiarioRecyclerItem(getString(R.string.beneficiarios_header), true));
                lstItem.add(new BeneficiarioRecyclerItem(be, BeneficiarioRecyclerItem.NORMAL, calendarClickListener));
            } else {
                lstItem.add(new BeneficiarioRecyclerItem(be, BeneficiarioRecyclerItem.NORMAL, calendarClickListener));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getContentName() {
        return getString(R.string.analytic_name_beneficiarios);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing at attach time means the error dialog's button can call mListener without a type
        // check.
        if (context instanceof OnBeneficiarioFragmentInteraction) {
            mListener = (OnBeneficiarioFragmentInteraction) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnBeneficiarioFragmentInteraction");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the detached activity.
        mListener = null;
    }

    public interface OnBeneficiarioFragmentInteraction {
        void closeSessionFromBeneficiario();
    }

}
