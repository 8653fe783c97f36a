/*
 * Builds a section header row from a title. The row pairs a spacer view with the title TextView,
 * and only a section flagged as first shows the spacer.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva;

import android.view.View;
import android.widget.TextView;

import es.jfmargar.dasrecyclerview.RecyclerItem;
import es.jfmargar.dasrecyclerview.ViewPack;
import es.pelvovio.msspa.appvacunas.android.R;

import java.util.ArrayList;
import java.util.List;

public class SectionRecyclerItem extends RecyclerItem {

    String text;

    public SectionRecyclerItem(String text, boolean isFirstItem) {
        init(text, isFirstItem);
    }

    public SectionRecyclerItem(String text) {
        init(text, false);
    }

    private void init(String text, boolean isFirstItem) {
        // Each run of CR or LF characters becomes one space, so "A\r\nB" turns into "A B" and the
        // title stays on one line; a null text throws here.
        this.text = text.replaceAll("[\\r\\n]+", " ");

        List<ViewPack> lstViewPack = new ArrayList<>();

        ViewPack viewPack = new ViewPack();
        viewPack.setObject(this.text);
        viewPack.setViewClass(TextView.class);
        viewPack.setResource(R.id.tvTitle);

        ViewPack viewPackEmpty = new ViewPack();
        viewPackEmpty.setObject("");
        viewPackEmpty.setViewClass(TextView.class);
        viewPackEmpty.setResource(R.id.marginView);

        // The spacer pack is added in both branches and only its visibility differs, so every
        // section row binds the same two packs in the same order.
        if (isFirstItem) {
            viewPackEmpty.setVisibility(View.VISIBLE);
            lstViewPack.add(viewPackEmpty);
        } else {
            viewPackEmpty.setVisibility(View.GONE);
            lstViewPack.add(viewPackEmpty);
        }

        lstViewPack.add(viewPack);

        setLstViewPack(lstViewPack);
    }
}
