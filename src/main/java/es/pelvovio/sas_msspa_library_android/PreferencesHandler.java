/*
 * Static helpers that read and write boolean and string values in the app's default
 * SharedPreferences, keyed by the given constant; the getters return defaultValue when the key is
 * absent. multiplyTwoTimesNumber simply doubles its argument.
 */
package es.pelvovio.sas_msspa_library_android;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferencesHandler {


    public static boolean getPreferenceBoolean(Context context, String constant, boolean defaultValue){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(constant,defaultValue);
    }

    public static void setPreferenceBoolean(Context context, String constant, boolean value){
         // apply() updates the in-memory value at once and writes to disk in the background, so
         // the call returns without confirming the save.
         PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(constant,value).apply();
    }

    public static String getPreferenceString(Context context, String constant, String defaultValue){
        return PreferenceManager.getDefaultSharedPreferences(context).getString(constant,defaultValue);
    }

    public static void setPreferenceString(Context context, String constant, String value){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(constant,value).apply();
    }

    public static double multiplyTwoTimesNumber(double pNumber) {
        return pNumber*2;
    }

}
