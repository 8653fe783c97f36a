/*
 * Covers the plan screen reached from a person's record. It checks opening the plan from the
 * record's first row, the vaccines listed for that person, the switch to the landscape table on
 * rotation, and a retry after an empty plan. The first test reaches the record through
 * VaccinationRecordTest.hugosRecord. The second test starts the plan screen directly with a
 * Beneficiario extra, pointing it at a local HTTP server whose answer depends on n.
 */
package es.pelvovio.msspa.appvacunas.android;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import es.pelvovio.msspa.appvacunas.android.data.entity.Beneficiario;
import es.pelvovio.msspa.appvacunas.android.data.entity.SexEnum;
import es.pelvovio.msspa.appvacunas.android.scenes.landscapepva.LandscapePVAActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.FichaVacunalActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The record's first row opens the person's plan; turning the device opens the landscape plan;
 * a plan that comes back empty is asked again by the retry button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PersonalPlanTest {

    @Test
    public void verPlanShowsPersonsPlanAndLandscapeOpensIt() throws Exception {
        Activity record = VaccinationRecordTest.hugosRecord();
        ((RecyclerView) record.findViewById(R.id.rvVacuna)).getChildAt(0).performClick();
        // buildActivity with the recorded intent, then setup(), runs the screen through create,
        // start and resume, so it reads its extras as on a real launch.
        ActivityController<FichaVacunalActivity> controller =
                Robolectric.buildActivity(FichaVacunalActivity.class, shadowOf(record).getNextStartedActivity()).setup();
        Activity plan = controller.get();
        assertEquals("[Plan de vacunación]", AppTestSupport.texts(plan.findViewById(R.id.toolbar)).toString());
        ViewGroup vaccines = plan.findViewById(R.id.containerFixedCol);
        // The vaccine column fills only after the plan loads, so the wait is for more than one
        // child before the names are read.
        AppTestSupport.waitUntil(() -> vaccines.getChildCount() > 1);
        // Hugo's birth date picks the 2023 plan (with Meningococo B); his sex leaves out VPH.
        assertEquals("Nacidos a partir de 01 Jan 2023", ((TextView) plan.findViewById(R.id.tvTextoNacidos)).getText().toString());
        assertEquals("[Gripe, Hexavalente (DTPa-VPI-Hib-HB), Meningococo ACWY, Meningococo B, Meningococo C, Neumococo conjugada,"
                + " Triple vírica (SRP), Tétanos-difteria (Td), Varicela]", AppTestSupport.texts(vaccines).toString());

        // Adding the land qualifier and delivering a configuration change simulates a rotation.
        // The screen answers by starting LandscapePVAActivity, which Robolectric records rather
        // than runs.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(plan.getResources().getConfiguration()));
        Intent turned = shadowOf(plan).getNextStartedActivity();
        assertEquals(LandscapePVAActivity.class.getName(), turned.getComponent().getClassName());
        // The recorded intent is started by hand to read the table's column headers, which are in
        // months up to 15 and in years after that.
        RecyclerView table = AppTestSupport.start(turned).findViewById(R.id.rvMatrix);
        AppTestSupport.waitUntil(() -> table.getChildCount() > 1);
        assertEquals("[2 meses, 4 meses, 11 meses, 12 meses, 15 meses, 3 años, 12 años, 14 años, 60 años, 65 años]",
                AppTestSupport.texts(table).toString());
    }

    @Test
    public void emptyPlanRetriedShowsItsTable() throws Exception {
        AppTestSupport.server();
        // The answer is an empty action list while n is 0, and a single Gripe action at 6 months
        // otherwise. The first load therefore shows the empty view, and only the retry can show a
        // table.
        HttpServer api = AppTestSupport.vaccineApiAnswering("/api/v1.0/usuarios/historia/vacunas/planVacunacion", 200, n -> n == 0 ? "{\"action\":[]}"
                : "{\"action\":[{\"title\":\"Gripe\",\"timingRange\":{\"low\":{\"value\":6,\"unit\":\"meses\"}}}]}");
        try {
            Beneficiario hugo = new Beneficiario();
            hugo.setNombre("Hugo");
            hugo.setBirthDate("2025-06-10T00:00:00+0200");
            hugo.setSexo(SexEnum.MAN);
            hugo.setToken("tok-maria-3f9a1c");
            // isPVA and the serialized Beneficiario stand in for the extras a tap on the record
            // would pass.
            Activity plan = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), FichaVacunalActivity.class)
                    .putExtra("isPVA", true).putExtra(Beneficiario.class.getName(), hugo));
            View retry = plan.findViewById(R.id.btnEmptyView);
            // isShown is true only when the button and all of its parents are visible, so this
            // waits for the empty view itself to appear.
            AppTestSupport.waitUntil(retry::isShown);

            retry.performClick();
            ViewGroup vaccines = plan.findViewById(R.id.containerFixedCol);
            AppTestSupport.waitUntil(() -> vaccines.getChildCount() > 1);
            assertEquals("[Gripe]", AppTestSupport.texts(vaccines).toString());
        } finally {
            // The local server is stopped and vacunas.api.url is pointed back at the shared server
            // even if an assertion failed, so later tests do not call a dead port.
            api.stop(0);
            System.setProperty("vacunas.api.url", AppTestSupport.server().url());
        }
    }
}
