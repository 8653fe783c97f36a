/*
 * Vaccine administration states, each with a lowercase Spanish label from toString; NONE maps to
 * an empty string, so an unset state prints as nothing.
 */
package es.pelvovio.msspa.appvacunas.android.data.entity;

public enum EstadoEnum {
    ADMINISTRADA,
    NO_ADMINISTRADA_PENDIENTE,
    NO_ADMINISTRADA_NEGADA,
    NO_ADMINISTRADA_CONTRAINDICACION,
    NONE,
    NO_ADMINISTRADA;

    @Override
    public String toString() {
        switch (this){
            case ADMINISTRADA:
                return "administrada";
            case NO_ADMINISTRADA_NEGADA:
                return "negación";
            case NO_ADMINISTRADA_PENDIENTE:
                return "pendiente";
            case NO_ADMINISTRADA_CONTRAINDICACION:
                return "contraindicación";
            case NO_ADMINISTRADA:
                return "no_administrada";
            // VacunaLocalMapper gives every vacuna it builds this state, so such items show an
            // empty label.
            case NONE:
                return "";
            default:
                return null;
        }
    }
}
