/*
 * One element of IndicatorsDTO's entry list, wrapping a single IndicatorResourceDTO under the
 * field resource.
 */
package es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto;

public class IndicatorResourceEnvoltureDTO {
    IndicatorResourceDTO resource;

    public IndicatorResourceDTO getResource() {
        return resource;
    }

    public void setResource(IndicatorResourceDTO resource) {
        this.resource = resource;
    }
}
