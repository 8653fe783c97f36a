/*
 * Wraps one Vacuna as a list row. A single ViewPack puts the vaccine name into the tvVacunaName
 * TextView, and the Vacuna itself stays on the item so a click handler can read it back.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu.vacunas;

import android.widget.TextView;

import es.jfmargar.dasrecyclerview.ViewPack;
import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.data.entity.Vacuna;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.VacunasPVARecyclerItem;

import java.util.ArrayList;
import java.util.List;

public class VacunaLocalRecyclerItem extends VacunasPVARecyclerItem {

    /**
     * Also returned by getVacuna, which is what the list's click handler uses.
     */
    public Vacuna vacuna;

    public VacunaLocalRecyclerItem(Vacuna vacuna, boolean isFirstItem) {
        this.vacuna = vacuna;
        ViewPack viewPackName = new ViewPack();
        viewPackName.setObject(vacuna.getNombre());
        viewPackName.setResource(R.id.tvVacunaName);
        viewPackName.setViewClass(TextView.class);

        List<ViewPack> lstViewPack = new ArrayList<>();
        lstViewPack.add(viewPackName);
        setLstViewPack(lstViewPack);
    }

    public Vacuna getVacuna() {
        return vacuna;
    }
}
