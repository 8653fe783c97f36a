/*
 * Keeps three boolean flags, first access, tutorial needed and push enabled, through
 * PreferenceTools under fixed keys. Every getter defaults to true, so a fresh install reports
 * first access, a needed tutorial and push enabled until a setter stores false.
 */
package es.pelvovio.msspa.appvacunas.android.app.tools;

public class SessionPreferences extends PreferenceTools {

    private static final String FIRST_ACCESS = "first_access";
    private static final String TUTORIAL = "tutorial";
    private static final String PUSH_ENABLED = "push_enabled";

    public static Boolean isFirstAccess() {
        return getBooleanPref(FIRST_ACCESS, true);
    }

    public static void setFirstAccess(Boolean firstAccess) {
        setBooleanPref(FIRST_ACCESS, firstAccess);
    }

    public static Boolean isTutorialNeeded() {
        return getBooleanPref(TUTORIAL, true);
    }

    public static void setTutorialNeeded(Boolean showTutorial) {
        setBooleanPref(TUTORIAL, showTutorial);
    }

    public static Boolean isPushEnabled() {
        return getBooleanPref(PUSH_ENABLED, true);
    }

    public static void setPushEnabled(Boolean enabled) {
        setBooleanPref(PUSH_ENABLED, enabled);
    }

}
