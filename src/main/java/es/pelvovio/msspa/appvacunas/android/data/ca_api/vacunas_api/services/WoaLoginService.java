/*
 * Declares a single Retrofit GET to the OAuth2 authorize endpoint, passing every parameter as a
 * query string and reading the response body as a String.
 */
package es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.services;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WoaLoginService {

    @GET("api/v1.0/oauth2/authorize")
    Call<String> getWoa(@Query("response_type")String response_type, @Query("client_id")String client_id, @Query("scope")String scope, @Query("state")String state, @Query("redirect_uri")String redirect_uri, @Query("app_version")String app_version, @Query("id_so")String id_so);
}
