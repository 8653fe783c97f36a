/*
 * Fills LocalInfoActivity's three view fields from the activity's layout and sets them back to
 * null on unbind.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu.vacunas;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.pelvovio.msspa.appvacunas.android.R;

public class LocalInfoActivity_ViewBinding implements Unbinder {
  private LocalInfoActivity target;

  @UiThread
  public LocalInfoActivity_ViewBinding(LocalInfoActivity target) {
    // The single-argument form searches the whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalInfoActivity_ViewBinding(LocalInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails at bind time, with the
    // field named in the message.
    target.demoMode = Utils.findRequiredViewAsType(source, R.id.demoMode, "field 'demoMode'", RelativeLayout.class);
    target.titleScreen = Utils.findRequiredViewAsType(source, R.id.title_screen, "field 'titleScreen'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalInfoActivity target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.demoMode = null;
    target.titleScreen = null;
    target.toolbar = null;
  }
}
