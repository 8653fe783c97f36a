/*
 * Data holder for a single string identifier with a plain getter and setter.
 */
package es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto;

public class ContainedDTO {
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
