/*
 * Reads and writes boolean and string values in one private SharedPreferences file. Every call
 * fetches that file through the application singleton's context, so the singleton must exist
 * first. Subclasses add named keys on top of these static helpers.
 */
package es.pelvovio.msspa.appvacunas.android.app.tools;

import android.content.Context;
import android.content.SharedPreferences;

import es.pelvovio.msspa.appvacunas.android.app.MyApp;

public class PreferenceTools {

    /**
     * Every accessor and subclass shares this file name, so renaming it leaves values stored
     * earlier unread.
     */
    private static final String APP_PREFS = "vacunas";

    public static Boolean getBooleanPref(String key, Boolean defValue) {
        SharedPreferences prefs = MyApp.getInstance().getContext().getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defValue);
    }

    public static void setBooleanPref(String key, Boolean value) {
        SharedPreferences prefs = MyApp.getInstance().getContext().getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean(key, value);
        // commit() writes synchronously on the calling thread, and its boolean result is ignored.
        ed.commit();
    }

    public static String getStringPref(String key, String defValue) {
        SharedPreferences prefs = MyApp.getInstance().getContext().getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        return prefs.getString(key, defValue);
    }

    public static void setStringPref(String key, String value) {
        SharedPreferences prefs = MyApp.getInstance().getContext().getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString(key, value);
        ed.commit();
    }

}
