/*
 * Shows a modal message dialog whose text comes from a string resource passed at creation, with a
 * single accept button that either calls back to the caller or closes the dialog. newInstance puts
 * the resource id in the arguments and the listener in a field. onCreateDialog builds a dialog
 * that ignores the back key, and onCreateView fills in the text and locks the dialog. With a
 * listener set, accept does not close the dialog, so the listener has to dismiss it.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu.home.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import es.pelvovio.msspa.appvacunas.android.R;

public class CustomDialog extends DialogFragment {

    /**
     * Null means the accept button just dismisses the dialog.
     */
    private OnDialogConfirmClickListener listener = null;

    public CustomDialog() {
    }

    /**
     * The listener is held in a plain field, not in the arguments bundle, so a fragment recreated
     * by the system after a configuration change gets it back as null; accept then only closes it.
     */
    public static CustomDialog newInstance(int messageResourceId, OnDialogConfirmClickListener listener) {
        CustomDialog frag = new CustomDialog();
        frag.listener = listener;
        Bundle args = new Bundle();
        args.putInt("message", messageResourceId);
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.view_custom_dialog, container);
        // The title feature is dropped here, before the returned view is placed in the dialog,
        // because requestWindowFeature has to come before content is set. Touch-outside cancelling
        // is also turned off, so together with the back key override the accept button is the only
        // way a user can close it.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }

        TextView titleTv = layoutView.findViewById(R.id.title_tv);
        AppCompatButton acceptButton = layoutView.findViewById(R.id.accept_btn);

        if (getArguments() != null) {
            // The default 0 is not a valid resource id; newInstance always stores this key, so the
            // default only matters for arguments set some other way.
            titleTv.setText(getArguments().getInt("message", 0));
            // Makes links inside the message text respond to taps.
            titleTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAcceptButtonClick();
                } else {
                    dismiss();
                }
            }
        });

        return layoutView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // Super is not called, so the back key leaves the dialog open.
                Log.i("CustomDialog", "do nothing");
            }
        };
    }

    public interface OnDialogConfirmClickListener {
        void onAcceptButtonClick();
    }
}
