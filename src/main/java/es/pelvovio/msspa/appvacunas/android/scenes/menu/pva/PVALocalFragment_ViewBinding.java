/*
 * Connects PVALocalFragment to its layout. The base binding runs first for the inherited views,
 * then this class finds the sex label and wires the sex filter container to
 * onClickSelectSexFilter. unbind clears this class's bindings first and then calls the base
 * unbind.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu.pva;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.pva.PVAFragment_ViewBinding;

public class PVALocalFragment_ViewBinding extends PVAFragment_ViewBinding {
  private PVALocalFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view1698;

  @UiThread
  public PVALocalFragment_ViewBinding(final PVALocalFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvSelectSexVisualization = Utils.findRequiredViewAsType(source, R.id.tvSelectSexVisualization, "field 'tvSelectSexVisualization'", TextView.class);
    view1698 = Utils.findRequiredView(source, R.id.containerSexFilter, "method 'onClickSelectSexFilter'");
    // The debouncing listener ignores further clicks until its re-enable step has run on the main
    // thread, so a fast double tap flips the filter only once.
    view1698.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectSexFilter();
      }
    });
  }

  @Override
  public void unbind() {
    PVALocalFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectSexVisualization = null;

    view1698.setOnClickListener(null);
    view1698 = null;

    super.unbind();
  }
}
