package es.pelvovio.sas_msspa_library_android.models;

/**
 * Token of an MSSPA session. Plain fields, so Gson writes and reads it with the keys accessToken,
 * tokenType, expiresIn, scope and pin. expiresIn is the lifetime in seconds, as text.
 */
public class MSSPAToken {

    String accessToken;
    String tokenType;
    String expiresIn;
    String scope;
    boolean pin;

    public MSSPAToken(String accessToken, String tokenType, String expiresIn, String scope, boolean pin) {
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.expiresIn = expiresIn;
        this.scope = scope;
        this.pin = pin;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Returned as text, e.g. "3600" for one hour; a caller that needs seconds as a number must
     * parse it and handle text that is not one.
     */
    public String getExpiresIn() {
        return expiresIn;
    }
}
