/*
 * Top of the indicator chain: a list of entries, each wrapping a resource that holds a code with a
 * text string.
 */
package es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto;

import java.util.List;

public class IndicatorsDTO {
    List<IndicatorResourceEnvoltureDTO> entry;

    public List<IndicatorResourceEnvoltureDTO> getEntry() {
        return entry;
    }

    public void setEntry(List<IndicatorResourceEnvoltureDTO> entry) {
        this.entry = entry;
    }
}
