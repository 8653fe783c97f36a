/*
 * Reaches a beneficiary's record from the signed-in menu and checks its layout. The first row is a
 * plan button, followed by age headings, each followed by the vaccines given or refused at that
 * age, with their state texts and colours. hugosRecord is also used by PersonalPlanTest, so any
 * change to how it reaches the record affects both tests.
 */
package es.pelvovio.msspa.appvacunas.android;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import es.pelvovio.msspa.appvacunas.android.data.entity.Vacuna;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_detail.VacunaDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A tap on a person opens their vaccination record, grouped by age at vaccination. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class VaccinationRecordTest {

    /** Signs in and taps Hugo (born 2025-06-10): his record once shown. */
    static Activity hugosRecord() throws Exception {
        // The same sign-in and five-row wait as in MyPeopleTest; child 3 is the first beneficiary.
        Activity menu = AppTestSupport.next(AppTestSupport.signIn("tok-maria-3f9a1c"));
        RecyclerView people = menu.findViewById(R.id.rvBeneficiario);
        AppTestSupport.waitUntil(() -> people.getChildCount() == 5);
        people.getChildAt(3).performClick();
        Activity record = AppTestSupport.next(menu);
        // Returns only once more than one row is laid out, so callers can read or tap rows
        // straight away.
        AppTestSupport.waitUntil(() -> ((RecyclerView) record.findViewById(R.id.rvVacuna)).getChildCount() > 1);
        return record;
    }

    @Test
    public void tapOnPersonShowsRecordByAgeAndRowOpensDetail() throws Exception {
        Activity record = hugosRecord();
        // The toolbar reads its screen title alone, not the app's label beside it.
        assertEquals("[Vacunas]", AppTestSupport.texts(record.findViewById(R.id.toolbar)).toString());
        RecyclerView list = record.findViewById(R.id.rvVacuna);
        // All 20 rows have to be laid out at once, which the h4000dp height in @Config allows. On
        // a shorter screen, rows off screen would not be bound and the count would drop.
        assertEquals(20, list.getChildCount());
        String[] rows = {"[Ver plan de vacunación]", "[2 meses]",
                "[Hexavalente (DTPa-VPI-Hib-HB), Hexyon,  | Lote X3B401, Centro de Salud El Valle, 11 Aug 2025, Administrada]",
                "[4 meses]", "[Meningococo C, Centro de Salud El Valle, 10 Oct 2025, Negada]", "[11 meses]",
                "[Neumococo conjugada Vacunación externa, Prevenar 13,  | Lote P13-0456, 12 May 2026, Administrada]",
                "[12 meses]", "[15 meses]", "[Varicela, No aplicada, fuera de plazo]"};
        // rows[i] is the expected text of child at[i]. Child 0 is the plan button, child 1 the 2
        // meses heading and child 2 its first dose. The children between the listed positions are
        // not checked.
        int[] at = {0, 1, 2, 5, 8, 10, 12, 13, 17, 18};
        for (int i = 0; i < at.length; i++) {
            assertEquals(rows[i], AppTestSupport.texts(list.getChildAt(at[i])).toString());
        }
        // Child 8 is the refused row, so its state text must use the vacunaNoAdministrada colour.
        TextView refused = list.getChildAt(8).findViewById(R.id.tvEstado);
        assertEquals(record.getColor(R.color.vacunaNoAdministrada), refused.getCurrentTextColor());

        list.getChildAt(2).performClick();
        Intent detail = shadowOf(record).getNextStartedActivity();
        assertEquals(VacunaDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the whole Vacuna as a Serializable extra; id 1 is the dose
        // tapped in child 2.
        assertEquals(Integer.valueOf(1), ((Vacuna) detail.getSerializableExtra(Vacuna.class.getName())).getId());
    }
}
