/*
 * Loads a beneficiary's vaccine list into a BusinessCallback from one of three sources: a bundled
 * demo JSON, the authenticated vaccines REST call mapped by VacunaMapper, or VacunaLocalManager
 * when there is no beneficiary. The demo path completes synchronously inside getVacunas, while the
 * REST path completes later from Retrofit's enqueued callback.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.vacunas;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import es.pelvovio.msspa.appvacunas.android.app.GlobalInfo;
import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.msspa.appvacunas.android.data.BusinessCallback;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.mapper.VacunaMapper;
import es.pelvovio.msspa.appvacunas.android.data.entity.Beneficiario;
import es.pelvovio.msspa.appvacunas.android.data.entity.Vacuna;
import es.pelvovio.msspa.appvacunas.android.data.local.JsonFileReader;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.vacunas.VacunaLocalManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VacunaManager {

    /**
     * Demo mode takes precedence over the beneficiary's token, so no request is sent in demo mode.
     */
    public static void getVacunas(Beneficiario beneficiario, BusinessCallback<List<Vacuna>> businessCallback) {

        if (beneficiario != null) {
            if (GlobalInfo.demoMode) {
                mockDemo(businessCallback);
            } else {
                service(beneficiario, businessCallback);
            }
        } else {
            VacunaLocalManager.getVacunas(businessCallback);
        }
    }

    private static void mockDemo(BusinessCallback<List<Vacuna>> businessCallback) {

        // The anonymous TypeToken subclass keeps the ArrayList<Vacuna> generic type at runtime, so
        // Gson builds Vacuna objects rather than generic maps.
        Type listType = new TypeToken<ArrayList<Vacuna>>() {
        }.getType();

        String json = JsonFileReader.loadVacunasDemoJson(MyApp.getInstance().getContext());

        Gson gson = new Gson();
        List<Vacuna> vacunaList = gson.fromJson(json, listType);

        businessCallback.success(vacunaList);
    }

    private static void service(Beneficiario beneficiario, BusinessCallback<List<Vacuna>> businessCallback) {
        // The token is sent with a "Bearer " prefix, and the reply is taken as a raw JsonObject
        // that VacunaMapper shapes.
        Call<JsonObject> jsonObjectCall = MyApp.getInstance().getVacunasRestClient().getVacunasService().vacunas("API_KEY_PLACEHOLDER", "Bearer " + beneficiario.getToken());
        jsonObjectCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.body() != null) {
                    // The mapper also receives the beneficiary's birth date, captured from the
                    // enclosing call.
                    List<Vacuna> vacunaList = VacunaMapper.vacunasList(response.body(), beneficiario.getBirthDate());
                    businessCallback.success(vacunaList);
                } else {
                    // A null body, which Retrofit gives for unsuccessful statuses, is reported the
                    // same way as a transport error, with no detail.
                    businessCallback.failure(null);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                businessCallback.failure(null);
            }
        });
    }
}
