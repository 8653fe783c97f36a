/*
 * Loads the vaccine list from a local JSON file and hands it to a callback. Reading the file,
 * parsing it with Gson into VacunaLocalDTO objects and mapping those to Vacuna all run
 * synchronously on the caller's thread. success is therefore called before getVacunas returns, and
 * failure is never called from here.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu.vacunas;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.msspa.appvacunas.android.data.BusinessCallback;
import es.pelvovio.msspa.appvacunas.android.data.entity.Vacuna;
import es.pelvovio.msspa.appvacunas.android.data.local.JsonFileReader;
import es.pelvovio.msspa.appvacunas.android.data.local.VacunaLocalMapper;
import es.pelvovio.msspa.appvacunas.android.data.local.dto.VacunaLocalDTO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VacunaLocalManager {

    public static void getVacunas(BusinessCallback<List<Vacuna>> businessCallback) {
        getLocalData(businessCallback);

    }

    private static void getLocalData(BusinessCallback<List<Vacuna>> businessCallback) {
        // A parse error is thrown out of this call instead of reaching the callback's failure
        // method.
        businessCallback.success(getVacunasLocalData());
    }

    public static List<Vacuna> getVacunasLocalData(){
        // The TypeToken subclass keeps the list's element type, which a plain ArrayList.class
        // would lose to erasure.
        Type listType = new TypeToken<ArrayList<VacunaLocalDTO>>() {}.getType();
        String jsonVacunasLocal = JsonFileReader.loadVacunasLocalJson(MyApp.getInstance().getContext());
        Gson gson = new Gson();
        List<VacunaLocalDTO> vacunaLocalDTO = gson.fromJson(jsonVacunasLocal, listType);
        return VacunaLocalMapper.vacunaList(vacunaLocalDTO);
    }
}
