/*
 * Pairs an EffectivePeriodDTO with a list of PVADTO items under the field action; both are stored
 * and returned by reference and stay null until set.
 */
package es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto;

import java.util.List;

public class PVAListDTO {
    EffectivePeriodDTO effectivePeriod;
    List<PVADTO> action;

    public EffectivePeriodDTO getEffectivePeriod() {
        return effectivePeriod;
    }

    public void setEffectivePeriod(EffectivePeriodDTO effectivePeriod) {
        this.effectivePeriod = effectivePeriod;
    }

    public List<PVADTO> getAction() {
        return action;
    }

    public void setAction(List<PVADTO> action) {
        this.action = action;
    }
}
