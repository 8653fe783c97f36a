/*
 * Declares the Retrofit calls for beneficiary tokens, citizen demographic data and vaccination
 * indicators. Each call sends the API key as a query parameter and the credential in the
 * Authorization header.
 */
package es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.services;

import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto.BeneficiaryInfoDTO;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto.IndicatorsDTO;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface UsuariosService {
	
	// Obtener token usuario beneficiario
    @GET("api/v1.0/usuarios/beneficiarios")
    Call<List<String>> beneficiarios(@Query("apiKey") String apiKey, @Header("Authorization")String woa);
	
    // Obtener información sobre el ciudadano
    @GET("api/v1.0/usuarios/demograficos")
     Call<BeneficiaryInfoDTO> consulta(@Query("apikey") String apiKey, @Header("Authorization") String bearer, @Query("completa") Boolean infoFull);
    
	@GET("api/v1.0/usuarios/historia/indicadores/vacunas")
	Call<IndicatorsDTO> getIndicadores(@Query("apikey")String apiKey, @Header("Authorization")String woa, @Query(value = "category", encoded = true)String category);

}
