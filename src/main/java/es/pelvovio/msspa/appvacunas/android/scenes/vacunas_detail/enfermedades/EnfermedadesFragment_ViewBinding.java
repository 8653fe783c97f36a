/*
 * Binds the rvEnfermedades RecyclerView of EnfermedadesFragment from a given root view and clears
 * it on unbind.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_detail.enfermedades;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.pelvovio.msspa.appvacunas.android.R;

public class EnfermedadesFragment_ViewBinding implements Unbinder {
  private EnfermedadesFragment target;

  @UiThread
  public EnfermedadesFragment_ViewBinding(EnfermedadesFragment target, View source) {
    this.target = target;

    // Throws if the root has no RecyclerView under that id, so the layout passed to bind must
    // contain it.
    target.rvEnfermedades = Utils.findRequiredViewAsType(source, R.id.rvEnfermedades, "field 'rvEnfermedades'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnfermedadesFragment target = this.target;
    // Clearing target first makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEnfermedades = null;
  }
}
