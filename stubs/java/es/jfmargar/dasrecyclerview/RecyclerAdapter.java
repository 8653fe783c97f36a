// Stand-in for es.jfmargar.dasrecyclerview.RecyclerAdapter (an outside RecyclerView helper
// library no registry serves): an adapter over a list of RecyclerItem that binds each item's
// ViewPacks into the row view and reports row taps to a ClickListener with the position.
package es.jfmargar.dasrecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    private final List<RecyclerItem> lstItem;
    private final int resource;
    private final boolean clickable;
    private ViewHolder.ClickListener clickListener;

    /**
     * The list is kept, not copied: callers change it in place and call notifyDataSetChanged.
     * resource is the row layout; rows report taps only when clickable is true.
     */
    public RecyclerAdapter(List<RecyclerItem> lstItem, int resource, Context context, boolean clickable) {
        this.lstItem = lstItem;
        this.resource = resource;
        this.clickable = clickable;
    }

    public List<RecyclerItem> getLstItem() {
        return lstItem;
    }

    public int getResource() {
        return resource;
    }

    public void setClickListener(ViewHolder.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        List<ViewPack> lstViewPack = lstItem.get(position).getLstViewPack();
        if (lstViewPack != null) {
            for (ViewPack viewPack : lstViewPack) {
                viewPack.bind(holder.itemView);
            }
        }
        if (clickable) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    report(holder, v, false);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return report(holder, v, true);
                }
            });
        }
    }

    /**
     * The position is read at tap time, so it is the row's current place in the list.
     */
    private boolean report(ViewHolder holder, View v, boolean isLongClick) {
        int position = holder.getBindingAdapterPosition();
        if (clickListener == null || position == RecyclerView.NO_POSITION) {
            return false;
        }
        clickListener.onClick(v, position, isLongClick);
        return true;
    }

    @Override
    public int getItemCount() {
        return lstItem == null ? 0 : lstItem.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Told of a tap (isLongClick false) or a long press (isLongClick true) on the row at
         * position.
         */
        public interface ClickListener {
            void onClick(View v, int position, boolean isLongClick);
        }
    }
}
