/*
 * Sits between IndicatorResourceEnvoltureDTO and IndicatorCodeDTO and holds one code object with
 * plain accessors.
 */
package es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto;

public class IndicatorResourceDTO {
    IndicatorCodeDTO code;

    public IndicatorCodeDTO getCode() {
        return code;
    }

    public void setCode(IndicatorCodeDTO code) {
        this.code = code;
    }
}
