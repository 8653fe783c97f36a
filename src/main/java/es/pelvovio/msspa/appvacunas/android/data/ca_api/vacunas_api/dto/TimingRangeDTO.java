/*
 * Data holder for a single LowDTO under the field low.
 */
package es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto;

public class TimingRangeDTO {
    LowDTO low;

    public LowDTO getLow() {
        return low;
    }

    public void setLow(LowDTO low) {
        this.low = low;
    }
}
