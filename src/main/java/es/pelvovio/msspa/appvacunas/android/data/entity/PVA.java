package es.pelvovio.msspa.appvacunas.android.data.entity;

/**
 * One entry of a vaccination plan: the vaccine and the age, in months, at which it is due.
 */
public class PVA {

    String nombre;
    /**
     * Age in months at which the vaccine is due.
     */
    Integer periodo;
    /**
     * Vaccine code of the plan, the same id as the local catalogue; null when the plan gives none.
     */
    Integer id;
    /**
     * Sex the entry applies to; null for both.
     */
    SexEnum sex;

    /**
     * sex is left null, so an entry built here applies to both sexes. periodo and id may also be
     * null.
     */
    public PVA(String nombre, Integer periodo, Integer id) {
        this.nombre = nombre;
        this.periodo = periodo;
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public Integer getPeriodo() {
        return periodo;
    }

    public Integer getId() {
        return id;
    }

    public SexEnum getSex() {
        return sex;
    }
}
