/*
 * Connects the fragment's annotated fields to views looked up by id in the given root, and sends
 * clicks on the period filter container and the empty-view button to the fragment's handler
 * methods. The superclass binding runs first, so the inherited views are set before these. unbind
 * undoes the work in reverse: it clears the fields and click listeners, then calls the superclass.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.pva;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.scenes.LoadingFragment_ViewBinding;

public class PVAFragment_ViewBinding extends LoadingFragment_ViewBinding {
  private PVAFragment target;

  private View containerPeriodFilterView;

  private View btnEmptyViewView;

  /**
   * Each required lookup fails immediately if the id is missing or the view has a different type;
   * the quoted text names the field or method in that error.
   */
  public PVAFragment_ViewBinding(final PVAFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.containerFilter = Utils.findRequiredViewAsType(source, R.id.containerFilter, "field 'containerFilter'", LinearLayout.class);
    target.rvPVA = Utils.findRequiredViewAsType(source, R.id.rvPVA, "field 'rvPVA'", RecyclerView.class);
    target.rvMatrix = Utils.findRequiredViewAsType(source, R.id.rvMatrix, "field 'rvMatrix'", RecyclerView.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    target.tvTextoNacidos = Utils.findRequiredViewAsType(source, R.id.tvTextoNacidos, "field 'tvTextoNacidos'", TextView.class);
    target.svTable = Utils.findRequiredViewAsType(source, R.id.svTable, "field 'svTable'", ScrollView.class);
    target.tvSelectVisualization = Utils.findRequiredViewAsType(source, R.id.tvSelectVisualization, "field 'tvSelectVisualization'", TextView.class);
    target.containerFixedCol = Utils.findRequiredViewAsType(source, R.id.containerFixedCol, "field 'containerFixedCol'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
    target.containerSexFilter = Utils.findRequiredViewAsType(source, R.id.containerSexFilter, "field 'containerSexFilter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.containerPeriodFilter, "method 'onClickSelectVisualization'");
    containerPeriodFilterView = view;
    // Debouncing listeners drop a second tap that arrives before the first click has been handled,
    // so the view toggle or the refresh does not run twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectVisualization();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEmptyView, "method 'onClickBtnEmptyView'");
    btnEmptyViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnEmptyView();
      }
    });
  }

  @Override
  public void unbind() {
    PVAFragment target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerFilter = null;
    target.rvPVA = null;
    target.rvMatrix = null;
    target.tvHelp = null;
    target.tvTextoNacidos = null;
    target.svTable = null;
    target.tvSelectVisualization = null;
    target.containerFixedCol = null;
    target.emptyView = null;
    target.containerSexFilter = null;

    // Removes the listeners so the views no longer hold the fragment through the anonymous
    // classes.
    containerPeriodFilterView.setOnClickListener(null);
    containerPeriodFilterView = null;
    btnEmptyViewView.setOnClickListener(null);
    btnEmptyViewView = null;

    super.unbind();
  }
}
