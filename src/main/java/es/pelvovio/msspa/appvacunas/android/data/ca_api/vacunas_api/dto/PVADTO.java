package es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto;

/**
 * One action of the plan: its title, the age range it is due in and its vaccine code.
 */
public class PVADTO {
    String title;
    /**
     * Null when the JSON has no timingRange.
     */
    TimingRangeDTO timingRange;
    /**
     * Named code because that is the JSON key, although it holds a VaccineCodeDTO.
     */
    VaccineCodeDTO code;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TimingRangeDTO getTimingRange() {
        return timingRange;
    }

    public void setTimingRange(TimingRangeDTO timingRange) {
        this.timingRange = timingRange;
    }

    public VaccineCodeDTO getCode() {
        return code;
    }

    public void setCode(VaccineCodeDTO code) {
        this.code = code;
    }
}
