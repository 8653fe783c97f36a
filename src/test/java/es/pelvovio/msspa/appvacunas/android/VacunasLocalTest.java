/*
 * Opens the local vaccine list from the home's second entry, checks its title and its order
 * against the expected list, and checks that a tap opens the matching vaccine's detail.
 */
package es.pelvovio.msspa.appvacunas.android;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import es.pelvovio.msspa.appvacunas.android.scenes.menu.vacunas.LocalInfoActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_detail.VacunaDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Home entry 2 lists the vaccines of json_vacunas_local.json; a tap opens that vaccine's detail. */
@RunWith(RobolectricTestRunner.class)
public class VacunasLocalTest {

    @Test
    public void homeEntryTwoListsLocalVaccinesAndTapOpensDetail() throws Exception {
        AppTestSupport.server();
        Activity home = AppTestSupport.launch();
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.rlMenuHomeMain).isClickable());
        home.findViewById(R.id.rlMenuHome2).performClick();

        Activity info = AppTestSupport.next(home);
        assertTrue(info instanceof LocalInfoActivity);
        RecyclerView list = info.findViewById(R.id.rvVacuna);
        // The wait is for more than three rows; the rest may stay unbound below the default screen
        // height.
        AppTestSupport.waitUntil(() -> list.getChildCount() > 3);
        List<String> shown = AppTestSupport.texts(list);
        List<String> asset = Arrays.asList("Hexavalente (DTPa-VPI-Hib-HB)", "Neumococo conjugada", "Meningococo C",
                "Meningococo ACWY", "Meningococo B", "Triple vírica (SRP)", "Varicela",
                "Virus del papiloma humano (VPH)", "Tétanos-difteria (Td)", "Gripe");
        assertEquals("Información sobre vacunas", ((TextView) info.findViewById(R.id.title_screen)).getText().toString());
        // Only the rows laid out are compared, as a prefix of the expected list, so the check
        // holds for any screen height.
        assertEquals(asset.subList(0, shown.size()), shown);

        // Child 2 is the third entry of the expected list, and the detail must show that same
        // name.
        list.getChildAt(2).performClick();
        Activity detail = AppTestSupport.next(info);
        assertTrue(detail instanceof VacunaDetailActivity);
        assertEquals("Meningococo C", ((TextView) detail.findViewById(R.id.tvVacunaName)).getText().toString());
    }
}
