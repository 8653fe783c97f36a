/*
 * Feeds the beneficiary row items to a RecyclerView using two layouts: a header layout for section
 * captions, and the card layout passed to the parent for user and beneficiary rows.
 * getItemViewType maps each item's type string to an int, and onCreateViewHolder inflates the
 * matching layout for that int. This class does not override binding.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu.beneficiarios;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import es.jfmargar.dasrecyclerview.RecyclerAdapter;
import es.jfmargar.dasrecyclerview.RecyclerItem;
import es.pelvovio.msspa.appvacunas.android.R;

import java.util.List;

public class BeneficiariosAdapter extends RecyclerAdapter {

    private int headerResource = R.layout.header_beneficiario;
    private static final int LAST_MARGIN_TYPE = 2;
    private static final int HEADER_VIEW_TYPE = 4;
    private static final int NORMAL_VIEW_TYPE = 1;
    private static final int USER_VIEW_TYPE = 3;

    public BeneficiariosAdapter(List<RecyclerItem> lstItem, Context context, boolean clickable) {
        // The card layout given here is read back through getResource when card holders are
        // created.
        super(lstItem, R.layout.cardview_beneficiario, context, clickable);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder vh = null;

        // Any view type other than the normal, user or header type returns a null holder.
        if (viewType == HEADER_VIEW_TYPE) {
            // The header layout's root must be a RelativeLayout, or this cast throws
            // ClassCastException.
            RelativeLayout v = (RelativeLayout) LayoutInflater.from(viewGroup.getContext()).inflate(headerResource, viewGroup, false);
            vh = new LinearViewHolder(v);
        } else if (viewType == NORMAL_VIEW_TYPE || viewType == USER_VIEW_TYPE) {
            // The card layout's root must be a CardView for this cast to succeed.
            CardView v = (CardView) LayoutInflater.from(viewGroup.getContext()).inflate(getResource(), viewGroup, false);
            vh = new ViewHolder(v);
        }

        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // Unknown type strings fall back to the normal card type.
        int viewType = NORMAL_VIEW_TYPE;
        // Every item must be a BeneficiarioRecyclerItem with a non-null type, or the cast or
        // equalsIgnoreCase throws. Example: type "2" gives 4, "1" gives 3 and "0" gives 1.
        String type = ((BeneficiarioRecyclerItem) getLstItem().get(position)).getType();
        if (type.equalsIgnoreCase(BeneficiarioRecyclerItem.HEADER)) {
            viewType = HEADER_VIEW_TYPE;
        } else if (type.equalsIgnoreCase(BeneficiarioRecyclerItem.NORMAL)) {
            viewType = NORMAL_VIEW_TYPE;
        } else if (type.equalsIgnoreCase(BeneficiarioRecyclerItem.USER)) {
            viewType = USER_VIEW_TYPE;
        }


        return viewType;
    }

    /**
     * Holder for header rows; it only keeps the inflated root view.
     */
    public static class LinearViewHolder extends ViewHolder{
        public View view;

        public LinearViewHolder(View v) {
            super(v);
            this.view = v;
        }
    }
}
