/*
 * Checks three ways a session ends, each confirmed by assertLoggedOut: the logged-out menu was
 * started and Utils.isLogged() is false. The first uses the drawer's close-session button. The
 * second points the vaccine API at a second server and stops it, so the menu's data load fails.
 * The third waits for the application, not an activity, to start the logged-out menu. The @After
 * hook puts the shared server's address back, so later tests in the same JVM reach it again.
 */
package es.pelvovio.msspa.appvacunas.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import es.pelvovio.msspa.appvacunas.android.app.msspa.Utils;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.LogoutMenuActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The close-session button, the failed-load dialog and a 401 from the API end the session. */
@RunWith(RobolectricTestRunner.class)
public class LeaveSessionTest {

    /**
     * Stays null in the other tests, so pointBack acts only after the failed-load test.
     */
    private StandInServer gone;

    @After
    public void pointBack() {
        if (gone != null) {
            System.setProperty("vacunas.api.url", AppTestSupport.server().url());
        }
    }

    @Test
    public void closeSessionButtonShowsLoggedOutMenu() throws Exception {
        Activity menu = AppTestSupport.next(AppTestSupport.signIn("tok-maria-3f9a1c"));
        AppTestSupport.openDrawer(menu);
        menu.findViewById(R.id.btnCloseSession).performClick();
        assertLoggedOut(shadowOf(menu).getNextStartedActivity());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void failedLoadShowsDialogWhoseOnlyButtonClosesSession() throws Exception {
        AppTestSupport.server();
        // Port 0 lets the system pick a free port for this second server.
        gone = StandInServer.start(0);
        System.setProperty("vacunas.api.url", gone.url());
        // server() was called above first, so signIn's own call, which sets the properties only on
        // the first start, leaves the address from the line before in place.
        Activity home = AppTestSupport.signIn("tok-maria-3f9a1c");
        // Stopped after sign-in and before next() builds the menu, so the menu's own load is the
        // call that fails.
        gone.stop();
        Activity menu = AppTestSupport.next(home);
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Its only way out is the button that closes the session: no "Cancelar" beside it.
        assertEquals("[No se han podido obtener sus datos. Se cerrará la sesión., Aceptar]",
                AppTestSupport.texts(dialog.getWindow().getDecorView()).toString());
        // The session still stands while the dialog is shown; only its button ends it.
        assertTrue(Utils.isLogged());
        dialog.findViewById(R.id.btnDialogAccept).performClick();
        assertLoggedOut(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void unauthorizedAnswerClosesSessionFromTheApi() throws Exception {
        AppTestSupport.next(AppTestSupport.signIn("tok-unknown"));
        // The client's interceptor starts the logged-out menu from the application.
        AppTestSupport.waitUntil(() -> {
            // peek, not get, so the intent stays queued for assertLoggedOut to take below.
            Intent last = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return last != null && LogoutMenuActivity.class.getName().equals(last.getComponent().getClassName());
        });
        assertLoggedOut(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void assertLoggedOut(Intent started) {
        assertEquals(LogoutMenuActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(Utils.isLogged());
    }
}
