/*
 * Looks up the toolbar, name and title views of EnfermedadDetailActivity by id and assigns them to
 * its fields, and unbind clears them again.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_detail.enfermedad_detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.pelvovio.msspa.appvacunas.android.R;

public class EnfermedadDetailActivity_ViewBinding implements Unbinder {
  private EnfermedadDetailActivity target;

  @UiThread
  public EnfermedadDetailActivity_ViewBinding(EnfermedadDetailActivity target) {
    // With no root view given, lookups start from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnfermedadDetailActivity_ViewBinding(EnfermedadDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type stops the binding with an
    // exception naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvEnfermedadName = Utils.findRequiredViewAsType(source, R.id.tvEnfermedadName, "field 'tvEnfermedadName'", TextView.class);
    target.titleScreen = Utils.findRequiredViewAsType(source, R.id.title_screen, "field 'titleScreen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnfermedadDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvEnfermedadName = null;
    target.titleScreen = null;
  }
}
