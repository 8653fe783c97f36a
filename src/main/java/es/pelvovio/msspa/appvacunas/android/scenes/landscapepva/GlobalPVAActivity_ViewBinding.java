/*
 * Binds a GlobalPVAActivity's toolbar, beneficiary card, screen title and demo banner to its
 * fields; unbind clears them. No listeners are attached, so unbinding only nulls fields.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.landscapepva;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.pelvovio.msspa.appvacunas.android.R;

public class GlobalPVAActivity_ViewBinding implements Unbinder {
    private GlobalPVAActivity target;

    @UiThread
    public GlobalPVAActivity_ViewBinding(GlobalPVAActivity target) {
        // Without an explicit root, the window's decor view is searched, so each bound id may sit
        // anywhere in the activity's hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GlobalPVAActivity_ViewBinding(GlobalPVAActivity target, View source) {
        this.target = target;

        // Any absent id or wrong view type throws, naming the field in the message, so the layout
        // set in onCreate must contain all seven views.
        target.demoMode = Utils.findRequiredViewAsType(source, R.id.demoMode, "field 'demoMode'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.cardImage = Utils.findRequiredViewAsType(source, R.id.cardImage, "field 'cardImage'", ImageView.class);
        target.cardTitle = Utils.findRequiredViewAsType(source, R.id.cardTitle, "field 'cardTitle'", TextView.class);
        target.cardSubtitle = Utils.findRequiredViewAsType(source, R.id.cardSubtitle, "field 'cardSubtitle'", TextView.class);
        target.titleScreen = Utils.findRequiredViewAsType(source, R.id.title_screen, "field 'titleScreen'", TextView.class);
        target.containerCardUser = Utils.findRequiredViewAsType(source, R.id.containerCardUser, "field 'containerCardUser'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        GlobalPVAActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released even if the activity object lives on.
        target.demoMode = null;
        target.toolbar = null;
        target.cardImage = null;
        target.cardTitle = null;
        target.cardSubtitle = null;
        target.titleScreen = null;
        target.containerCardUser = null;
    }
}
