/*
 * Holds a list of ReasonNotGivenDTO entries; the setter keeps the caller's list itself, and the
 * getter returns that same reference.
 */
package es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto;

import java.util.List;

public class ExplanationDTO {
    List<ReasonNotGivenDTO> reasonNotGiven;

    public List<ReasonNotGivenDTO> getReasonNotGiven() {
        return reasonNotGiven;
    }

    public void setReasonNotGiven(List<ReasonNotGivenDTO> reasonNotGiven) {
        this.reasonNotGiven = reasonNotGiven;
    }
}
