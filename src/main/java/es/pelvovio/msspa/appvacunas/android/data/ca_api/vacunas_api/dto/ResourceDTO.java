/*
 * Holds one record from a VacunasDTO entry: type, date and status strings, a numeric id, lot
 * number, contained items, location, vaccine code, explanation and two Boolean flags. Every field
 * is an object type, so anything never set stays null.
 */
package es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto;

import java.util.List;

public class ResourceDTO {

    String resourceType;
    /**
     * The date stays a raw string here; nothing in this class parses it.
     */
    String date;
    /**
     * The id is an Integer, whereas ContainedDTO ids are strings.
     */
    Integer id;
    String lotNumber;
    String status;
    List<ContainedDTO> contained;
    LocationDTO location;
    VaccineCodeDTO vaccineCode;
    ExplanationDTO explanation;
    /**
     * These are boxed Booleans, so their getters can return null, and unboxing that null in a
     * condition throws a NullPointerException.
     */
    Boolean wasNotGiven;
    Boolean reported;

    public Boolean getReported() {
        return reported;
    }

    public void setReported(Boolean reported) {
        this.reported = reported;
    }

    public String getLotNumber() {
        return lotNumber;
    }

    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }

    public ExplanationDTO getExplanation() {
        return explanation;
    }

    public void setExplanation(ExplanationDTO explanation) {
        this.explanation = explanation;
    }

    public Boolean getWasNotGiven() {
        return wasNotGiven;
    }

    public void setWasNotGiven(Boolean wasNotGiven) {
        this.wasNotGiven = wasNotGiven;
    }

    public List<ContainedDTO> getContained() {
        return contained;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getContained.
     */
    public void setContained(List<ContainedDTO> contained) {
        this.contained = contained;
    }

    public LocationDTO getLocation() {
        return location;
    }

    public void setLocation(LocationDTO location) {
        this.location = location;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public VaccineCodeDTO getVaccineCode() {
        return vaccineCode;
    }

    public void setVaccineCode(VaccineCodeDTO vaccineCode) {
        this.vaccineCode = vaccineCode;
    }
}
