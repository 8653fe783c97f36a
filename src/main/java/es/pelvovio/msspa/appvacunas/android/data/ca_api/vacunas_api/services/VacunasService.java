/*
 * Declares the Retrofit calls for the vaccination history and for the vaccination plan; the plan
 * can be requested with or without a beneficiary.
 */
package es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.services;

import com.google.gson.JsonObject;

import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto.PVAListDTO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface VacunasService {

	@GET("api/v1.0/usuarios/historia/vacunas")
	Call<JsonObject> vacunas(@Query("apikey")String apiKey, @Header("Authorization")String woa);


	@GET("api/v1.0/usuarios/historia/vacunas/planVacunacion")
	Call<PVAListDTO> pvaWithBeneficiario(@Query("apikey")String apiKey, @Header("Authorization")String woa, @Query("birthDayUser")String encryptedBirthDate, @Query("gender")String genero);

	@GET("api/v1.0/usuarios/historia/vacunas/planVacunacion")
	Call<PVAListDTO> pvaWithoutBeneficiario(@Query("apikey")String apiKey, @Query("gender")String genero);

}
