/*
 * Wires views from a MenuActivity layout into the activity's fields, routes clicks on the about
 * and tutorial buttons to its handler methods, and undoes all of this in unbind. The one-argument
 * constructor searches the activity window's decor view, while the two-argument one accepts any
 * root view. unbind works once: it clears target first, so a second call throws.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.pelvovio.msspa.appvacunas.android.R;

public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  /**
   * Kept so unbind can still reach the about-button view and detach its listener after the target
   * reference is cleared.
   */
  private View viewAcercaDe;

  private View viewTutorial;

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target) {
    // The decor view is the root of the whole window, so every view in the activity's content
    // hierarchy can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuActivity_ViewBinding(final MenuActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the source hierarchy or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.demoMode = Utils.findRequiredViewAsType(source, R.id.demoMode, "field 'demoMode'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    target.btnCloseSession = Utils.findRequiredViewAsType(source, R.id.btnCloseSession, "field 'btnCloseSession'", ImageButton.class);
    target.ivSesion = Utils.findRequiredViewAsType(source, R.id.ivSesion, "field 'ivSesion'", ImageView.class);
    target.btnSesion = Utils.findRequiredViewAsType(source, R.id.btnSesion, "field 'btnSesion'", ImageButton.class);
    target.appVerionMenu = Utils.findRequiredViewAsType(source, R.id.app_verion_menu, "field 'appVerionMenu'", TextView.class);
    target.titleScreen = Utils.findRequiredViewAsType(source, R.id.title_screen, "field 'titleScreen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAcercaDe, "method 'onClickAcercaDe'");
    viewAcercaDe = view;
    // A debouncing listener swallows repeated clicks that arrive in quick succession, so fast
    // double taps don't trigger onClickAcercaDe twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAcercaDe();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTutorial, "method 'onClickTutorial'");
    viewTutorial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTutorial();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at once instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.demoMode = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.ivUser = null;
    target.btnCloseSession = null;
    target.ivSesion = null;
    target.btnSesion = null;
    target.appVerionMenu = null;
    target.titleScreen = null;

    // Removing the listeners drops their references to the activity, so the button views no longer
    // keep it reachable.
    viewAcercaDe.setOnClickListener(null);
    viewAcercaDe = null;
    viewTutorial.setOnClickListener(null);
    viewTutorial = null;
  }
}
