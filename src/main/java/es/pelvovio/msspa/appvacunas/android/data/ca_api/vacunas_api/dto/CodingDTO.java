package es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto;

/**
 * One coding: its code and the text to display; either may be null.
 */
public class CodingDTO {
    /**
     * The field names are the JSON keys; renaming one leaves it null after parsing.
     */
    String code;
    String display;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }
}
