/*
 * Checks the launch screen and the client check that gates it. With the default server, the home
 * entries become clickable and the drawer lists its items. An HTML error page from the server
 * still unlocks the home. A server with no registered clients gets a blocking dialog whose accept
 * button finishes the activity, including after the activity is recreated. refuseClients starts a
 * second server from a copy of the data file with an emptied clients array, keeping it in a field
 * so that pointBack can stop it and restore the API URL.
 */
package es.pelvovio.msspa.appvacunas.android;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import es.pelvovio.msspa.appvacunas.android.scenes.menu.LogoutMenuActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.home.dialog.CustomDialog;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The launcher, its home and drawer, and the OAuth client check that unlocks or blocks it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Set only by refuseClients; while it is null the test used the shared server and there is
     * nothing to undo.
     */
    private StandInServer refusing;

    @After
    public void pointBack() {
        // Only tests that swapped servers reset the URL; the others never changed it.
        if (refusing != null) {
            refusing.stop();
            System.setProperty("vacunas.api.url", AppTestSupport.server().url());
        }
    }

    @Test
    public void launcherShowsHomeUnlockedByKnownClientAndDrawer() throws Exception {
        AppTestSupport.server();
        Activity home = AppTestSupport.launch();
        assertTrue(home instanceof LogoutMenuActivity);
        // rlMenuHomeMain turns clickable once the client check passes, so it is the signal that
        // the home is unlocked. The blocked case asserts the opposite.
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.rlMenuHomeMain).isClickable());

        List<String> texts = AppTestSupport.texts(home.findViewById(R.id.content_frame));
        assertEquals("[Consultar mi ficha vacunal, Información sobre vacunas, Plan de vacunación actual]", texts.toString());
        AppTestSupport.openDrawer(home);
        List<String> drawer = AppTestSupport.texts(home.findViewById(R.id.nav_view));
        // containsAll is used because the drawer holds more texts than these four; the message
        // prints the full list if one is missing.
        assertTrue(drawer.toString(), drawer.containsAll(java.util.Arrays.asList("Inicio", "Acerca de", "Tutorial", "v1.0.0")));
    }

    @Test
    public void unreadableAuthorizeErrorStillUnlocksTheHome() throws Exception {
        // A proxy in the way answers the authorize check with its own HTML page.
        HttpServer proxy = AppTestSupport.vaccineApiAnswering("/", 502, n -> "<html><body>502 Bad Gateway</body></html>");
        // The root path is given so that every request, the client check included, gets a 502 with
        // an HTML body. The only requirement is that the home still becomes clickable.
        try {
            Activity home = AppTestSupport.launch();
            AppTestSupport.waitUntil(() -> home.findViewById(R.id.rlMenuHomeMain).isClickable());
        } finally {
            // The proxy is stopped and the URL restored even when the wait or launch throws.
            proxy.stop(0);
            System.setProperty("vacunas.api.url", AppTestSupport.server().url());
        }
    }

    @Test
    public void unknownClientGetsBlockingDialogWhoseButtonClosesTheApp() throws Exception {
        refuseClients();

        FragmentActivity home = AppTestSupport.launch();
        // The dialog is found by its tag; until the check fails, findFragmentByTag returns null.
        AppTestSupport.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("fragment_woa_login") != null);
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("fragment_woa_login");
        assertEquals(home.getString(R.string.custom_dialog_message), ((TextView) dialog.getView().findViewById(R.id.title_tv)).getText().toString());
        // The home stays locked while the dialog is up.
        assertTrue(!home.findViewById(R.id.rlMenuHomeMain).isClickable());

        dialog.getView().findViewById(R.id.accept_btn).performClick();
        // Accepting finishes the activity, which is how the app closes here.
        assertTrue(home.isFinishing());
    }

    @Test
    public void blockingDialogRecreatedBySystemClosesOnAccept() throws Exception {
        refuseClients();
        ActivityController<LogoutMenuActivity> controller = Robolectric.buildActivity(LogoutMenuActivity.class).setup();
        AppTestSupport.waitUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("fragment_woa_login") != null);

        // Recreated (a system setting changed), the activity gets the old dialog back and asks again.
        controller.recreate();
        // The fragment manager is read from controller.get() after recreate, because the
        // controller then holds a new activity instance.
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        // Two dialogs are expected: the one restored from saved state and the one the new activity
        // adds when its check fails again.
        AppTestSupport.waitUntil(() -> dialogs(fragments).size() == 2);
        // The test treats the first fragment as the restored dialog. Accepting it only removes it,
        // and the activity must stay open.
        DialogFragment restored = dialogs(fragments).get(0);
        restored.getView().findViewById(R.id.accept_btn).performClick();
        AppTestSupport.waitUntil(() -> dialogs(fragments).size() == 1);
        assertFalse(controller.get().isFinishing());

        // Only the accept button of the remaining dialog closes the activity.
        dialogs(fragments).get(0).getView().findViewById(R.id.accept_btn).performClick();
        assertTrue(controller.get().isFinishing());
    }

    /**
     * Keeps the CustomDialog fragments in the manager's order and skips any other fragment; it
     * returns an empty list when none are attached.
     */
    private static List<CustomDialog> dialogs(FragmentManager fragments) {
        List<CustomDialog> out = new ArrayList<>();
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof CustomDialog) {
                out.add((CustomDialog) fragment);
            }
        }
        return out;
    }

    /** Points the app at a stand-in server with no registered client. */
    private void refuseClients() throws Exception {
        // The shared server is started first, so pointBack has a URL to restore.
        AppTestSupport.server();
        // The copy is written under target, so the data file in stubs is never changed.
        File data = new File("target/standin-no-clients.json");
        JsonObject json;
        try (Reader in = new FileReader("stubs/standin-data.json")) {
            json = new Gson().fromJson(in, JsonObject.class);
        }
        // Replacing clients with an empty array makes every client unknown while the rest of the
        // data stays the same.
        json.add("clients", new JsonArray());
        try (Writer out = new FileWriter(data)) {
            new Gson().toJson(json, out);
        }
        // The property is set only around start(0) and cleared in finally whether start succeeds
        // or throws, so later servers read the default data.
        System.setProperty("standin.data", data.getPath());
        try {
            refusing = StandInServer.start(0);
        } finally {
            System.clearProperty("standin.data");
        }
        // The URL is set after the server is up, so it carries the server's actual port.
        System.setProperty("vacunas.api.url", refusing.url());
    }
}
