/*
 * Looks up the required rvVacuna RecyclerView in the fragment's view and assigns it to the
 * fragment. unbind clears that field and throws if the bindings were already cleared.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu.vacunas;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.pelvovio.msspa.appvacunas.android.R;

public class VacunasLocalFragment_ViewBinding implements Unbinder {
  private VacunasLocalFragment target;

  @UiThread
  public VacunasLocalFragment_ViewBinding(VacunasLocalFragment target, View source) {
    this.target = target;

    // A missing id, or a view at that id that is not a RecyclerView, fails here with the field
    // named in the error.
    target.rvVacuna = Utils.findRequiredViewAsType(source, R.id.rvVacuna, "field 'rvVacuna'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VacunasLocalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVacuna = null;
  }
}
