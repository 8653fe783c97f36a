package es.pelvovio.msspa.appvacunas.android.data.entity;

import java.io.Serializable;

/**
 * One vaccine, either a dose of a person's record or an entry of the local catalogue. Serializable
 * because it travels in intents and fragment arguments; Gson fills it by field name from the demo
 * JSON, where estado is the enum name (e.g. "ADMINISTRADA").
 */
public class Vacuna implements Serializable {

    /**
     * Same code in the record, the plan and the local catalogue, so details are found by it.
     */
    Integer id;
    String nombre;
    /**
     * Every field must stay Serializable, here Integer, String or enum, or passing the object in
     * an intent fails.
     */
    String marcaComercial;
    /**
     * Kept as text in ConstantDA.DATE_BLANK_SEPARATOR.
     */
    String fecha;
    String lote;
    /**
     * Gson fills the enum by its name; a name it does not know leaves estado null.
     */
    EstadoEnum estado;
    String estadoDisplay;
    String centroMedico;
    /**
     * Age in months of the person when the dose was given; null when unknown.
     */
    Integer periodo;
    String textoLargoVacuna;
    /**
     * Comma-separated ids of the diseases this vaccine covers.
     */
    String enfermedad;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getMarcaComercial() {
        return marcaComercial;
    }

    public void setMarcaComercial(String marcaComercial) {
        this.marcaComercial = marcaComercial;
    }

    /**
     * This is still text; parse it with ConstantDA.DATE_BLANK_SEPARATOR before comparing dates.
     */
    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public EstadoEnum getEstado() {
        return estado;
    }

    public void setEstado(EstadoEnum estado) {
        this.estado = estado;
    }

    public String getEstadoDisplay() {
        return estadoDisplay;
    }

    public void setEstadoDisplay(String estadoDisplay) {
        this.estadoDisplay = estadoDisplay;
    }

    public String getCentroMedico() {
        return centroMedico;
    }

    public void setCentroMedico(String centroMedico) {
        this.centroMedico = centroMedico;
    }

    public Integer getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Integer periodo) {
        this.periodo = periodo;
    }

    public String getTextoLargoVacuna() {
        return textoLargoVacuna;
    }

    public void setTextoLargoVacuna(String textoLargoVacuna) {
        this.textoLargoVacuna = textoLargoVacuna;
    }

    /**
     * Split on commas and compare each piece with EnfermedadLocalDTO.getId to find the diseases.
     * For example, "1,3" lists two.
     */
    public String getEnfermedad() {
        return enfermedad;
    }

    public void setEnfermedad(String enfermedad) {
        this.enfermedad = enfermedad;
    }
}
