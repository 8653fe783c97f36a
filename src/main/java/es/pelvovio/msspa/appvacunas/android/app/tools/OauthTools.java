/*
 * Adds nothing to PreferenceTools and only inherits its static preference helpers.
 */
package es.pelvovio.msspa.appvacunas.android.app.tools;

public class OauthTools extends PreferenceTools {

}
