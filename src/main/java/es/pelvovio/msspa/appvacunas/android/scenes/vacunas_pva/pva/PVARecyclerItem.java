/*
 * Wraps one PVA as a recycler row whose single ViewPack puts the PVA's name into the tvText
 * TextView.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.pva;

import android.widget.TextView;

import es.jfmargar.dasrecyclerview.ViewPack;
import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.data.entity.PVA;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.VacunasPVARecyclerItem;

import java.util.ArrayList;
import java.util.List;

public class PVARecyclerItem extends VacunasPVARecyclerItem {

    /**
     * Kept so the row's PVA can be read back through getPva; only its name is bound to the view.
     */
    PVA pva;

    /**
     * pva must not be null, since getNombre is read at once.
     */
    public PVARecyclerItem(PVA pva) {

        this.pva = pva;

        ViewPack vp = new ViewPack();
        vp.setObject(pva.getNombre());
        vp.setViewClass(TextView.class);
        vp.setResource(R.id.tvText);

        List<ViewPack> lstPack = new ArrayList<>();
        lstPack.add(vp);

        setLstViewPack(lstPack);
    }

    public PVA getPva() {
        return pva;
    }

}
