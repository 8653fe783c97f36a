package es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto;

/**
 * Low end of a timing range: a number and its unit text ("meses", otherwise years).
 */
public class LowDTO {
    /**
     * Integer rather than int, so a missing value stays null instead of 0.
     */
    Integer value;
    String unit;

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
