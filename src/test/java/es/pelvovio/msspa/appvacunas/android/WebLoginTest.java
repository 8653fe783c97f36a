/*
 * Runs the web sign-in end to end with the browser played by the test. The login choice screen
 * emits a VIEW intent, and the test fetches that URL, posts the form as a browser would, and hands
 * the redirect's Location back to that screen as a new intent. The screen finishes with a result,
 * which is delivered to the home with receiveResult. A wrong password must leave no token and
 * start no activity; the right one must open LoggedInMenuActivity with the session token set.
 */
package es.pelvovio.msspa.appvacunas.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.LoggedInMenuActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.msspascences.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login through the MSSPA sign-in page, the browser played by hand, its redirect handed back to the menu. */
@RunWith(RobolectricTestRunner.class)
public class WebLoginTest {

    @Test
    public void wrongPasswordShowsErrorDialogThenRightOneOpensLoggedInMenu() throws Exception {
        AppTestSupport.server();
        Activity home = AppTestSupport.launch();
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.rlMenuHomeMain).isClickable());

        signInFromHome(home, "maria.garcia", "wrong");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Usuario o contraseña incorrectos", ((TextView) dialog.findViewById(R.id.tvDialogText)).getText().toString());
        dialog.findViewById(R.id.btnDialogAccept).performClick();
        assertFalse(dialog.isShowing());
        // After the failed attempt, neither a session token nor a started activity may remain.
        assertNull(MyApp.getInstance().getSession().getToken());
        assertNull(shadowOf(home).getNextStartedActivity());

        signInFromHome(home, "maria.garcia", "vacunas2026");
        assertTrue(AppTestSupport.next(home) instanceof LoggedInMenuActivity);
        assertEquals("tok-maria-3f9a1c", MyApp.getInstance().getSession().getToken().getAccessToken());
    }

    /** Home entry 1, web login, the sign-in form posted as a browser does, the redirect's result back to the home. */
    private static void signInFromHome(Activity home, String user, String password) throws Exception {
        // Entry 1 starts MainActivity for a result. The request and its intent are kept in choice,
        // so the result can later be fed back against the same intent.
        home.findViewById(R.id.rlMenuHome1).performClick();
        ShadowActivity.IntentForResult choice = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MainActivity.REQUEST_CODE, choice.requestCode);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, choice.intent).setup();
        main.get().findViewById(R.id.btnLoginWeb).performClick();
        Intent browser = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        shadowOf(home).clearNextStartedActivities(); // the permission requests of the login choice

        URL page = new URL(browser.getDataString());
        URLConnection get = page.openConnection();
        get.setRequestProperty("Accept", "text/html");
        String html;
        // With \A as the delimiter, next() returns the whole response body as one token.
        try (InputStream in = get.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            html = s.useDelimiter("\\A").next();
        }
        // The action is taken from the first form tag. It may be relative, so it is resolved
        // against the page URL when posting.
        Matcher action = Pattern.compile("<form[^>]*action=\"([^\"]*)\"").matcher(html);
        assertTrue(html, action.find());
        StringBuilder form = new StringBuilder("user=" + enc(user) + "&password=" + enc(password));
        // Every hidden input is URL-encoded and appended, so the page's own state goes back with
        // the post. The pattern only matches inputs written with type, name and value in that
        // order.
        Matcher hidden = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(html);
        while (hidden.find()) {
            form.append('&').append(enc(hidden.group(1))).append('=').append(enc(hidden.group(2)));
        }
        HttpURLConnection post = (HttpURLConnection) new URL(page, action.group(1)).openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read and passed to
        // the app.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Both the wrong and the right password must answer 302; they differ only in the Location,
        // which MainActivity receives through onNewIntent.
        assertEquals(302, post.getResponseCode());
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(post.getHeaderField("Location"))));
        // MainActivity must finish after handling the redirect in both cases, leaving the result
        // the home reads next.
        assertTrue(main.get().isFinishing());
        ShadowActivity result = shadowOf(main.get());
        // receiveResult hands the result to the home as if MainActivity had returned it, which
        // leads to either the error dialog or the menu launch.
        shadowOf(home).receiveResult(choice.intent, result.getResultCode(), result.getResultIntent());
    }

    private static String enc(String s) throws Exception {
        // Form encoding in UTF-8, so spaces become + and reserved characters are percent-escaped.
        return URLEncoder.encode(s, "UTF-8");
    }
}
