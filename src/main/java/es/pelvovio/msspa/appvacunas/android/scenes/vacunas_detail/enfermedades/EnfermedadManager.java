/*
 * Finds the diseases linked to a vaccine. getEnfermedades walks the local vaccine list, and for an
 * entry whose id equals the given vaccine's id it calls getLocalData. That method parses the local
 * disease JSON, keeps the entries named in that vaccine's comma-separated disease field and hands
 * the mapped list to the callback. Everything runs on the calling thread, so the callback fires
 * before getEnfermedades returns.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_detail.enfermedades;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.msspa.appvacunas.android.data.BusinessCallback;
import es.pelvovio.msspa.appvacunas.android.data.entity.Enfermedad;
import es.pelvovio.msspa.appvacunas.android.data.entity.Vacuna;
import es.pelvovio.msspa.appvacunas.android.data.local.EnfermedadLocalMapper;
import es.pelvovio.msspa.appvacunas.android.data.local.JsonFileReader;
import es.pelvovio.msspa.appvacunas.android.data.local.dto.EnfermedadLocalDTO;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.vacunas.VacunaLocalManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EnfermedadManager {

    public static void getEnfermedades(Vacuna vacuna, BusinessCallback<List<Enfermedad>> callback) {

        for (Vacuna vacunaLocal : VacunaLocalManager.getVacunasLocalData()) {

            boolean hasLocalId = vacunaLocal != null && vacunaLocal.getId() != null;
            boolean hasId = vacuna != null && vacuna.getId() != null;

            // A callback is made for each local entry whose id matches; with no match the callback
            // is not called at all.
            if (hasLocalId && hasId) {
                if (vacunaLocal.getId().equals(vacuna.getId())) {
                    getLocalData(vacunaLocal, callback);
                }
            }else{
                // When either id is missing nothing is loaded for that entry, and the log text
                // tells which side lacked it.
                if (hasLocalId){
                    Crashlytics.log("Error enfermedadesManager en vacuna");
                }else{
                    Crashlytics.log("Error enfermedadesManager en vacunaLocal");
                }
            }



        }

    }

    private static void getLocalData(Vacuna vacuna, BusinessCallback<List<Enfermedad>> callback){
        Type localType = new TypeToken<ArrayList<EnfermedadLocalDTO>>(){}.getType();
        String json = JsonFileReader.loadEnfermedadLocalJson(MyApp.getInstance().getContext());
        List<EnfermedadLocalDTO> lstEnfermedadLocalDTO = new Gson().fromJson(json, localType);

        List<EnfermedadLocalDTO> enfermedadLocalDTOList = new ArrayList<>();

        // Result order follows the JSON file, not the id list: with ids "7, 3" and file entries 3
        // then 7, the list comes out as 3, 7.
        for (EnfermedadLocalDTO enfermedadLocalDTO : lstEnfermedadLocalDTO) {

            if (vacuna.getEnfermedad() != null) {
                if (!vacuna.getEnfermedad().isEmpty()) {

                    // Comma-separated list of disease ids
                    String[] arrEnfermedad = vacuna.getEnfermedad().split(",");

                    for (String id : arrEnfermedad) {
                        // Ids are trimmed, so "3, 7" splits to "3" and " 7" and matches entries 3
                        // and 7. An id listed twice adds that entry twice, and a null or empty
                        // field yields an empty list.
                        if (id.trim().equals(enfermedadLocalDTO.getId())) {
                            enfermedadLocalDTOList.add(enfermedadLocalDTO);
                        }
                    }
                }
            }
        }
        callback.success(EnfermedadLocalMapper.enfermedadList(enfermedadLocalDTOList));
    }
}
