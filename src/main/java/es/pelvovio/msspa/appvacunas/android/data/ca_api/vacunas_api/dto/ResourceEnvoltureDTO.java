/*
 * One element of VacunasDTO's entry list, wrapping a single ResourceDTO under the field resource.
 */
package es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto;

public class ResourceEnvoltureDTO {
    ResourceDTO resource;

    public ResourceDTO getResource() {
        return resource;
    }

    public void setResource(ResourceDTO resource) {
        this.resource = resource;
    }
}
