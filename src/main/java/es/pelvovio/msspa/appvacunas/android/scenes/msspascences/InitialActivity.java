/*
 * Clears the PIN-info preference when created and, on each resume, turns an authorization response
 * carried by the launching intent into a session token. checkIntent reads the authentication type,
 * the response code and the PIN flag through MSSPAUtils helpers. When the code has at least two
 * space-separated parts, it builds an MSSPAToken, sets its expiry date and records the
 * authentication type. The token-removal callbacks do nothing.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.msspascences;

import android.os.Bundle;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.msspa.appvacunas.android.app.msspa.Constants;
import es.pelvovio.msspa.appvacunas.android.app.msspa.Session;
import es.pelvovio.msspa.appvacunas.android.app.msspa.SharedPreferencesHandler;
import es.pelvovio.msspa.appvacunas.android.app.msspa.Utils;
import es.pelvovio.msspa.appvacunas.android.scenes.BaseActivity;
import es.pelvovio.sas_msspa_library_android.MSSPAUtils;
import es.pelvovio.sas_msspa_library_android.MSSPAWebServicesManager;
import es.pelvovio.sas_msspa_library_android.models.MSSPAToken;

public class InitialActivity extends BaseActivity implements MSSPAWebServicesManager.OnRemoveTokenListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial);
        SharedPreferencesHandler.setPreferenceBoolean(this, Constants.KEY_PREFERENCES_PIN_INFO, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the same intent is read again each time the screen returns to
        // the front.
        checkIntent();
    }

    private void checkIntent() {
        int authenticationType = MSSPAUtils.getAuthenticationTypeBySaludResponde(getIntent());
        String responseCode = MSSPAUtils.getAuthorizationBySaludResponde(getIntent());
        boolean isPinResponse = MSSPAUtils.getPINBySaludResponde(getIntent());
        // A response without a space has no second part and makes no token.
        if (responseCode != null && !responseCode.isEmpty() && responseCode.split(" ").length > 1) {
            Session session = MyApp.getInstance().getSession();
            if (session == null) {
                session = new Session();
            }
            // The text after the first space is passed first and the text before it second. For
            // example, "Bearer abc" passes "abc" then "Bearer". A double space yields an empty
            // second part, and parts past the second are ignored.
            MSSPAToken token = new MSSPAToken(responseCode.split(" ")[1], responseCode.split(" ")[0], "292000", Constants.APP_SCOPE, isPinResponse);
            session.setToken(token);
            // The expiry date is derived from the token just built, via Utils.getExpiredData.
            session.setExpiredDate(Utils.getExpiredData(token));
            session.setAuthenticateType(authenticationType);
        }
    }

    @Override
    public void onRemoveTokenResponseReceived(boolean isRemoveTokenSuccess) {
    }

    @Override
    public void onFailRemoveTokenReceived(boolean isRemoveTokenError) {
    }
}
