package es.pelvovio.msspa.appvacunas.android.app.msspa;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.sas_msspa_library_android.models.MSSPAToken;

import java.util.Calendar;
import java.util.Date;

/**
 * Session checks and the app's shared message dialog.
 */
public class Utils {

    /**
     * True while the session holds a token with an access token and its expiry date, when one is
     * set, has not passed.
     */
    public static boolean isLogged() {
        Session session = MyApp.getInstance().getSession();
        MSSPAToken token = session.getToken();
        // With no access token, or an empty one, the user counts as logged out whatever the expiry
        // says.
        if (token == null || token.getAccessToken() == null || token.getAccessToken().isEmpty()) {
            return false;
        }
        Date expiredDate = session.getExpiredDate();
        // No expiry date means the session does not time out. `after` is strict, so an expiry
        // equal to now already counts as expired.
        return expiredDate == null || expiredDate.after(new Date());
    }

    /**
     * Now plus the token's expiresIn seconds; null when expiresIn is missing or not a number, so
     * the session then has no expiry.
     */
    public static Date getExpiredData(MSSPAToken token) {
        if (token == null || token.getExpiresIn() == null) {
            return null;
        }
        long seconds;
        try {
            // Surrounding spaces are allowed. For example, "3600" gives a date one hour from now,
            // and "abc" gives null.
            seconds = Long.parseLong(token.getExpiresIn().trim());
        } catch (NumberFormatException e) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendar.getTimeInMillis() + seconds * 1000L);
        return calendar.getTime();
    }

    /**
     * Builds, without showing it, a dialog of R.layout.view_dialog with text in tvDialogText. Only
     * btnDialogAccept shows; btnDialogCancel is hidden unless the caller shows it. Both dismiss the
     * dialog until the caller sets its own listeners.
     */
    public static Dialog configureDialog(String text, Context context) {
        final Dialog dialog = new Dialog(context);
        // This must come before setContentView, as the platform requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_dialog);
        // Only outside touches are ignored; the back key can still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);

        TextView tvDialogText = dialog.findViewById(R.id.tvDialogText);
        tvDialogText.setText(text);

        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        Button btnDialogAccept = dialog.findViewById(R.id.btnDialogAccept);
        btnDialogAccept.setOnClickListener(dismissListener);
        Button btnDialogCancel = dialog.findViewById(R.id.btnDialogCancel);
        btnDialogCancel.setOnClickListener(dismissListener);
        return dialog;
    }
}
