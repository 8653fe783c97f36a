/*
 * Adapter for the vaccination list that chooses a layout for each row from the row's class.
 * getItemViewType maps each item to a type code. onCreateViewHolder then inflates the matching
 * layout: the empty item layout for empty rows, the base resource for vaccine rows, the button
 * container for card-button rows and headerResource for everything else.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva;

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

public class VacunaPVARecyclerAdapter extends RecyclerAdapter {

    private static final int SECTION_VIEW_TYPE = 0;
    private static final int NORMAL_VIEW_TYPE = 1;
    private static final int LAST_MARGIN_TYPE = 2;
    private static final int CARD_BUTTON_TYPE = 4;
    /**
     * Header layout supplied by the caller; it is used for section rows and for any view type that
     * no other branch matches.
     */
    int headerResource;

    public VacunaPVARecyclerAdapter(List<RecyclerItem> lstItem, int numberColumns, int headerResource,
                                    Context context, boolean isGridLayout) {
        super(lstItem, numberColumns, context, isGridLayout);
        this.headerResource = headerResource;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LAST_MARGIN_TYPE) {
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_empty, parent, false);
            return new LinearViewHolder(relativeLayout);
        } else {
            if (viewType == NORMAL_VIEW_TYPE) {
                // getResource comes from the base adapter; its root may be a CardView or a
                // RelativeLayout, and any other root type fails the cast below.
                View v = LayoutInflater.from(parent.getContext()).inflate(getResource(), parent, false);
                if (v instanceof CardView) {
                    CardView cardView = (CardView) v;
                    return new ViewHolder(cardView);
                } else {
                    RelativeLayout relativeLayout = (RelativeLayout) v;
                    return new ViewHolder(relativeLayout);
                }
            } else {
                if (viewType == CARD_BUTTON_TYPE) {
                    RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.container_cardview_button, parent, false);
                    return new ViewHolder(relativeLayout);
                } else {
                    // Reached for SECTION_VIEW_TYPE and for any unknown code, so headers and
                    // unrecognised types share headerResource.
                    RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(parent.getContext())
                            .inflate(headerResource, parent, false);
                    return new LinearViewHolder(relativeLayout);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // SectionRecyclerItem matches none of these checks and falls through to SECTION_VIEW_TYPE,
        // as does any other item class.
        RecyclerItem baseRecyclerItem = getLstItem().get(position);
        if (baseRecyclerItem instanceof EmptyRecyclerItem) {
            return LAST_MARGIN_TYPE;
        } else if (baseRecyclerItem instanceof VacunasPVARecyclerItem) {
            return NORMAL_VIEW_TYPE;
        } else if (baseRecyclerItem instanceof CardButtonRecyclerItem) {
            return CARD_BUTTON_TYPE;
        } else {
            return SECTION_VIEW_TYPE;
        }
    }

    /**
     * A holder that also exposes its root view through a public field; it is used for empty rows
     * and header rows.
     */
    public static class LinearViewHolder extends ViewHolder {

        public View view;

        public LinearViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }
}
