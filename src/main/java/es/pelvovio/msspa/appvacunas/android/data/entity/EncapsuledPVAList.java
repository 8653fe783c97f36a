/*
 * Plain holder pairing a start date, kept as a string, with a list of PVA entries; it applies no
 * checks or defaults.
 */
package es.pelvovio.msspa.appvacunas.android.data.entity;

import java.util.List;

public class EncapsuledPVAList {

    String startDate;

    List<PVA> lstPVA;

    public List<PVA> getLstPVA() {
        return lstPVA;
    }

    public void setLstPVA(List<PVA> lstPVA) {
        this.lstPVA = lstPVA;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

}
