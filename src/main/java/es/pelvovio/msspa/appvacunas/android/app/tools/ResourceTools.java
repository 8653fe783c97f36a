/*
 * Picks a drawable for a beneficiary from whole years of age and sex: under 12 a boy or girl icon,
 * from 12 on a man or woman icon.
 */
package es.pelvovio.msspa.appvacunas.android.app.tools;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.app.ConstantDA;
import es.pelvovio.msspa.appvacunas.android.data.entity.Beneficiario;
import es.pelvovio.msspa.appvacunas.android.data.entity.SexEnum;

public class ResourceTools {
    private static final int CHILD_MIN_AGE = 0;
    private static final int ADULT_MIN_AGE = 12;
    private static final int ADULT_MAX_AGE = 65;

    public static int getResourceFromBeneficiario(Beneficiario beneficiario) {
        int resourceId = R.drawable.icon_hombre;

        // getAgeInMonths returns whole years times MONTH_ON_A_YEAR from age two on, so this
        // division recovers those years exactly.
        int age = CalculationTools.getAgeInMonths(beneficiario.getBirthDate()) / ConstantDA.MONTH_ON_A_YEAR;

        if (age >= CHILD_MIN_AGE && age < ADULT_MIN_AGE) {
            // Because the test uses ==, any sex other than MAN, null included, takes the girl or
            // woman icon.
            if (beneficiario.getSexo() == SexEnum.MAN) {
                resourceId = R.drawable.icon_nino;
            } else {
                resourceId = R.drawable.ico_nina;
            }
        } else {
            // The branch for ages 12 to 64 and the branch for 65 and over or negative ages choose
            // the same two icons.
            if (age >= ADULT_MIN_AGE && age < ADULT_MAX_AGE) {
                if (beneficiario.getSexo() == SexEnum.MAN) {
                    resourceId = R.drawable.icon_hombre;
                } else {
                    resourceId = R.drawable.icon_mujer;
                }
            } else {
                if (beneficiario.getSexo() == SexEnum.MAN) {
                    resourceId = R.drawable.icon_hombre;
                } else {
                    resourceId = R.drawable.icon_mujer;
                }
            }
        }
        return resourceId;
    }
}
