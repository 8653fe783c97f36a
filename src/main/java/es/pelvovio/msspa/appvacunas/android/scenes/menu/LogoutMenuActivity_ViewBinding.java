/*
 * Binds LogoutMenuActivity's own title view and start button on top of MenuActivity_ViewBinding
 * and releases them in unbind. Taps on the start button reach onClickInicio through a debouncing
 * listener.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.pelvovio.msspa.appvacunas.android.R;

public class LogoutMenuActivity_ViewBinding extends MenuActivity_ViewBinding {
  private LogoutMenuActivity target;

  private View btnInicio;

  public LogoutMenuActivity_ViewBinding(LogoutMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogoutMenuActivity_ViewBinding(final LogoutMenuActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fills the subclass's own titleScreen, which hides the parent field of the same name; the
    // lookup fails if the layout lacks title_screen.
    target.titleScreen = Utils.findRequiredViewAsType(source, R.id.title_screen, "field 'titleScreen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnInicio, "method 'onClickInicio'");
    btnInicio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInicio();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be nulled first while the target's title reference is still
    // cleared below.
    LogoutMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleScreen = null;

    btnInicio.setOnClickListener(null);
    btnInicio = null;

    // Parent bindings are released after this class's.
    super.unbind();
  }
}
