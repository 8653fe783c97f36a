package es.pelvovio.msspa.appvacunas.android;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.List;

import es.pelvovio.msspa.appvacunas.android.scenes.menu.LogoutMenuActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J1: the launcher, its home and drawer, and the OAuth client check that unlocks or blocks it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StandInServer refusing;

    @After
    public void pointBack() {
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
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.rlMenuHomeMain).isClickable());

        List<String> texts = AppTestSupport.texts(home.findViewById(R.id.content_frame));
        assertEquals("[Consultar mi ficha vacunal, Información sobre vacunas, Plan de vacunación actual]", texts.toString());
        AppTestSupport.openDrawer(home);
        List<String> drawer = AppTestSupport.texts(home.findViewById(R.id.nav_view));
        assertTrue(drawer.toString(), drawer.containsAll(java.util.Arrays.asList("Inicio", "Acerca de", "Tutorial", "v1.0.0")));
    }

    @Test
    public void unknownClientGetsBlockingDialogWhoseButtonClosesTheApp() throws Exception {
        AppTestSupport.server();
        File data = new File("target/standin-no-clients.json");
        JsonObject json;
        try (Reader in = new FileReader("stubs/standin-data.json")) {
            json = new Gson().fromJson(in, JsonObject.class);
        }
        json.add("clients", new JsonArray());
        try (Writer out = new FileWriter(data)) {
            new Gson().toJson(json, out);
        }
        System.setProperty("standin.data", data.getPath());
        try {
            refusing = StandInServer.start(0);
        } finally {
            System.clearProperty("standin.data");
        }
        System.setProperty("vacunas.api.url", refusing.url());

        FragmentActivity home = AppTestSupport.launch();
        AppTestSupport.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("fragment_woa_login") != null);
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("fragment_woa_login");
        assertEquals(home.getString(R.string.custom_dialog_message), ((TextView) dialog.getView().findViewById(R.id.title_tv)).getText().toString());
        assertTrue(!home.findViewById(R.id.rlMenuHomeMain).isClickable());

        dialog.getView().findViewById(R.id.accept_btn).performClick();
        assertTrue(home.isFinishing());
    }
}
