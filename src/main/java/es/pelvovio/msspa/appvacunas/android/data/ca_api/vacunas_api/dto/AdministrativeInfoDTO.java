/*
 * Carries one person's demographic data as six plain text fields, with getters and setters that
 * store and return values unchanged. Nothing is checked or parsed, and any key the JSON leaves out
 * stays null.
 */
package es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto;

/**
 * Demographic data of one person; Gson sets the fields by their names, so they match the JSON keys.
 * fechaNacimiento comes as ConstantDA.DATE_FORMAT text.
 */
public class AdministrativeInfoDTO {
    String fechaNacimiento;
    String nombre;
    String apellido1;
    String apellido2;
    String textoSexo;
    String nuhsa;

    /**
     * Returns the birth date as raw text. Turning it into a date is left to the caller, who needs
     * the format named above and must handle null.
     */
    public String getFechaNacimiento() {
        return fechaNacimiento;
    }

    public void setFechaNacimiento(String fechaNacimiento) {
        this.fechaNacimiento = fechaNacimiento;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getApellido1() {
        return apellido1;
    }

    public void setApellido1(String apellido1) {
        this.apellido1 = apellido1;
    }

    public String getApellido2() {
        return apellido2;
    }

    public void setApellido2(String apellido2) {
        this.apellido2 = apellido2;
    }

    public String getTextoSexo() {
        return textoSexo;
    }

    public void setTextoSexo(String textoSexo) {
        this.textoSexo = textoSexo;
    }

    public String getNuhsa() {
        return nuhsa;
    }

    public void setNuhsa(String nuhsa) {
        this.nuhsa = nuhsa;
    }
}
