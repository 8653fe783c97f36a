/*
 * Wraps a button label as a list row: its single ViewPack binds the text to the TextView with id
 * tvBtnCard, and the adapter gives rows of this class the card-button container layout.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva;

import android.widget.TextView;

import es.jfmargar.dasrecyclerview.RecyclerItem;
import es.jfmargar.dasrecyclerview.ViewPack;
import es.pelvovio.msspa.appvacunas.android.R;

import java.util.ArrayList;
import java.util.List;

public class CardButtonRecyclerItem extends RecyclerItem {

    String text;

    public CardButtonRecyclerItem(String text) {
        this.text = text;

        ViewPack viewPack = new ViewPack();
        viewPack.setObject(text);
        viewPack.setViewClass(TextView.class);
        viewPack.setResource(R.id.tvBtnCard);

        List<ViewPack> lstViewPack = new ArrayList<>();
        lstViewPack.add(viewPack);

        setLstViewPack(lstViewPack);
    }
}
