package es.pelvovio.sas_msspa_library_android.models;

/**
 * Error of an MSSPA call: a status number, its type, code and the message shown to the user.
 * Plain fields, so Gson can read it from an error body with the keys status, type, code, message.
 */
public class MSSPAError {

    /**
     * Only the message has a getter; it is the text meant for the user, while status, type and
     * code stay package-private.
     */
    int status;
    String type;
    String code;
    String message;

    public MSSPAError(int status, String type, String code, String message) {
        this.status = status;
        this.type = type;
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
