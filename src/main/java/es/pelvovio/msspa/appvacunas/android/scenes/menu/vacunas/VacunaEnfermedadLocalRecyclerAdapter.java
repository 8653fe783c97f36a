/*
 * Adapts a list of RecyclerItem to two kinds of rows. Each EmptyRecyclerItem gets a spacer row,
 * and every other item gets a normal row that uses the layout resource given to the constructor.
 * getItemViewType picks the type from the item's class, and onCreateViewHolder inflates the
 * matching layout; binding the data stays with the base RecyclerAdapter.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu.vacunas;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import es.jfmargar.dasrecyclerview.RecyclerAdapter;
import es.jfmargar.dasrecyclerview.RecyclerItem;
import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.EmptyRecyclerItem;

import java.util.List;

public class VacunaEnfermedadLocalRecyclerAdapter extends RecyclerAdapter {

    private static final int NORMAL_VIEW_TYPE = 1;
    private static final int LAST_MARGIN_TYPE = 2;

    public VacunaEnfermedadLocalRecyclerAdapter(List<RecyclerItem> lstRecyclerItem, int resource, Context context, boolean hasMargin) {
        super(lstRecyclerItem, resource, context, hasMargin);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only these two values, so the final null return is not reached
        // for this adapter's own items.
        if (viewType == LAST_MARGIN_TYPE) {
            RelativeLayout v = (RelativeLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_empty, parent, false);
            return new LinearViewHolder(v);
        } else if (viewType == NORMAL_VIEW_TYPE){
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(getResource(), parent, false);
            // The normal layout's root must be a CardView or a RelativeLayout; any other root
            // fails the cast in the else branch.
            if(v instanceof CardView){
                CardView cardView = (CardView) v;
                return new ViewHolder(cardView);
            }
            else{
                RelativeLayout relativeLayoutCard = (RelativeLayout) v;
                return new ViewHolder(relativeLayoutCard);
            }

        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with three vaccine items followed by one EmptyRecyclerItem, positions 0 to 2
        // give 1 and position 3 gives 2.
        if (getLstItem().get(position) instanceof EmptyRecyclerItem) {
            return LAST_MARGIN_TYPE;
        } else {
            return NORMAL_VIEW_TYPE;
        }
    }

    public static class LinearViewHolder extends ViewHolder {
        public View v;
        public LinearViewHolder(View itemView) {
            super(itemView);
            v = itemView;
        }
    }
}
