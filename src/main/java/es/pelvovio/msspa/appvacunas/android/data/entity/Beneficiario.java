package es.pelvovio.msspa.appvacunas.android.data.entity;

import java.io.Serializable;

/**
 * A person of the session: the user or one of their beneficiaries. Serializable because it travels
 * in intents and fragment arguments; Gson fills it by field name from the demo JSON, where sexo is
 * the enum name ("MAN" or "WOMAN").
 */
public class Beneficiario implements Serializable {

    /**
     * Every field must stay Serializable, here String or enum, or passing the object in an intent
     * fails.
     */
    String nombre;
    /**
     * Spelled as the JSON key, since Gson matches fields by name.
     */
    String nusha;
    /**
     * Kept as text in ConstantDA.DATE_FORMAT_WITH_HOUR.
     */
    String birthDate;
    /**
     * Gson maps sexo by enum name; a name it does not know leaves it null.
     */
    SexEnum sexo;
    /**
     * Token of this person, sent as the bearer of their own requests.
     */
    String token;
    /**
     * Next vaccine reminder; null when there is none to show.
     */
    String textoAviso;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNusha() {
        return nusha;
    }

    public void setNusha(String nusha) {
        this.nusha = nusha;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public SexEnum getSexo() {
        return sexo;
    }

    public void setSexo(SexEnum sexo) {
        this.sexo = sexo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTextoAviso() {
        return textoAviso;
    }

    public void setTextoAviso(String textoAviso) {
        this.textoAviso = textoAviso;
    }
}
