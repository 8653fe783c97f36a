/*
 * Holds app-wide constants: a permission request code, date pattern strings, a login key, and
 * month and year numbers.
 */
package es.pelvovio.msspa.appvacunas.android.app;

public class ConstantDA {

    public static int REQUEST_CODE_PHONE_STATE_PERMISSION = 101;
    public static String DATE_SEPARATOR_FORMAT = "yyyy-MM-dd";
    public static String DATE_FORMAT = "yyyyMMdd";
    public static String DATE_BLANK_SEPARATOR = "dd MMM yyyy";
    /**
     * The trailing Z pattern letter writes the time zone as a numeric offset, such as +0100.
     */
    public static String DATE_FORMAT_WITH_HOUR = "yyyy-MM-dd'T'HH:mm:ssZ";
    public static String LOGIN = "login";

    public static final int MONTH_ON_A_YEAR = 12;
    public static final int MARK_FOR_YEARS = 23;

}
