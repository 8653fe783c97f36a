/*
 * Top of the record chain: a list of entries, each wrapping one ResourceDTO, returned by
 * reference.
 */
package es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto;

import java.util.List;

public class VacunasDTO {
    List<ResourceEnvoltureDTO> entry;

    public List<ResourceEnvoltureDTO> getEntry() {
        return entry;
    }

    public void setEntry(List<ResourceEnvoltureDTO> entry) {
        this.entry = entry;
    }
}
