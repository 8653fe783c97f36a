/*
 * Checks two rules without any screen. The first is how VacunaMapper turns a bundle of four
 * entries into each Vacuna's state, display text, centre and period. The second is how
 * CalculationTools words an age from a birth date. The JSON is built by string concatenation with
 * single quotes, which Gson accepts because its fromJson parses leniently. The ages are made by
 * moving the current date back a set number of months, so the expected text is the same on
 * whatever day the test runs.
 */
package es.pelvovio.msspa.appvacunas.android;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import es.pelvovio.msspa.appvacunas.android.app.ConstantDA;
import es.pelvovio.msspa.appvacunas.android.app.tools.CalculationTools;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.mapper.VacunaMapper;
import es.pelvovio.msspa.appvacunas.android.data.entity.Vacuna;

import static org.junit.Assert.assertEquals;

/** Rules that the people and record screens rest on: the record's states and centre, and the age shown. */
@RunWith(RobolectricTestRunner.class)
public class MyPeopleAndRecordRulesTest {

    @Test
    public void vacunaMapperStatesAndCentre() {
        // Shared tail for the administered entries. location.reference '#b' points at the
        // contained entry whose id is 'b', so the centre comes out as CS Cartuja and not as the
        // first contained name.
        String centres = "'contained':[{'id':'a','name':'Otro'},{'id':'b','name':'CS Cartuja'}],'location':{'reference':'#b'}";
        // Four cases in the same order as the assertion: given and reported, given but not
        // reported, not given with a reason code, and not given with no explanation.
        String[] resources = {"'wasNotGiven':false,'reported':true," + centres, "'wasNotGiven':false,'reported':false," + centres,
                reason("contraindicación"), "'wasNotGiven':true"};
        List<String> entries = new ArrayList<>();
        for (String r : resources) {
            entries.add("{'resource':{'id':7,'date':'2020-09-08','vaccineCode':{'text':'Varicela','coding':[{'code':'7'}]}," + r + "}}");
        }
        JsonObject json = new Gson().fromJson("{'entry':[" + String.join(",", entries) + "]}", JsonObject.class);

        List<String> mapped = new ArrayList<>();
        // Every entry's date falls just over twelve months after this birth date, so each mapped
        // string ends in period 12.
        for (Vacuna v : VacunaMapper.vacunasList(json, "2019-09-03T00:00:00+0200")) {
            mapped.add(v.getEstado().name() + "/" + v.getEstadoDisplay() + "/" + v.getCentroMedico() + "/" + v.getPeriodo());
        }
        // The record shows the refused and pending states through the stand-in.
        assertEquals(Arrays.asList("ADMINISTRADA/null/CS Cartuja/12", "ADMINISTRADA/Vacunación externa//12",
                "NO_ADMINISTRADA_CONTRAINDICACION/Excluida por alergia/null/12", "NO_ADMINISTRADA/null/null/12"), mapped);
    }

    private static String reason(String code) {
        return "'wasNotGiven':true,'explanation':{'reasonNotGiven':[{'coding':[{'code':'" + code + "','display':'alergia'}]}]}";
    }

    @Test
    public void agesShowMonthsUpTo23ThenYears() {
        List<String> ages = new ArrayList<>();
        // 11, 12 and 23 must stay in months and 24 must switch to years, which brackets the point
        // where the wording changes.
        for (int months : new int[]{11, 12, 23, 24}) {
            Calendar birth = Calendar.getInstance();
            birth.add(Calendar.MONTH, -months);
            // The date is formatted with the app's own pattern so the tool parses the same layout
            // back.
            String birthDate = new SimpleDateFormat(ConstantDA.DATE_FORMAT_WITH_HOUR).format(birth.getTime());
            ages.add(CalculationTools.getMonthByBirthDateString(RuntimeEnvironment.getApplication(), birthDate, false));
        }
        assertEquals("[11 meses, 12 meses, 23 meses, 2 años]", ages.toString());
    }
}
