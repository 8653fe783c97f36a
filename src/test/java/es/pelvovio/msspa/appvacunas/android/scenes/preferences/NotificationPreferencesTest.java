/*
 * Logs in, lets the people screen register the device, then opens Notificaciones from the drawer
 * and toggles its push switch twice. Turning push off must clear the push preference, run
 * UnRegistrationIntentService, toast push_eliminado and remove the token-and-device entry from the
 * server. Turning it on must set the preference, run RegistrationIntentService, toast
 * push_registrado and add the same entry back.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.preferences;

import android.app.Activity;
import android.widget.Switch;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import es.pelvovio.msspa.appvacunas.android.AppTestSupport;
import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.msspa.appvacunas.android.app.fcm.RegistrationIntentService;
import es.pelvovio.msspa.appvacunas.android.app.fcm.UnRegistrationIntentService;
import es.pelvovio.msspa.appvacunas.android.app.tools.SessionPreferences;
import standin.StandInServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The drawer's Notificaciones screen turns push off and on, removing and registering the device. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPreferencesTest {

    @Test
    public void switchRemovesThenRegistersDeviceAndToastsEachResult() throws Exception {
        StandInServer server = AppTestSupport.server();
        Activity menu = AppTestSupport.logIn();
        // The people screen registers the device first.
        assertTrue(AppTestSupport.runStartedService() instanceof RegistrationIntentService);
        // getSuccess stays null until a registration result arrives, so this waits for the first
        // registration to finish, not for it to succeed.
        AppTestSupport.waitUntil(() -> MyApp.getInstance().getObservableNotifier().getSuccess() != null);
        // The entry pairs the session's access token with the device's Firebase token, and the
        // same string must vanish and then come back below.
        String registration = "tok-maria-3f9a1c:" + FirebaseInstanceId.getInstance().getToken();
        assertTrue(server.registrations().contains(registration));

        AppTestSupport.openDrawer(menu);
        menu.findViewById(R.id.btnNotificaciones).performClick();
        Activity prefs = AppTestSupport.next(menu);
        assertTrue(prefs instanceof PreferencesActivity);
        Switch push = prefs.findViewById(R.id.swPush);
        // The switch must already be checked after login, before any toggle.
        assertTrue(push.isChecked());

        push.performClick();
        assertFalse(SessionPreferences.isPushEnabled());
        assertTrue(AppTestSupport.runStartedService() instanceof UnRegistrationIntentService);
        // The test waits for the toast, not the service, because the server check below only holds
        // once the unregistration result has come back.
        AppTestSupport.waitUntil(() -> prefs.getString(R.string.push_eliminado).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.registrations().contains(registration));

        push.performClick();
        assertTrue(SessionPreferences.isPushEnabled());
        assertTrue(AppTestSupport.runStartedService() instanceof RegistrationIntentService);
        AppTestSupport.waitUntil(() -> prefs.getString(R.string.push_registrado).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.registrations().contains(registration));
    }
}
