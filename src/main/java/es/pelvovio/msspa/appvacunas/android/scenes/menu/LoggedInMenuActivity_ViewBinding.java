/*
 * Connects four drawer buttons in LoggedInMenuActivity's layout to its click handlers, on top of
 * the bindings made by MenuActivity_ViewBinding, and detaches them again. The constructor looks up
 * each required view in the source view, keeps it in a field and installs a listener that forwards
 * to the target activity; unbind reverses this exactly once.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.pelvovio.msspa.appvacunas.android.R;

public class LoggedInMenuActivity_ViewBinding extends MenuActivity_ViewBinding {
  private LoggedInMenuActivity target;

  private View btnInicio;

  private View btnVacunas;

  private View btnPVA;

  private View btnNotificaciones;

  public LoggedInMenuActivity_ViewBinding(LoggedInMenuActivity target) {
    // The window's decor view as source lets the lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public LoggedInMenuActivity_ViewBinding(final LoggedInMenuActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an error naming the described method if the layout lacks this
    // id, so the layout must contain all four buttons.
    view = Utils.findRequiredView(source, R.id.btnInicio, "method 'onClickInicio'");
    btnInicio = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInicio();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVacunas, "method 'onClickVacunas'");
    btnVacunas = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVacunas();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPVA, "method 'onClickPVA'");
    btnPVA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPVA();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNotificaciones, "method 'onClickBtnNotificaciones'");
    btnNotificaciones = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnNotificaciones();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnInicio.setOnClickListener(null);
    btnInicio = null;
    btnVacunas.setOnClickListener(null);
    btnVacunas = null;
    btnPVA.setOnClickListener(null);
    btnPVA = null;
    btnNotificaciones.setOnClickListener(null);
    btnNotificaciones = null;

    // The parent bindings are released last, after this class's own.
    super.unbind();
  }
}
