/*
 * Sends the app's device registration, device removal and DNIe token requests to the MSSPA
 * services through one shared OkHttp client. Each public request method reads its listener at call
 * time, builds the URL from the host and a path, and passes the request to send. send runs it in
 * the background and posts the outcome to the main thread. A ResultHandler then turns a body or an
 * error into the right listener call, and for the token request a body that is not a token with an
 * access token also becomes an error. Set the listener before calling the request it belongs to.
 */
package es.pelvovio.sas_msspa_library_android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import es.pelvovio.sas_msspa_library_android.models.MSSPAError;
import es.pelvovio.sas_msspa_library_android.models.MSSPAToken;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Calls the MSSPA services at BuildConfig.MSSPA_HOST. Each request is sent in the background and
 * answers, on the main thread, the listener that was set when the request was made. Bodies are sent
 * as form fields; a non-2xx answer or a failed connection reaches the fail method with an error.
 */
public class MSSPAWebServicesManager {

    /**
     * Paths are appended to the host by url, so each starts with a slash.
     */
    public static final String PATH_DEVICES = "/api/v1.0/dispositivos";
    public static final String PATH_TOKEN_DNIE = "/api/v1.0/oauth2/token/dnie";
    public static final String PARAM_NOTIFICATION_CODE = "notification_code";
    public static final String PARAM_CERTIFICATE = "certificate";
    public static final String PARAM_ID_SO = "id_so";
    /**
     * Platform id sent to the services, "0" meaning Android.
     */
    public static final String ID_SO_ANDROID = "0";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static MSSPAWebServicesManager instance;

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    /**
     * There is one listener per request kind, and each setter replaces the previous one, so only
     * the last one set is answered.
     */
    private OnOctopushRegisterDeviceListener onOctopushRegisterDeviceListener;
    private OnOctopushRemoveRegisterDevice onOctopushRemoveRegisterDevice;
    private OnGetTokensDNIeReceivedListener onGetTokensDNIeReceivedListener;

    private MSSPAWebServicesManager() {
        // Connect and write give up after 20 seconds and read after 30. A timeout reaches send's
        // onFailure as a network error.
        client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * One manager for the whole process; the context is not kept.
     */
    public static synchronized MSSPAWebServicesManager getInstance(Context context) {
        if (instance == null) {
            instance = new MSSPAWebServicesManager();
        }
        return instance;
    }

    public void setOnOctopushRegisterDeviceReceiveListener(OnOctopushRegisterDeviceListener listener) {
        this.onOctopushRegisterDeviceListener = listener;
    }

    public void setOnOctopushRemoveRegisterDeviceListener(OnOctopushRemoveRegisterDevice listener) {
        this.onOctopushRemoveRegisterDevice = listener;
    }

    public void setOnGetTokensDNIeReceivedListener(OnGetTokensDNIeReceivedListener listener) {
        this.onGetTokensDNIeReceivedListener = listener;
    }

    /**
     * POST PATH_DEVICES with the form fields notification_code and id_so, authorized by bearer
     * ("Bearer &lt;token&gt;").
     */
    public void registerDevice(String bearer, String notificationCode) {
        // The listener is captured now, so setting another one later does not redirect an answer
        // already on its way. With none set, the outcome is dropped.
        final OnOctopushRegisterDeviceListener listener = onOctopushRegisterDeviceListener;
        Request request = authorized(bearer).url(url(PATH_DEVICES)).post(deviceBody(notificationCode)).build();
        send(request, new ResultHandler() {
            @Override
            public void onSuccess(String body) {
                // The body is ignored, and the error argument is always null on success.
                if (listener != null) listener.onOctopushRegisterDeviceResponseReceived(null);
            }

            @Override
            public void onError(MSSPAError error) {
                if (listener != null) listener.onFailOctopushRegisterDeviceReceived(error);
            }
        });
    }

    /**
     * DELETE PATH_DEVICES with the same form fields as registerDevice.
     */
    public void removeRegisterDevice(String bearer, String notificationCode) {
        final OnOctopushRemoveRegisterDevice listener = onOctopushRemoveRegisterDevice;
        Request request = authorized(bearer).url(url(PATH_DEVICES)).delete(deviceBody(notificationCode)).build();
        send(request, new ResultHandler() {
            @Override
            public void onSuccess(String body) {
                if (listener != null) listener.onOctopushRemoveRegisterDeviceResponseReceived(null);
            }

            @Override
            public void onError(MSSPAError error) {
                if (listener != null) listener.onFailOctopushRemoveRegisterDeviceReceived(error);
            }
        });
    }

    /**
     * POST PATH_TOKEN_DNIE with the form fields certificate (the Base64 certificate) and id_so; the
     * answer is the MSSPAToken as JSON.
     */
    public void getTokenDNIe(String certificateBase64) {
        final OnGetTokensDNIeReceivedListener listener = onGetTokensDNIeReceivedListener;
        RequestBody body = new FormBody.Builder()
                .add(PARAM_CERTIFICATE, certificateBase64 == null ? "" : certificateBase64)
                .add(PARAM_ID_SO, ID_SO_ANDROID)
                .build();
        // Unlike the device calls, this request carries no Authorization header.
        Request request = new Request.Builder().url(url(PATH_TOKEN_DNIE)).post(body).build();
        send(request, new ResultHandler() {
            @Override
            public void onSuccess(String body) {
                MSSPAToken token = null;
                try {
                    // A body that is not valid JSON throws JsonParseException, which is caught so
                    // that it is reported as an invalid answer.
                    token = gson.fromJson(body, MSSPAToken.class);
                } catch (JsonParseException e) {
                    token = null;
                }
                if (token == null || token.getAccessToken() == null || token.getAccessToken().isEmpty()) {
                    // This already runs on the main thread, so calling onError directly sends the
                    // failure to the listener's fail method. 0 stands where errorFrom puts the
                    // HTTP status.
                    onError(new MSSPAError(0, "response", null, "Respuesta no válida del servidor"));
                } else if (listener != null) {
                    listener.onGetTokensDNIeResponseReceived(token, null);
                }
            }

            @Override
            public void onError(MSSPAError error) {
                // No token exists on failure, so null is passed for it.
                if (listener != null) listener.onFailGetTokensDNIeReceived(null, error);
            }
        });
    }

    private static String url(String path) {
        String host = BuildConfig.MSSPA_HOST;
        // Drops every trailing slash, so a host ending in "//" still joins a path without doubling
        // it: "h//" plus "/api" gives "h/api".
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host + path;
    }

    private static Request.Builder authorized(String bearer) {
        Request.Builder builder = new Request.Builder();
        // The value is sent unchanged, so the caller must include the "Bearer " prefix. With null,
        // the request goes out without the header.
        if (bearer != null) {
            builder.header("Authorization", bearer);
        }
        return builder;
    }

    private static RequestBody deviceBody(String notificationCode) {
        return new FormBody.Builder()
                .add(PARAM_NOTIFICATION_CODE, notificationCode == null ? "" : notificationCode)
                .add(PARAM_ID_SO, ID_SO_ANDROID)
                .build();
    }

    /**
     * Sends the request and hands its body, or the error, to the handler on the main thread.
     */
    private void send(Request request, final ResultHandler handler) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every IOException, timeouts included, becomes the same network error with 0 as
                // its first argument. The exception itself is not passed on.
                final MSSPAError error = new MSSPAError(0, "network", null, "No se ha podido conectar con el servidor");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onError(error);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body;
                // The body is read fully here, on OkHttp's thread, and the try block closes it
                // before anything is posted, since a response body can only be read once.
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? "" : responseBody.string();
                }
                // isSuccessful is true for 2xx status codes only.
                final boolean ok = response.isSuccessful();
                final MSSPAError error = ok ? null : errorFrom(response.code(), body);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            handler.onSuccess(body);
                        } else {
                            handler.onError(error);
                        }
                    }
                });
            }
        });
    }

    /**
     * The body's MSSPAError when it has a message, otherwise one built from the HTTP status.
     */
    private MSSPAError errorFrom(int status, String body) {
        MSSPAError error = null;
        try {
            // Parsing a body that is not JSON, such as an HTML error page, throws and is caught.
            error = gson.fromJson(body, MSSPAError.class);
        } catch (JsonParseException e) {
            error = null;
        }
        // Without a usable message, the error is rebuilt from the status: 503 gives
        // MSSPAError(503, "http", "503", "Error del servidor (503)").
        if (error == null || error.getMessage() == null || error.getMessage().isEmpty()) {
            error = new MSSPAError(status, "http", String.valueOf(status), "Error del servidor (" + status + ")");
        }
        return error;
    }

    /**
     * Bridges send and the public methods: send calls exactly one of these per request, on the
     * main thread.
     */
    private interface ResultHandler {
        void onSuccess(String body);

        void onError(MSSPAError error);
    }

    /**
     * This manager always passes null as the error to the success method.
     */
    public interface OnOctopushRegisterDeviceListener {
        void onOctopushRegisterDeviceResponseReceived(MSSPAError error);

        void onFailOctopushRegisterDeviceReceived(MSSPAError error);
    }

    public interface OnOctopushRemoveRegisterDevice {
        void onOctopushRemoveRegisterDeviceResponseReceived(MSSPAError error);

        void onFailOctopushRemoveRegisterDeviceReceived(MSSPAError error);
    }

    public interface OnGetTokensDNIeReceivedListener {
        /**
         * Success gets the parsed token and a null error; failure gets a null token and the error.
         */
        void onGetTokensDNIeResponseReceived(MSSPAToken token, MSSPAError msspaError);

        void onFailGetTokensDNIeReceived(MSSPAToken token, MSSPAError msspaError);
    }

    /**
     * Implemented by InitialActivity; no request of this manager answers it.
     */
    public interface OnRemoveTokenListener {
        void onRemoveTokenResponseReceived(boolean isRemoveTokenSuccess);

        void onFailRemoveTokenReceived(boolean isRemoveTokenError);
    }
}
