// Stand-in for es.jfmargar.dasrecyclerview.ViewPack (an outside RecyclerView helper library no
// registry serves): what to put into one view of a row, found by its id inside the row's view.
package es.jfmargar.dasrecyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ViewPack {

    private Object object;
    private int resource;
    private Class<?> viewClass;
    // null means "not set": the view keeps what it has.
    private Integer visibility;
    private Integer textColor;
    private Integer backgroundColor;

    /**
     * The content: a text for a TextView, a drawable resource id (Integer) for an ImageView, or a
     * List of View.OnClickListener for a clickable view. null leaves the view's content as it is.
     */
    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * The id of the view inside the row.
     */
    public void setResource(int resource) {
        this.resource = resource;
    }

    /**
     * The type the view is expected to be; the content is applied to the view as this type.
     */
    public void setViewClass(Class<?> viewClass) {
        this.viewClass = viewClass;
    }

    /**
     * View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    /**
     * A colour value (not a resource id) for a TextView's text.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * A colour value (not a resource id) for the view's background.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Applies this pack to the view of its id inside itemView; does nothing when no such view
     * exists.
     */
    void bind(View itemView) {
        View view = itemView.findViewById(resource);
        if (view == null) {
            return;
        }
        if (object != null) {
            if (viewClass != null) {
                // A view of another type than declared fails here, as a cast in the row would.
                viewClass.cast(view);
            }
            if (object instanceof List) {
                bindClickListeners(view, (List<?>) object);
            } else if (view instanceof ImageView && object instanceof Integer) {
                ((ImageView) view).setImageResource((Integer) object);
            } else if (view instanceof TextView) {
                ((TextView) view).setText(object instanceof CharSequence ? (CharSequence) object : String.valueOf(object));
            }
        }
        if (textColor != null && view instanceof TextView) {
            ((TextView) view).setTextColor(textColor);
        }
        if (backgroundColor != null) {
            view.setBackgroundColor(backgroundColor);
        }
        if (visibility != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Every listener of the list is called, in order, on each tap; an empty list removes any
     * listener a recycled view still had.
     */
    private static void bindClickListeners(View view, List<?> listeners) {
        final List<View.OnClickListener> clickListeners = new ArrayList<>();
        for (Object listener : listeners) {
            if (listener instanceof View.OnClickListener) {
                clickListeners.add((View.OnClickListener) listener);
            }
        }
        if (clickListeners.isEmpty()) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (View.OnClickListener clickListener : clickListeners) {
                    clickListener.onClick(v);
                }
            }
        });
    }
}
