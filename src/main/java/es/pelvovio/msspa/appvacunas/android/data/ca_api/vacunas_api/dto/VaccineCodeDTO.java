package es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto;

import java.util.List;

/**
 * A vaccine's codings and its name text; the list is null if the key is absent.
 */
public class VaccineCodeDTO {
    /**
     * May be null or empty; check both before taking a coding.
     */
    List<CodingDTO> coding;
    /**
     * Null when the key is absent.
     */
    String text;

    public List<CodingDTO> getCoding() {
        return coding;
    }

    public void setCoding(List<CodingDTO> coding) {
        this.coding = coding;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
