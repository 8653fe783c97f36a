package es.pelvovio.msspa.appvacunas.android.data.entity;

import java.io.Serializable;

/**
 * A disease a vaccine covers. Serializable because it travels in intents and fragment arguments.
 */
public class Enfermedad implements Serializable {

    /**
     * Name of the disease. descrip is the text EnfermedadDetailFragment shows, and it may be null.
     */
    String enfermedad;
    String id;
    String descrip;

    public String getEnfermedad() {
        return enfermedad;
    }

    public void setEnfermedad(String enfermedad) {
        this.enfermedad = enfermedad;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescrip() {
        return descrip;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }
}
