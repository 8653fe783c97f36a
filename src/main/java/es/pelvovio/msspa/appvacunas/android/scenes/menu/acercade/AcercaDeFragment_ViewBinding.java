/*
 * Fills the single text view field of AcercaDeFragment from a given root view and clears it in
 * unbind, which throws if it is called a second time.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu.acercade;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.pelvovio.msspa.appvacunas.android.R;

public class AcercaDeFragment_ViewBinding implements Unbinder {
  private AcercaDeFragment target;

  @UiThread
  public AcercaDeFragment_ViewBinding(AcercaDeFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the found view is not a TextView.
    target.tvAcercade = Utils.findRequiredViewAsType(source, R.id.tvAcercade, "field 'tvAcercade'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcercaDeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAcercade = null;
  }
}
