/*
 * Two sexes whose toString gives the Spanish label; anything other than MAN prints as Mujer.
 */
package es.pelvovio.msspa.appvacunas.android.data.entity;

public enum SexEnum {
    MAN,
    WOMAN;

    @Override
    public String toString() {
        if(this.equals(MAN)){
            return "Hombre";
        }
        return "Mujer";
    }

}
