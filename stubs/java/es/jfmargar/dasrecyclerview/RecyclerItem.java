// Stand-in for es.jfmargar.dasrecyclerview.RecyclerItem (an outside RecyclerView helper library
// no registry serves): one row of a RecyclerAdapter, holding the ViewPacks bound into its views.
package es.jfmargar.dasrecyclerview;

import java.util.List;

public class RecyclerItem {

    private List<ViewPack> lstViewPack;

    /**
     * The list is kept as given, so a subclass may append to it afterwards through
     * getLstViewPack().
     */
    public void setLstViewPack(List<ViewPack> lstViewPack) {
        this.lstViewPack = lstViewPack;
    }

    public List<ViewPack> getLstViewPack() {
        return lstViewPack;
    }
}
