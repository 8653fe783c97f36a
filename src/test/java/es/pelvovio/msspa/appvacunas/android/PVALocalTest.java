package es.pelvovio.msspa.appvacunas.android;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import es.pelvovio.msspa.appvacunas.android.scenes.menu.vacunas.LocalInfoActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_detail.VacunaDetailActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home entry 3 shows the served plan for a woman as the month-by-vaccine table, the sex filter
 * reloads it for a man, containerPeriodFilter turns it into the list by age, a row opens the vaccine
 * detail and coming back lists the plan once; a failed load shows the empty view whose retry loads again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class PVALocalTest {

    private StandInServer late;

    /**
     * Points the API back at the shared server, so later tests in the same run do not reach the
     * closed port.
     */
    @After
    public void pointBack() {
        if (late != null) {
            late.stop();
        }
        System.setProperty("vacunas.api.url", AppTestSupport.server().url());
    }

    @Test
    public void homeEntryThreeShowsPlanBySexAsTableAndListAndRetriesAFailedLoad() throws Exception {
        AppTestSupport.server();
        // The API is down when the app starts (a closed port) and comes up on that port later.
        StandInServer closed = StandInServer.start(0);
        // Port 0 lets the system choose a free port; stopping the server leaves that port closed,
        // so the first load is refused.
        String url = closed.url();
        closed.stop();
        System.setProperty("vacunas.api.url", url);

        Activity home = AppTestSupport.launch();
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.rlMenuHomeMain).isClickable());
        home.findViewById(R.id.rlMenuHome3).performClick();
        ActivityController<LocalInfoActivity> screen = Robolectric.buildActivity(LocalInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        Activity info = screen.get();
        View empty = info.findViewById(R.id.emptyView);
        AppTestSupport.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(info.getString(R.string.error_download_service), text(info, R.id.tvErrorText));

        // Restarts on the same port, read from the tail of the URL, so the app's configured URL
        // now answers without changing the property. This assumes url() ends with the port.
        late = StandInServer.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
        info.findViewById(R.id.btnEmptyView).performClick();
        View progress = info.findViewById(R.id.progressGlobal);
        ViewGroup fixedCol = info.findViewById(R.id.containerFixedCol);
        // More than one child in the fixed column means at least one vaccine row beyond the first.
        AppTestSupport.waitUntil(() -> empty.getVisibility() == View.GONE && progress.getVisibility() == View.GONE
                && fixedCol.getChildCount() > 1);

        // Woman: the table, its vaccine names sorted, months as columns.
        assertEquals("Mujer", text(info, R.id.tvSelectSexVisualization));
        assertEquals("Ordenar por vacuna", text(info, R.id.tvSelectVisualization));
        assertEquals(View.VISIBLE, info.findViewById(R.id.svTable).getVisibility());
        List<String> woman = AppTestSupport.texts(fixedCol);
        // The order is plain character order, so "Triple" comes before "Tétanos": 'r' sorts below
        // 'é'.
        assertEquals(Arrays.asList("Gripe", "Hexavalente (DTPa-VPI-Hib-HB)", "Meningococo ACWY", "Meningococo B",
                "Meningococo C", "Neumococo conjugada", "Triple vírica (SRP)", "Tétanos-difteria (Td)", "Varicela",
                "Virus del papiloma humano (VPH)"), woman);
        // The first three columns are the plan's earliest ages.
        assertEquals(Arrays.asList("2 meses", "4 meses", "11 meses"),
                AppTestSupport.texts(info.findViewById(R.id.rvMatrix)).subList(0, 3));

        // Man: reloaded without the woman-only vaccine.
        info.findViewById(R.id.containerSexFilter).performClick();
        // The filter becoming enabled again is what marks the reload as finished here.
        AppTestSupport.waitUntil(() -> info.findViewById(R.id.containerSexFilter).isEnabled());
        assertEquals("Hombre", text(info, R.id.tvSelectSexVisualization));
        // The man's list is the woman's list without its last entry, VPH, with the order
        // unchanged.
        assertEquals(woman.subList(0, 9), AppTestSupport.texts(fixedCol));

        // The list by age; a row opens the vaccine detail.
        info.findViewById(R.id.containerPeriodFilter).performClick();
        RecyclerView list = info.findViewById(R.id.rvPVA);
        AppTestSupport.waitUntil(() -> list.getChildCount() > 3);
        assertEquals("Ordenar por edad", text(info, R.id.tvSelectVisualization));
        assertEquals(View.INVISIBLE, info.findViewById(R.id.svTable).getVisibility());
        // Age headers are interleaved with vaccine rows, so child 3 is the third vaccine under "2
        // meses".
        List<String> byAge = AppTestSupport.texts(list);
        assertEquals(Arrays.asList("2 meses", "Hexavalente (DTPa-VPI-Hib-HB)", "Neumococo conjugada", "Meningococo B",
                "4 meses"), byAge.subList(0, 5));

        list.getChildAt(3).performClick();
        Activity detail = AppTestSupport.next(info);
        assertTrue(detail instanceof VacunaDetailActivity);
        AppTestSupport.waitUntil(() -> detail.findViewById(R.id.tvDescrip) != null);
        assertEquals("Meningococo B", text(detail, R.id.tvVacunaName));
        assertTrue(text(detail, R.id.tvDescrip).startsWith("Vacuna frente al meningococo del serogrupo B"));

        // Back from the detail the plan is fetched again and listed once.
        screen.pause().stop().restart().start().resume();
        // Waiting until no layout is requested makes sure the refreshed rows are in place;
        // equality with byAge shows that no row is duplicated.
        AppTestSupport.waitUntil(() -> progress.getVisibility() == View.GONE && fixedCol.getChildCount() > 1
                && !list.isLayoutRequested());
        assertEquals(byAge, AppTestSupport.texts(list));

        // Back to the table; the looper runs on so ButterKnife's debounce lets the next tap through.
        info.findViewById(R.id.containerPeriodFilter).performClick();
        AppTestSupport.waitUntil(() -> info.findViewById(R.id.svTable).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, list.getVisibility());
    }

    /**
     * Reads the text of a TextView by id; a wrong id fails with a cast or null error.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
