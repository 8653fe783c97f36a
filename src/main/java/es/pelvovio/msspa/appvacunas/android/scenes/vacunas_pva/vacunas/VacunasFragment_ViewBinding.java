/*
 * Fills VacunasFragment.rvVacuna from the inflated view, on top of the bindings set by the
 * superclass, and clears it again on unbind. The lookup requires a RecyclerView with id rvVacuna
 * and throws if it is missing.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.vacunas;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.scenes.LoadingFragment_ViewBinding;

public class VacunasFragment_ViewBinding extends LoadingFragment_ViewBinding {
  private VacunasFragment target;

  public VacunasFragment_ViewBinding(VacunasFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rvVacuna = Utils.findRequiredViewAsType(source, R.id.rvVacuna, "field 'rvVacuna'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VacunasFragment target = this.target;
    // Unbinding is allowed once; nulling target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVacuna = null;

    // This class's own field is cleared before the superclass clears its own.
    super.unbind();
  }
}
