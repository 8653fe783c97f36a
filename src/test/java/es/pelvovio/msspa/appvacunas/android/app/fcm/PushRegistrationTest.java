/*
 * Drives push registration end to end under Robolectric. It logs in and runs the started service,
 * then checks three things: the ObservableNotifier reports a successful registration, and the
 * server from AppTestSupport.server() holds the session's access token joined by a colon to the
 * stored notification code. It then starts FIIService with the Firebase token-change action and
 * expects a second registration with a second successful notification. Both notifications must
 * reach observers on the main looper.
 */
package es.pelvovio.msspa.appvacunas.android.app.fcm;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import es.pelvovio.msspa.appvacunas.android.AppTestSupport;
import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The people screen registers the device with the session's bearer; a token refresh registers again. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    @Test
    public void peopleScreenRegistersDeviceAndTokenRefreshRegistersAgain() throws Exception {
        StandInServer server = AppTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        ObservableNotifier notifier = MyApp.getInstance().getObservableNotifier();
        List<Boolean> onMainThread = new ArrayList<>();
        // Each notification adds whether it ran on the main looper, so the list's size counts
        // notifications for the waits below. The observer is added before logIn so the first
        // notification is not missed.
        notifier.addObserver((o, arg) -> onMainThread.add(Looper.myLooper() == Looper.getMainLooper()));

        AppTestSupport.logIn();
        assertTrue(AppTestSupport.runStartedService() instanceof RegistrationIntentService);
        AppTestSupport.waitUntil(() -> onMainThread.size() == 1);
        assertTrue(notifier.getSuccess() && notifier.isRegistration());
        String code = FCMPrefs.getIdNotificationCode();
        assertNotNull(code);
        assertTrue(server.registrations().toString(), server.registrations().contains("tok-maria-3f9a1c:" + code));

        // Firebase tells the app its token changed.
        app.startService(new Intent("com.google.firebase.INSTANCE_ID_EVENT").setClass(app, FIIService.class));
        // FIIService must be run first, and the RegistrationIntentService it starts is expected to
        // be the next service returned.
        assertTrue(AppTestSupport.runStartedService() instanceof FIIService);
        assertTrue(AppTestSupport.runStartedService() instanceof RegistrationIntentService);
        AppTestSupport.waitUntil(() -> onMainThread.size() == 2);
        assertEquals(Arrays.asList(true, true), onMainThread);
        assertTrue(notifier.getSuccess() && notifier.isRegistration());
    }
}
