/*
 * Data holder with one nested administrative-info object, read and replaced through a plain getter
 * and setter.
 */
package es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto;

public class BeneficiaryInfoDTO {
    AdministrativeInfoDTO administrativos;

    public AdministrativeInfoDTO getAdministrativos() {
        return administrativos;
    }

    public void setAdministrativos(AdministrativeInfoDTO administrativos) {
        this.administrativos = administrativos;
    }
}
