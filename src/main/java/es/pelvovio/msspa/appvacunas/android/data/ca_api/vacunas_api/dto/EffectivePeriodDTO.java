package es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto;

/**
 * Holds only the start of the plan's period, as the raw date text of the JSON.
 */
public class EffectivePeriodDTO {
    /**
     * Not parsed here; a missing key leaves it null.
     */
    String start;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }
}
