package es.pelvovio.msspa.appvacunas.android;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import es.pelvovio.msspa.appvacunas.android.scenes.landscapepva.LandscapePVAActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.FichaVacunalActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J10: the record's first row opens the person's plan; turning the device opens the landscape plan. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PersonalPlanTest {

    @Test
    public void verPlanShowsPersonsPlanAndLandscapeOpensIt() throws Exception {
        Activity record = VaccinationRecordTest.hugosRecord();
        ((RecyclerView) record.findViewById(R.id.rvVacuna)).getChildAt(0).performClick();
        ActivityController<FichaVacunalActivity> controller =
                Robolectric.buildActivity(FichaVacunalActivity.class, shadowOf(record).getNextStartedActivity()).setup();
        Activity plan = controller.get();
        assertEquals("[Plan de vacunación]", AppTestSupport.texts(plan.findViewById(R.id.toolbar)).toString());
        ViewGroup vaccines = plan.findViewById(R.id.containerFixedCol);
        AppTestSupport.waitUntil(() -> vaccines.getChildCount() > 0);
        // Hugo's birth date picks the 2023 plan (with Meningococo B); his sex leaves out VPH.
        assertEquals("Nacidos a partir de 01 Jan 2023", ((TextView) plan.findViewById(R.id.tvTextoNacidos)).getText().toString());
        assertEquals("[Gripe, Hexavalente (DTPa-VPI-Hib-HB), Meningococo ACWY, Meningococo B, Meningococo C, Neumococo conjugada,"
                + " Triple vírica (SRP), Tétanos-difteria (Td), Varicela]", AppTestSupport.texts(vaccines).toString());

        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(plan.getResources().getConfiguration()));
        Intent turned = shadowOf(plan).getNextStartedActivity();
        assertEquals(LandscapePVAActivity.class.getName(), turned.getComponent().getClassName());
        RecyclerView table = AppTestSupport.start(turned).findViewById(R.id.rvMatrix);
        AppTestSupport.waitUntil(() -> table.getChildCount() > 1);
        assertEquals("[2 meses, 4 meses, 11 meses, 12 meses, 15 meses, 3 años, 12 años, 14 años, 60 años, 65 años]",
                AppTestSupport.texts(table).toString());
    }
}
