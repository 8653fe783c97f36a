/*
 * Binds the tvText view of EnfermedadDetailFragment from the given root view and clears it on
 * unbind.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_detail.enfermedad_detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.pelvovio.msspa.appvacunas.android.R;

public class EnfermedadDetailFragment_ViewBinding implements Unbinder {
  private EnfermedadDetailFragment target;

  @UiThread
  public EnfermedadDetailFragment_ViewBinding(EnfermedadDetailFragment target, View source) {
    this.target = target;

    // Fails with an exception if source holds no TextView under tvText.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnfermedadDetailFragment target = this.target;
    // A second unbind throws because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}
