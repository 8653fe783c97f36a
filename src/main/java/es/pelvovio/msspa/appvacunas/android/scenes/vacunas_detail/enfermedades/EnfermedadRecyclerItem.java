/*
 * Wraps one Enfermedad as a list row. Its name and description are paired with the tvEnfermedad
 * and tvDescrip view ids as TextView ViewPacks and handed to the base item, while the entity
 * itself is kept for click handling.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_detail.enfermedades;

import android.widget.TextView;

import es.jfmargar.dasrecyclerview.ViewPack;
import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.data.entity.Enfermedad;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.VacunasPVARecyclerItem;

import java.util.ArrayList;
import java.util.List;

public class EnfermedadRecyclerItem extends VacunasPVARecyclerItem {
    public Enfermedad enfermedad;
    public EnfermedadRecyclerItem(Enfermedad enfermedad){

        this.enfermedad = enfermedad;

        ViewPack enfermedadVP = new ViewPack();
        enfermedadVP.setObject(enfermedad.getEnfermedad());
        enfermedadVP.setResource(R.id.tvEnfermedad);
        enfermedadVP.setViewClass(TextView.class);

        ViewPack tvDescripVP = new ViewPack();
        tvDescripVP.setObject(enfermedad.getDescrip());
        tvDescripVP.setResource(R.id.tvDescrip);
        tvDescripVP.setViewClass(TextView.class);

        List<ViewPack> lstViews = new ArrayList<>();
        lstViews.add(enfermedadVP);
        lstViews.add(tvDescripVP);

        setLstViewPack(lstViews);
    }

    /**
     * Lets EnfermedadesFragment recover the clicked disease to open its detail screen.
     */
    public Enfermedad getEnfermedad(){
        return enfermedad;
    }
}
