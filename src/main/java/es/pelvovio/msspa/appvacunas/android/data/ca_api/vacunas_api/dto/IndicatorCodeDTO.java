/*
 * Data holder for a single text string with a plain getter and setter.
 */
package es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto;

public class IndicatorCodeDTO {
    String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
