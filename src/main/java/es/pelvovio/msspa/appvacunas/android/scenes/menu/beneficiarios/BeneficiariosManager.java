/*
 * Builds the list of beneficiaries for the signed-in user, either from a bundled demo JSON file or
 * from the vaccination REST service. In the service path, the session's own access token and every
 * string returned by the beneficiarios call are each used as a bearer token. Each token gets a
 * short consultation request, mapped to a Beneficiario, one request at a time. A second pass then
 * fetches each one's indicator text in the same order. Both passes share one growing list, and a
 * failed request ends the whole chain with failure(null).
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu.beneficiarios;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.pelvovio.msspa.appvacunas.android.app.GlobalInfo;
import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.msspa.appvacunas.android.data.BusinessCallback;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto.BeneficiaryInfoDTO;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto.IndicatorResourceDTO;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto.IndicatorResourceEnvoltureDTO;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto.IndicatorsDTO;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.mapper.BeneficiarioMapper;
import es.pelvovio.msspa.appvacunas.android.data.entity.Beneficiario;
import es.pelvovio.msspa.appvacunas.android.data.local.JsonFileReader;
import es.pelvovio.sas_msspa_library_android.models.MSSPAToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeneficiariosManager {

    /**
     * Only the first entry of the indicators response is ever read.
     */
    private final static int FIRST_ELEM = 0;


    public static void getBeneficiarios(BusinessCallback<List<Beneficiario>> businessCallback) {
        // demoMode chooses the local demo file instead of the network.
        if (GlobalInfo.demoMode) {
            mockDemo(businessCallback);
        } else {
            service(businessCallback);
        }
    }

    private static void mockDemo(BusinessCallback<List<Beneficiario>> businessCallback) {
        // The TypeToken subclass keeps the generic element type, which erasure would otherwise
        // lose, so Gson builds Beneficiario objects rather than plain maps.
        Type listType = new TypeToken<ArrayList<Beneficiario>>(){}.getType();
        String json = JsonFileReader.loadBeneficiariosDemoJson(MyApp.getInstance().getContext());
        List<Beneficiario> lstBeneficiario = new Gson().fromJson(json, listType);
        // Here the callback runs synchronously, before getBeneficiarios returns, unlike the
        // network path.
        businessCallback.success(lstBeneficiario);
    }

    private static void service(final BusinessCallback<List<Beneficiario>> businessCallback) {
        MSSPAToken token = MyApp.getInstance().getSession().getToken();
        // Without a session token no request is made and the caller gets failure(null) straight
        // away.
        if (token != null) {
            MyApp.getInstance().getVacunasRestClient().getUsuariosService().beneficiarios("YOUR_API_KEY", "Bearer " + token.getAccessToken())
                    .enqueue(new Callback<List<String>>() {
                        @Override
                        public void onResponse(Call<List<String>> call, Response<List<String>> response) {

                            // Retrofit leaves the body null for any non-2xx response as well as
                            // for an empty payload, and either case counts as failure.
                            if (response.body() != null) {
                                ArrayList<String> listBensStr = new ArrayList<>();
                                // The session token goes first, so index 0 of the result is the
                                // signed-in user and later entries follow the server's order. For
                                // example, a body of two strings gives three tokens and three
                                // beneficiaries.
                                listBensStr.add(token.getAccessToken());
                                listBensStr.addAll(response.body());

                                final ArrayList<Beneficiario> lstBeneficiario = new ArrayList<>();

                                if (!listBensStr.isEmpty()) {
                                    recursivoConsultaCorta(listBensStr, 0, lstBeneficiario, businessCallback);
                                } else {
                                    businessCallback.success(lstBeneficiario);
                                }
                            } else {
                                businessCallback.failure(null);
                            }
                        }

                        @Override
                        public void onFailure(Call<List<String>> call, Throwable t) {
                            businessCallback.failure(null);
                        }
                    });
        } else {
            businessCallback.failure(null);
        }
    }

    /**
     * Walks the token list one request at a time. Each success appends the mapped Beneficiario and
     * recurses with index + 1, so the list stays in token order. When index reaches the size,
     * every token has a beneficiary and the indicator pass starts at 0. For three tokens this
     * issues three sequential consulta calls before any indicator call.
     */
    private static void recursivoConsultaCorta(final ArrayList<String> listBensStr, final int index, final ArrayList<Beneficiario> lstBeneficiario,
                                               final BusinessCallback<List<Beneficiario>> businessCallback) {

        if (index == listBensStr.size()) {
            recursivoIndicadores(listBensStr, 0, lstBeneficiario, businessCallback);
        } else {
            getConsultaCorta(listBensStr.get(index), new BusinessCallback<Beneficiario>() {
                @Override
                public void success(Beneficiario data) {
                    lstBeneficiario.add(data);
                    recursivoConsultaCorta(listBensStr, index + 1, lstBeneficiario, businessCallback);
                }

                @Override
                public void failure(Object data) {
                    // The first failing token aborts the chain; entries already collected are
                    // dropped and no error detail is forwarded.
                    businessCallback.failure(null);
                }
            });
        }
    }

    /**
     * Second sequential pass. It relies on lstBeneficiario.get(index) belonging to
     * listBensStr.get(index), which holds because the first pass appended in the same order.
     * Success is reported only after the last token's indicators have been fetched.
     */
    private static void recursivoIndicadores(final ArrayList<String> listBensStr, final int index, final ArrayList<Beneficiario> lstBeneficiario,
                                             final BusinessCallback<List<Beneficiario>> businessCallback) {

        if (index == listBensStr.size()) {
            businessCallback.success(lstBeneficiario);
        } else {
            getIndicadores(listBensStr.get(index), new BusinessCallback<String>() {
                @Override
                public void success(String data) {
                    // data is null when the response had no usable text. The reminder text is set
                    // only when GlobalInfo.isValidReminderText accepts it; otherwise the
                    // beneficiary keeps its current value.
                    if (GlobalInfo.isValidReminderText(data)){
                        lstBeneficiario.get(index).setTextoAviso(data);
                    }
                    recursivoIndicadores(listBensStr, index + 1, lstBeneficiario, businessCallback);
                }

                @Override
                public void failure(Object data) {
                    businessCallback.failure(null);
                }
            });
        }
    }

    /**
     * Fetches one beneficiary's details using the given token as bearer, and the same token is
     * handed to the mapper along with the DTO. A null body, including any non-2xx response,
     * reports failure(null).
     */
    public static void getConsultaCorta(final String token, final BusinessCallback<Beneficiario> businessCallback) {
        MyApp.getInstance().getVacunasRestClient().getUsuariosService()
                .consulta("YOUR_API_KEY", "Bearer " + token,false)
                .enqueue(new Callback<BeneficiaryInfoDTO>() {
                    @Override
                    public void onResponse(Call<BeneficiaryInfoDTO> call, Response<BeneficiaryInfoDTO> response) {
                        if (response.body() != null) {
                            Beneficiario beneficiario = BeneficiarioMapper.dtoToEntity(response.body(), token);
                            businessCallback.success(beneficiario);
                        } else {
                            //GENERAR ERROR
                            businessCallback.failure(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<BeneficiaryInfoDTO> call, Throwable t) {
                        businessCallback.failure(null);
                    }
                });
    }

    /**
     * Requests the indicators filtered by the fixed value below and reports the text of the first
     * entry's code. A missing body, an empty entry list, or missing or empty code text still
     * reports success(null), so only a transport failure in onFailure stops the chain.
     */
    public static void getIndicadores(final String token, final BusinessCallback<String> businessCallback) {
        String value = "Pr%C3%B3xima+Vacuna";
        MyApp.getInstance().getVacunasRestClient().getUsuariosService()
                .getIndicadores("YOUR_API_KEY", "Bearer " + token, value)
                .enqueue(new Callback<IndicatorsDTO>() {
                    @Override
                    public void onResponse(Call<IndicatorsDTO> call, Response<IndicatorsDTO> response) {
                        String valueTextoAviso = null;

                        if(response.body() != null
                                && response.body().getEntry() != null
                                && !response.body().getEntry().isEmpty()){

                            IndicatorResourceEnvoltureDTO irEnvoltureDTO = response.body().getEntry().get(FIRST_ELEM);

                            if(irEnvoltureDTO!=null && irEnvoltureDTO.getResource()!=null){
                                IndicatorResourceDTO irDTO = irEnvoltureDTO.getResource();

                                if(irDTO!=null
                                        && irDTO.getCode()!=null
                                        && irDTO.getCode().getText()!=null
                                        && !irDTO.getCode().getText().isEmpty()){
                                    valueTextoAviso = irDTO.getCode().getText();
                                }
                            }
                        }
                        businessCallback.success(valueTextoAviso);
                    }

                    @Override
                    public void onFailure(Call<IndicatorsDTO> call, Throwable t) {
                        businessCallback.failure(null);
                    }
                });
    }

}
