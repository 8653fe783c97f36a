package es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto;

import java.util.List;

/**
 * Holds the codings of one reason a dose was not given, and the list is null if the key is absent.
 */
public class ReasonNotGivenDTO {
    /**
     * May be null or empty; check both before taking a coding.
     */
    List<CodingDTO> coding;

    public List<CodingDTO> getCoding() {
        return coding;
    }

    public void setCoding(List<CodingDTO> coding) {
        this.coding = coding;
    }
}
