package es.pelvovio.msspa.appvacunas.android.data.local.dto;

/**
 * One disease of the bundled catalogue; Gson sets the fields by their names, so they match the JSON
 * keys. The id is text, compared with the ids listed by each vaccine.
 */
public class EnfermedadLocalDTO {
    /**
     * Kept as text and compared with each id in a vaccine's enfermedad list. Null when the JSON
     * leaves it out.
     */
    String id;
    String enfermedad;
    String descrip;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnfermedad() {
        return enfermedad;
    }

    public void setEnfermedad(String enfermedad) {
        this.enfermedad = enfermedad;
    }

    public String getDescrip() {
        return descrip;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }
}
