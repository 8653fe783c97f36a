package es.pelvovio.sas_msspa_library_android;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

/**
 * Reads the session handed over by the Salud Responde app in the extras of its intent, and checks
 * the network.
 */
public class MSSPAUtils {

    /**
     * Authorization as "&lt;type&gt; &lt;token&gt;", e.g. "Bearer abc".
     */
    public static final String EXTRA_AUTHORIZATION = "authorization";
    /**
     * Authentication type, a number (as int or text).
     */
    public static final String EXTRA_AUTHENTICATION_TYPE = "authenticationType";
    /**
     * Whether the login was made with a PIN (as boolean or text).
     */
    public static final String EXTRA_PIN = "pin";

    /**
     * @return the authorization, or null when the intent has none.
     */
    public static String getAuthorizationBySaludResponde(Intent intent) {
        Object value = getExtra(intent, EXTRA_AUTHORIZATION);
        return value == null ? null : value.toString();
    }

    /**
     * @return the authentication type, or 0 when the intent has none or it is not a number.
     */
    public static int getAuthenticationTypeBySaludResponde(Intent intent) {
        Object value = getExtra(intent, EXTRA_AUTHENTICATION_TYPE);
        if (value instanceof Number) {
            // Covers int and long extras; a long is cut to int.
            return ((Number) value).intValue();
        }
        try {
            // Text is trimmed. For example, " 2 " gives 2 and "abc" gives 0.
            return value == null ? 0 : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * @return true only when the intent says the login was made with a PIN.
     */
    public static boolean getPINBySaludResponde(Intent intent) {
        Object value = getExtra(intent, EXTRA_PIN);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // parseBoolean ignores case, so "TRUE" is true, but "1" or "yes" is false.
        return value != null && Boolean.parseBoolean(value.toString().trim());
    }

    private static Object getExtra(Intent intent, String key) {
        Bundle extras = intent == null ? null : intent.getExtras();
        // The extra may be of any type, so each getter checks the type itself. A null intent gives
        // null.
        return extras == null ? null : extras.get(key);
    }

    /**
     * @return true when there is an active network and it is connected.
     */
    public static boolean hasNetworkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as none.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
