package es.pelvovio.msspa.appvacunas.android.data.local.dto;

/**
 * One vaccine of the bundled catalogue; Gson sets the fields by their names, so they match the JSON
 * keys. enfermedad holds the comma-separated ids of its diseases.
 */
public class VacunaLocalDTO {
    /**
     * The same code as Vacuna.id and PVA.id, so catalogue details are looked up by it. Null when
     * the key is absent.
     */
    Integer id;
    String vacuna;
    String descrip;
    /**
     * For example, "1,3" names diseases 1 and 3.
     */
    String enfermedad;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getVacuna() {
        return vacuna;
    }

    public void setVacuna(String vacuna) {
        this.vacuna = vacuna;
    }

    public String getDescrip() {
        return descrip;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public String getEnfermedad() {
        return enfermedad;
    }

    public void setEnfermedad(String enfermedad) {
        this.enfermedad = enfermedad;
    }
}
