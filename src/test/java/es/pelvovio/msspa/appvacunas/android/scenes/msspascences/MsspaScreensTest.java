/*
 * Starts the app's MSSPA screens through AppTestSupport.start and checks them under Robolectric.
 * The InitialActivity cases check that the Salud Responde extras (authorization, authentication
 * type, PIN) become the session, and that an authorization alone does not. The WebActivity cases
 * cover a URL page under its header, plain text loaded as HTML, and the no-connection dialog that
 * closes the page. The MainActivity case checks the three permissions requested and that refusing
 * storage finishes the activity. The web helper builds the WebActivity intent these cases share.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.msspascences;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import es.pelvovio.msspa.appvacunas.android.AppTestSupport;
import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.msspa.appvacunas.android.app.msspa.Session;
import es.pelvovio.msspa.appvacunas.android.app.msspa.Utils;
import es.pelvovio.sas_msspa_library_android.MSSPAUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Salud Responde handoff, the web page and the login permissions. */
@RunWith(RobolectricTestRunner.class)
public class MsspaScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void saludRespondeAuthorizationBecomesTheSession() throws Exception {
        // Read before the start, so time spent starting the activity only adds to the expiry gap
        // measured below.
        long now = System.currentTimeMillis();
        AppTestSupport.start(new Intent(app, InitialActivity.class)
                .putExtra(MSSPAUtils.EXTRA_AUTHORIZATION, "Bearer tok-maria-3f9a1c")
                .putExtra(MSSPAUtils.EXTRA_AUTHENTICATION_TYPE, 1)
                .putExtra(MSSPAUtils.EXTRA_PIN, true));

        Session session = MyApp.getInstance().getSession();
        assertTrue(Utils.isLogged());
        String token = new Gson().toJson(session.getToken());
        // The check needs accessToken and tokenType serialized next to each other in that order,
        // with the "Bearer " prefix split off into tokenType. Renaming or reordering the token's
        // fields breaks it.
        assertTrue(token, token.contains("\"accessToken\":\"tok-maria-3f9a1c\",\"tokenType\":\"Bearer\"") && token.contains("\"pin\":true"));
        assertEquals(1, session.getAuthenticateType());
        long expiresIn = (session.getExpiredDate().getTime() - now) / 1000;
        // A 60-second window: an expiry 292000 s after now gives 292000, and up to 59 s of test
        // run time is tolerated before the upper bound fails.
        assertTrue("" + expiresIn, expiresIn >= 292000 && expiresIn < 292060);
    }

    @Test
    public void authorizationWithoutTypeMakesNoSession() throws Exception {
        // Only the authorization extra is given, with no type, no PIN and no Bearer prefix, and
        // the app is expected to stay logged out.
        AppTestSupport.start(new Intent(app, InitialActivity.class).putExtra(MSSPAUtils.EXTRA_AUTHORIZATION, "tok-maria-3f9a1c"));
        assertFalse(Utils.isLogged());
    }

    @Test
    public void webPageLoadsTheUrlUnderItsHeader() throws Exception {
        Activity web = AppTestSupport.start(web("https://example.org/vacunas", "Información").putExtra("titleHeaderKey", "Vacunas"));

        assertEquals("https://example.org/vacunas", shadowOf((WebView) web.findViewById(R.id.mainWebView)).getLastLoadedUrl());
        TextView header = web.findViewById(R.id.tvCardHeader);
        assertEquals("Vacunas", header.getText().toString());
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("Información", web.getTitle().toString());
        // The title shows in the activity's action bar, the page's header below the bar.
        assertEquals("[Vacunas, Información]", AppTestSupport.texts(web.getWindow().getDecorView()).toString());
        int[] at = new int[2];
        header.getLocationInWindow(at);
        // The header's top in the window must equal the action bar height, so it has to sit
        // directly below the bar with nothing in between.
        assertEquals(((AppCompatActivity) web).getSupportActionBar().getHeight(), at[1]);
    }

    @Test
    public void webPageShowsPlainTextAsHtmlAndClosesWithoutConnection() throws Exception {
        Activity text = AppTestSupport.start(web("<p>Texto</p>", "").putExtra("titleHeaderKey", "").putExtra("urlIsPlainText", true));
        // urlIsPlainText makes the page load the text as data instead of as a URL. contains allows
        // the text to be wrapped in more markup.
        assertTrue(shadowOf((WebView) text.findViewById(R.id.mainWebView)).getLastLoadData().data.contains("<p>Texto</p>"));
        // With an empty header the header view is gone, and with an empty title the activity falls
        // back to the login_web_title string.
        assertEquals(View.GONE, text.findViewById(R.id.tvCardHeader).getVisibility());
        assertEquals(app.getString(R.string.login_web_title), text.getTitle().toString());

        // With no active network, the next WebActivity is expected to show the connectivity error
        // as soon as it starts.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity offline = AppTestSupport.start(web("https://example.org/vacunas", "Información").putExtra("titleHeaderKey", "Vacunas"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.error_connectivity), ((TextView) dialog.findViewById(R.id.tvDialogText)).getText().toString());
        // The dialog offers only Accept, and clicking it must both dismiss the dialog and finish
        // the page.
        assertEquals(View.GONE, dialog.findViewById(R.id.btnDialogCancel).getVisibility());
        dialog.findViewById(R.id.btnDialogAccept).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(offline.isFinishing());
    }

    @Test
    public void loginChoiceAsksPermissionsAndClosesWithoutStorage() throws Exception {
        Activity denied = AppTestSupport.start(new Intent(app, MainActivity.class));
        ShadowActivity.PermissionsRequest request = shadowOf(denied).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        // Only the phone permission is granted to the app, so any later check of the two storage
        // permissions still sees them refused, matching the results passed below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.permiso_sd_obligatorio), ShadowToast.getTextOfLatestToast());
        assertTrue(denied.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity granted = AppTestSupport.start(new Intent(app, MainActivity.class));
        request = shadowOf(granted).getLastRequestedPermission();
        // A fresh int array is all zeros, and 0 is PERMISSION_GRANTED, so every requested
        // permission is reported as granted.
        int[] results = new int[request.requestedPermissions.length];
        granted.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertFalse(granted.isFinishing());
    }

    private Intent web(String url, String title) {
        return new Intent(app, WebActivity.class).putExtra("urlNavKey", url).putExtra("titleNavKey", title);
    }
}
