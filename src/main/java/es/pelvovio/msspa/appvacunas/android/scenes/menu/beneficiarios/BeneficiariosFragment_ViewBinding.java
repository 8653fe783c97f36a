/*
 * Binds the RecyclerView field of BeneficiariosFragment on top of the bindings its LoadingFragment
 * parent binding sets up. unbind clears that field and then hands over to the parent's unbind.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu.beneficiarios;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.scenes.LoadingFragment_ViewBinding;

public class BeneficiariosFragment_ViewBinding extends LoadingFragment_ViewBinding {
  private BeneficiariosFragment target;

  @UiThread
  public BeneficiariosFragment_ViewBinding(BeneficiariosFragment target, View source) {
    // The parent constructor runs first and binds the fields LoadingFragment declares.
    super(target, source);

    this.target = target;

    target.rvBeneficiario = Utils.findRequiredViewAsType(source, R.id.rvBeneficiario, "field 'rvBeneficiario'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BeneficiariosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBeneficiario = null;

    // Parent unbinding runs last, after this class's field is cleared; a second unbind throws
    // before it gets here.
    super.unbind();
  }
}
