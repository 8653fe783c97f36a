package es.pelvovio.msspa.appvacunas.android.app.msspa;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Static helpers over the default shared preferences; a key stored with one type and read with
 * another makes the read throw ClassCastException.
 */
public class SharedPreferencesHandler {


    //region /** BOOLEAN **/

    /**
     * Gets a boolean value from the app's shared preferences according
     * to the provided key.
     *
     * @param ctx          a valid context.
     * @param preferenceId the key that identifies the value to be retrieved.
     * @param defaultValue the value returned if the key is not found.
     * @return the boolean value for the corresponding key.
     */
    public static boolean getPreferenceBoolean(Context ctx, String preferenceId, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(preferenceId, defaultValue);
    }

    /**
     * Sets the provided boolean value in the app's shared preferences for
     * the corresponding key.
     *
     * @param ctx          a valid context.
     * @param preferenceId the key that identifies the element to be inserted.
     * @param value        the value to be inserted.
     */
    public static void setPreferenceBoolean(Context ctx, String preferenceId, boolean value) {
        // apply saves to memory at once and writes to disk in the background, so a read right
        // after sees the value but a process kill just after may lose it.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean(preferenceId, value).apply();
    }

    //endregion

    //region /** STRING **/

    /**
     * Gets a String value from the app's shared preferences according
     * to the provided key.
     *
     * @param ctx          a valid context.
     * @param preferenceId the key that identifies the value to be retrieved.
     * @param defaultValue the value returned if the key is not found.
     * @return the String value for the corresponding key (defaults to defaultValue if not found).
     */
    public static String getPreferenceString(Context ctx, String preferenceId, String defaultValue) {
        // A stored null comes back as null even when a default value is given.
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString(preferenceId, defaultValue);
    }

    /**
     * Sets the provided String value in the app's shared preferences for
     * the corresponding key.
     *
     * @param ctx          a valid context.
     * @param preferenceId the key that identifies the element to be inserted.
     * @param value        the value to be inserted.
     */
    public static void setPreferenceString(Context ctx, String preferenceId, String value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(preferenceId, value).apply();
    }

    //endregion

    //region /** INT **/

    /**
     * Gets an integer value from the app's shared preferences according
     * to the provided key.
     *
     * @param ctx          a valid context.
     * @param preferenceId the key that identifies the value to be retrieved.
     * @param defaultValue the value returned if the key is not found.
     * @return the integer value for the corresponding key (defaults to defaultValue if nothing is found).
     */
    public static int getPreferenceInt(Context ctx, String preferenceId, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getInt(preferenceId, defaultValue);
    }

    /**
     * Sets the provided integer value in the app's shared preferences for
     * the corresponding key.
     *
     * @param ctx          a valid context.
     * @param preferenceId the key that identifies the element to be inserted.
     * @param value        the value to be inserted.
     */
    public static void setPreferenceInt(Context ctx, String preferenceId, int value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt(preferenceId, value).apply();
    }

    //endregion

}
