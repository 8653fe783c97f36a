/*
 * Fetches a PVA list from the vaccines REST service and hands it to a BusinessCallback as an
 * EncapsuledPVAList. getPVA picks the request: an authenticated call that carries the
 * beneficiary's token, birth date and sex, or an anonymous call that carries only a sex. Both
 * requests are enqueued asynchronously and share processPVA. processPVA maps the response's
 * actions to PVA entities and attaches the effective-period start date when one is present. Every
 * transport error or null body ends in failure(null), so callers get no error detail.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.pva;

import com.crashlytics.android.Crashlytics;
import com.dinamicarea.dastools.Tools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.pelvovio.msspa.appvacunas.android.app.ConstantDA;
import es.pelvovio.msspa.appvacunas.android.app.GlobalInfo;
import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.msspa.appvacunas.android.data.BusinessCallback;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto.EffectivePeriodDTO;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto.PVAListDTO;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.mapper.PVAMapper;
import es.pelvovio.msspa.appvacunas.android.data.entity.Beneficiario;
import es.pelvovio.msspa.appvacunas.android.data.entity.EncapsuledPVAList;
import es.pelvovio.msspa.appvacunas.android.data.entity.PVA;
import es.pelvovio.msspa.appvacunas.android.data.entity.SexEnum;
import es.pelvovio.msspa.appvacunas.android.data.local.JsonFileReader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PVAManager {
    /**
     * The sexo argument is read only when beneficiario is null; when there is a beneficiary, its
     * own sex is used instead. In demo mode even a logged-in beneficiary goes through the
     * anonymous request, so no token is sent.
     */
    public static void getPVA(Beneficiario beneficiario, SexEnum sexo, BusinessCallback<EncapsuledPVAList> businessCallback) {

        if (beneficiario != null) {
            if (GlobalInfo.demoMode) {
                if (beneficiario.getSexo() == null){
                    Crashlytics.log("Sexo null en modo demo");
                }
                serviceWithoutLogin(beneficiario.getSexo(), businessCallback);
            } else {
                serviceWithLogin(beneficiario, businessCallback);
            }

        } else {
            if (sexo == null){
                Crashlytics.log("Sexo null en local");
            }
            serviceWithoutLogin(sexo, businessCallback);
        }
    }

    private static void mockDemo(BusinessCallback<List<PVA>> businessCallback) {

        Type listType = new TypeToken<ArrayList<PVA>>() {
        }.getType();

        String json = JsonFileReader.loadPVADemoJson(MyApp.getInstance().getContext());

        Gson gson = new Gson();
        List<PVA> pvaList = gson.fromJson(json, listType);

        businessCallback.success(pvaList);
    }

    /**
     * Prefixes the beneficiary token with "Bearer " and also sends the birth date and the sex's
     * toString, so getSexo must be non-null here.
     */
    private static void serviceWithLogin(Beneficiario beneficiario, BusinessCallback<EncapsuledPVAList> businessCallback) {
        Call<PVAListDTO> pvaListDTOCall = MyApp.getInstance().getVacunasRestClient().getVacunasService().pvaWithBeneficiario("API_KEY_PLACEHOLDER", "Bearer " + beneficiario.getToken(), beneficiario.getBirthDate(), beneficiario.getSexo().toString());
        pvaListDTOCall.enqueue(new Callback<PVAListDTO>() {
            @Override
            public void onResponse(Call<PVAListDTO> call, Response<PVAListDTO> response) {
                // Retrofit leaves the body null for unsuccessful HTTP statuses, so those end in
                // failure(null), just as a transport error does in onFailure.
                if (response.body() != null) {
                    processPVA(response, businessCallback);
                } else {
                    businessCallback.failure(null);
                }
            }

            @Override
            public void onFailure(Call<PVAListDTO> call, Throwable t) {
                businessCallback.failure(null);
            }
        });
    }

    private static void serviceWithoutLogin(SexEnum sexo, BusinessCallback<EncapsuledPVAList> businessCallback) {
        // sexo must be non-null, since its toString is the only value sent besides the fixed first
        // argument.
        Call<PVAListDTO> pvaListDTOCall = MyApp.getInstance().getVacunasRestClient().getVacunasService().pvaWithoutBeneficiario("API_KEY_PLACEHOLDER", sexo.toString());
        pvaListDTOCall.enqueue(new Callback<PVAListDTO>() {
            @Override
            public void onResponse(Call<PVAListDTO> call, Response<PVAListDTO> response) {
                if (response.body() != null) {
                    processPVA(response, businessCallback);
                } else {
                    businessCallback.failure(null);
                }
            }

            @Override
            public void onFailure(Call<PVAListDTO> call, Throwable t) {
                businessCallback.failure(null);
            }
        });
    }

    /**
     * Only called with a non-null body, which it reads twice. The mapped list is set even when it
     * is empty, and the start date stays unset when the period or its start is missing.
     */
    private static void processPVA(Response<PVAListDTO> response, BusinessCallback<EncapsuledPVAList> businessCallback) {
        List<PVA> pvaList = PVAMapper.pvaList(response.body().getAction());
        EncapsuledPVAList encapsuledPVAList = new EncapsuledPVAList();
        encapsuledPVAList.setLstPVA(pvaList);
        EffectivePeriodDTO effectivePeriod = response.body().getEffectivePeriod();
        if (effectivePeriod != null && effectivePeriod.getStart() != null){
            // Keeps the text before the first "T", which is the date part of a date-time string;
            // an input without "T" is used whole. It parses that text with DATE_SEPARATOR_FORMAT
            // and reformats it with DATE_BLANK_SEPARATOR.
            encapsuledPVAList.setStartDate(Tools.calendarToString(Tools.stringToCalendar(effectivePeriod.getStart().split("T")[0], ConstantDA.DATE_SEPARATOR_FORMAT),ConstantDA.DATE_BLANK_SEPARATOR));
        }
        businessCallback.success(encapsuledPVAList);
    }

    private static void mock(SexEnum sexo, BusinessCallback<List<PVA>> businessCallback) {

        Type listType = new TypeToken<ArrayList<PVA>>() {
        }.getType();

        String json = JsonFileReader.loadPVALocalJson(MyApp.getInstance().getContext());

        Gson gson = new Gson();
        List<PVA> pvaList = gson.fromJson(json, listType);

        List<PVA> lst = new ArrayList<>();
        for (PVA pva : pvaList) {
            if (pva.getSex() == null || (pva.getSex() != null && pva.getSex().equals(sexo))) {
                lst.add(pva);
            }
        }

        businessCallback.success(lst);
    }


}
