package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.pva;

import android.view.View;
import android.widget.ImageView;

import es.jfmargar.dasrecyclerview.ViewPack;
import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.VacunasPVARecyclerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Matrix cell that draws a single dot, shown or hidden by the flag.
 */
public class PVAMatrixRecyclerItem extends VacunasPVARecyclerItem {

    /**
     * showDot is a boxed Boolean, so a null argument throws on unboxing.
     */
    public PVAMatrixRecyclerItem(Boolean showDot) {

        ViewPack vpDot = new ViewPack();
        vpDot.setResource(R.id.ivDot);
        vpDot.setViewClass(ImageView.class);
        vpDot.setObject(R.drawable.ic_dot);
        if (showDot){
            // GONE frees the cell's space instead of leaving a blank.
            vpDot.setVisibility(View.VISIBLE);
        }else{
            vpDot.setVisibility(View.GONE);
        }

        List<ViewPack> lstPack = new ArrayList<>();
        lstPack.add(vpDot);

        setLstViewPack(lstPack);
    }

}
