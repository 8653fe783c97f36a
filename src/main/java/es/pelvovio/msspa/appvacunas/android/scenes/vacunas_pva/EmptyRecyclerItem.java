/*
 * A row with an empty ViewPack list binds no views; the adapter inflates the empty item layout for
 * it.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva;

import es.jfmargar.dasrecyclerview.RecyclerItem;
import es.jfmargar.dasrecyclerview.ViewPack;

import java.util.ArrayList;
import java.util.List;

public class EmptyRecyclerItem extends RecyclerItem {

    public EmptyRecyclerItem() {
        List<ViewPack> lstViewPack = new ArrayList<>();
        setLstViewPack(lstViewPack);
    }
}
