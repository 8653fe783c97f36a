/*
 * Collects the string keys and values for the MSSPA OAuth2 flow. These are URL path segments and
 * query-parameter names for the authorize request, plus the app's identifiers, state and scope. It
 * also holds intent-extra keys, permission request codes and preference keys, which screens and
 * storage share so that writer and reader use the same names.
 */
package es.pelvovio.msspa.appvacunas.android.app.msspa;

public class Constants {

    public static final String MSSPA_URL_PATH_AUTHORIZE = "authorize";
    public static final String MSSPA_URL_PATH_AUTH = "oauth2";
    public static final String MSSPA_URL_PATH_VERSION = "v1.0";
    public static final String MSSPA_URL_PATH_API = "api";

    public static final String MSSPA_URL_SW_PARAM_CODE = "code";
    public static final String MSSPA_URL_SW_PARAM_APPVERSION = "app_version";
    public static final String MSSPA_URL_SW_PARAM_IDSO = "id_so";
    public static final String MSSPA_URL_SW_PARAM_RESPONSE_TYPE = "response_type";
    public static final String MSSPA_URL_SW_PARAM_CLIENT_ID = "client_id";
    public static final String MSSPA_URL_SW_PARAM_REDIRECT = "redirect_uri";
    public static final String MSSPA_URL_SW_PARAM_STATE = "state";
    public static final String MSSPA_URL_SW_PARAM_SCOPE = "scope";
    public static final String ID_PLATFORM = "0";  // "0" para Android
    public static final String HUAWEI = "huawei";
    public static final String ERROR_INVALID_CLIENT = "invalid_client";


    /**
     * These permission request codes must stay distinct so that each permission result can be
     * matched to its request.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ = 4;
    public static final int MY_PERMISSIONS_REQUEST_GROUP = 5;


    /**
     * Keys for the intent extras that carry a navigation target and its titles between screens.
     */
    public static final String URL_NAV_KEY = "urlNavKey";
    public static final String TITLE_NAV_KEY = "titleNavKey";
    public static final String TITLE_HEADER_KEY = "titleHeaderKey";
    public static final String URL_IS_PLAIN_TEXT = "urlIsPlainText";  //Extra para controlar si nav es url o texto

    public static final String APP_BASE_KEY = "msspa.app.005";
    public static final String APP_STATE = "vacunas";
    /**
     * MyApp.startSession uses this as the scope of the token it builds.
     */
    public static final String APP_SCOPE = "ciudadano";


    public static String  PREF_CAN_NUMBER = "can";
    public static String  PREF_MSSPA_TOKEN_DNI = "pref_MSSPATokenDni";

    public static String  KEY_PREFERENCES_PIN_INFO = "pref_Pin_Info_Clicked";


}
