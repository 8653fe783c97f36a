/*
 * Walks demo mode through the app as a user would. From the launched home it picks demo mode in
 * the options menu and checks the session type and the logged-in menu with its demo marker. It
 * then reads the people in the menu's list and drawer, opens the first person's vaccine record and
 * then her plan, and last taps notifications to see them refused. Each screen is built by
 * AppTestSupport.next from the intent the previous screen queued. rows() reads a whole
 * RecyclerView by scrolling, because only rows that have been laid out have view holders.
 */
package es.pelvovio.msspa.appvacunas.android;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.LoggedInMenuActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.FichaVacunalActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Demo mode from the home's options menu, its people, a record, a plan and the refused preferences. */
@RunWith(RobolectricTestRunner.class)
public class DemoModeTest {

    @Test
    public void demoSessionShowsDemoPeopleRecordPlanAndRefusesPreferences() throws Exception {
        AppTestSupport.server();
        Activity home = AppTestSupport.launch();
        // The home is used only once its main entry is clickable; waitUntil gets there by running
        // the main looper, where the start-up answers arrive.
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.rlMenuHomeMain).isClickable());

        shadowOf(home).clickMenuItem(R.id.action_demo_mode);
        // Choosing the demo entry sets the session's authentication type to 2 before any screen
        // opens.
        assertEquals(2, MyApp.getInstance().getSession().getAuthenticateType());
        Activity menu = AppTestSupport.next(home);
        assertTrue(menu instanceof LoggedInMenuActivity);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.demoMode).getVisibility());
        RecyclerView people = menu.findViewById(R.id.rvBeneficiario);
        // The demo people fill the list asynchronously, so rows() would read an empty adapter
        // without this wait.
        AppTestSupport.waitUntil(() -> people.getChildCount() > 0);
        List<String> shown = rows(people);
        // containsAll, not equals, because rows() also collects header texts such as the "Usuario"
        // row at position 0.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Ana Martín Ruiz", "Pablo Sánchez Martín", "Lucía Sánchez Martín")));
        AppTestSupport.openDrawer(menu);
        assertTrue(AppTestSupport.texts(menu.findViewById(R.id.nav_view)).contains("Ana Martín Ruiz"));

        // Ana, the user (position 0 is the "Usuario" header): her record from vacunas_demo.json.
        people.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity record = AppTestSupport.next(menu);
        assertTrue(record instanceof FichaVacunalActivity);
        RecyclerView vaccines = record.findViewById(R.id.rvVacuna);
        // More than one child is needed because row 0 is always the "Ver plan de vacunación" entry
        // checked below, so a second child means vaccine rows are there.
        AppTestSupport.waitUntil(() -> vaccines.getChildCount() > 1);
        List<String> rows = rows(vaccines);
        assertEquals("Ver plan de vacunación", rows.get(0));
        // The record holds doses in several states; each text is looked for anywhere among the
        // rows, not at a fixed position.
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("2 meses", "Hexavalente (DTPa-VPI-Hib-HB)", "Hexyon",
                "Administrada", "Negada", "No administrada", "Excluida por reacción alérgica a una dosis previa", "No aplicada, fuera de plazo")));

        // Her plan: the anonymous plan for a woman (it holds the VPH dose men are not given).
        vaccines.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity plan = AppTestSupport.next(record);
        RecyclerView planRows = plan.findViewById(R.id.rvPVA);
        AppTestSupport.waitUntil(() -> planRows.getChildCount() > 1);
        assertTrue(rows(planRows).contains("Virus del papiloma humano (VPH)"));

        // Empties the menu's queue of started activities, so the assertNull below sees only what
        // the notifications tap starts.
        shadowOf(menu).clearNextStartedActivities();
        menu.findViewById(R.id.btnNotificaciones).performClick();
        assertEquals(menu.getString(R.string.no_prefs_demo), ShadowToast.getTextOfLatestToast());
        // The refusal is the toast alone: no preferences screen is started.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    /** The texts of every row of the list, scrolling each into view (the screen holds a few). */
    private static List<String> rows(RecyclerView list) throws InterruptedException {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            final int row = i;
            // scrollToPosition only requests a layout, and the holder appears after the looper
            // runs, hence the wait before reading it.
            list.scrollToPosition(row);
            AppTestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
            out.addAll(AppTestSupport.texts(list.findViewHolderForAdapterPosition(row).itemView));
        }
        // Scrolls back to the top so that callers can click row 0 or row 1 by its view holder
        // right after reading, as the test does.
        list.scrollToPosition(0);
        AppTestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        return out;
    }
}
