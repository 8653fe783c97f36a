/*
 * Builds one Retrofit client over OkHttp with fixed timeouts and a response interceptor, then
 * creates the vaccine, user and login service proxies from it. All setup runs in the constructor,
 * so the getters return ready services once an instance exists. Every response passes through the
 * interceptor, which on a 401 clears the app session and opens the logout screen.
 */
package es.pelvovio.msspa.appvacunas.android.data.ca_api;

import android.content.Context;
import android.content.Intent;

import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.services.UsuariosService;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.services.VacunasService;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.services.WoaLoginService;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.LogoutMenuActivity;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VacunasRestClient {

    private static final int HTTP_UNAUTHORIZED = 401;

    private Retrofit restAdapter;

    VacunasService vacunasService;
    UsuariosService usuariosService;
    WoaLoginService woaLoginService;

    public VacunasRestClient() {
        createRestClient();
    }

    public UsuariosService getUsuariosService() {
        return usuariosService;
    }

    private void createRestClient() {

        //Creamos el objeto BUILDER
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);

        //Cerramos la sesión si el servidor responde 401
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Response response = chain.proceed(chain.request());

                if (response.code() == HTTP_UNAUTHORIZED) {
                    //AVISAR AL USUARIO DE QUE SE HA DESLOGADO
                    Context context = MyApp.getInstance().getContext();
                    // The session is cleared before the logout screen starts, so it is already
                    // gone when that screen opens.
                    MyApp.getInstance().clearSession();
                    Intent intent = new Intent(context, LogoutMenuActivity.class);
                    // Starting an activity from a non-activity context, such as the application
                    // context, requires FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                // The 401 response is still passed on, so the original caller receives it after
                // the session has been cleared.
                return response;
            }
        });


        //Configuración HTTP
        final OkHttpClient client = builder.build();

        // Changes the context class loader of whichever thread runs the constructor, and the
        // change stays after the constructor returns.
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

        // Retrofit requires the base URL to end in "/" for relative endpoint paths to resolve
        // under it. The setting vacunas.api.url points the client at another host.
        String baseUrl = System.getProperty("vacunas.api.url", "https://api.vacunas.example:9443") + "/";
        // Gson converts request and response bodies to and from the DTO classes by matching JSON
        // keys to field names.
        restAdapter = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        initServices(restAdapter);
    }

    public VacunasService getVacunasService() {
        return vacunasService;
    }

    public WoaLoginService getWoaLoginService() {
        return woaLoginService;
    }

    private void initServices(Retrofit retrofitClient) {
        // Each create call returns a proxy whose interface methods send requests through the
        // shared base URL and client.
        vacunasService = retrofitClient.create(VacunasService.class);
        usuariosService = retrofitClient.create(UsuariosService.class);
        woaLoginService = retrofitClient.create(WoaLoginService.class);
    }


}
