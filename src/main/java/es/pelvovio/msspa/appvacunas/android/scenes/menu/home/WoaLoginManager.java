/*
 * Sends the WOA login request and turns its outcome into a BusinessCallback result. A successful
 * response with a body reports success. Otherwise the error body, when present and valid JSON, is
 * parsed into an ErrorResponse, while a transport failure produces an ErrorResponse holding the
 * exception's text. HomeFragment reads getError() from that object to decide whether to block its
 * menu.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu.home;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.msspa.appvacunas.android.app.msspa.Constants;
import es.pelvovio.msspa.appvacunas.android.data.BusinessCallback;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WoaLoginManager {

    public static void getWoaLogin(final BusinessCallback<String> businessCallback) {
        MyApp.getInstance().getVacunasRestClient().getWoaLoginService()
                .getWoa("code", "YOUR_API_KEY", Constants.APP_SCOPE, Constants.APP_STATE,
                        Constants.APP_BASE_KEY + "://autentication", "1.1.1", Constants.ID_PLATFORM)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        // Success needs both a non-null body and a 2xx status. For example, a 204
                        // with no body lands in the error branch; Retrofit gives no error body for
                        // a 2xx, so failure receives null.
                        if (response.body() != null && response.isSuccessful()) {
                            // The value passed to success is the Call's toString(), not the body;
                            // the caller only uses success as a signal.
                            businessCallback.success(call.toString());
                        } else {
                            Gson gson = new Gson();
                            Type type = new TypeToken<ErrorResponse>() {
                            }.getType();
                            // errorBody() may be null or not JSON; the failure then carries null,
                            // which the caller treats as non-blocking.
                            ErrorResponse errorResponse = null;
                            if (response.errorBody() != null) {
                                try {
                                    errorResponse = gson.fromJson(response.errorBody().charStream(), type);
                                } catch (JsonParseException e) {
                                    // Not JSON: errorResponse stays null.
                                }
                            }
                            businessCallback.failure(errorResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        ErrorResponse errorResponse = new ErrorResponse();
                        // Only error is set, so getErrorDescription() returns null for transport
                        // failures.
                        errorResponse.setError(t.toString());
                        businessCallback.failure(errorResponse);
                    }
                });

    }

    //ERROR
    public static class ErrorResponse {
        @Expose
        @SerializedName("error")
        private String error;

        @Expose
        @SerializedName("error_description")
        private String errorDescription;

        public String getError(){return error;}
        public void setError (String error) { this.error = error;}
        public String getErrorDescription(){ return errorDescription;}
    }
}
