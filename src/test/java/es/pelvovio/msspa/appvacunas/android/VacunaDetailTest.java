/*
 * Walks from the home's second entry through the local vaccine list to one vaccine's detail, and
 * then to one of its diseases. Each screen fills after the tap that opened it, so every step waits
 * for its views before reading them. AppTestSupport.next is used after each tap to get the
 * activity that tap started.
 */
package es.pelvovio.msspa.appvacunas.android;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_detail.enfermedad_detail.EnfermedadDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A tapped vaccine shows its local text under Descripción and its diseases of
 * json_enfermedades_local.json under Enfermedades; a disease opens its description.
 */
@RunWith(RobolectricTestRunner.class)
public class VacunaDetailTest {

    @Test
    public void vaccineDetailShowsTextAndDiseasesAndDiseaseOpensItsDescription() throws Exception {
        AppTestSupport.server();
        Activity home = AppTestSupport.launch();
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.rlMenuHomeMain).isClickable());
        // Entry 2 opens the local vaccine list without any sign-in.
        home.findViewById(R.id.rlMenuHome2).performClick();
        Activity info = AppTestSupport.next(home);
        RecyclerView vacunas = info.findViewById(R.id.rvVacuna);
        AppTestSupport.waitUntil(() -> vacunas.getChildCount() > 5);
        // Child 5 is the sixth vaccine in the list, the one whose name is asserted below.
        vacunas.getChildAt(5).performClick();

        Activity detail = AppTestSupport.next(info);
        // tvDescrip may not exist until the detail's content is inflated, so the wait checks for a
        // view that is not null rather than for its text.
        AppTestSupport.waitUntil(() -> detail.findViewById(R.id.tvDescrip) != null);
        assertEquals("Triple vírica (SRP)", ((TextView) detail.findViewById(R.id.tvVacunaName)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tvDescrip)).getText().toString()
                .startsWith("Vacuna de virus atenuados frente al sarampión"));

        // After btnPVA, the wait covers two cases: rvEnfermedades not existing yet, and
        // rvEnfermedades existing but still empty.
        detail.findViewById(R.id.btnPVA).performClick();
        AppTestSupport.waitUntil(() -> detail.findViewById(R.id.rvEnfermedades) != null
                && ((RecyclerView) detail.findViewById(R.id.rvEnfermedades)).getChildCount() > 0);
        RecyclerView enfermedades = detail.findViewById(R.id.rvEnfermedades);
        List<String> names = new ArrayList<>();
        // Only laid-out children are read, so names may hold fewer than three diseases. That is
        // why the assertion compares a prefix of the same length.
        for (int i = 0; i < enfermedades.getChildCount(); i++) {
            names.addAll(AppTestSupport.texts(enfermedades.getChildAt(i).findViewById(R.id.tvEnfermedad)));
        }
        // Three diseases and the trailing spacer; the short screen shows the first rows.
        assertEquals(4, enfermedades.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Sarampión", "Rubeola", "Parotiditis").subList(0, names.size()), names);

        // Child 1 is the second disease, which must open EnfermedadDetailActivity with that
        // disease's own name and text.
        enfermedades.getChildAt(1).performClick();
        Activity enfermedad = AppTestSupport.next(detail);
        assertTrue(enfermedad instanceof EnfermedadDetailActivity);
        assertEquals("Rubeola", ((TextView) enfermedad.findViewById(R.id.tvEnfermedadName)).getText().toString());
        assertTrue(((TextView) enfermedad.findViewById(R.id.tvText)).getText().toString().startsWith("Infección vírica generalmente leve"));
    }
}
