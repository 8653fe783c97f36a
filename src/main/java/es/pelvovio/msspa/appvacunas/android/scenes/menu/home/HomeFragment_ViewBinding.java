/*
 * Connects HomeFragment to its inflated layout. It stores the rlMenuHomeMain container in the
 * fragment and gives each of the three menu entries a DebouncingOnClickListener that calls the
 * matching onClickFakeButtonHome method. Each entry view is kept in its own field so unbind can
 * remove its listener later. unbind clears everything once and throws if called again.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.pelvovio.msspa.appvacunas.android.R;

public class HomeFragment_ViewBinding implements Unbinder {

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.rlMenuHomeMain = Utils.findRequiredViewAsType(source, R.id.rlMenuHomeMain, "field 'rlMenuHomeMain'", RelativeLayout.class);

        // findRequiredView fails if the view is missing from the layout, and the description
        // string names the member in that error.
        View view2131296560 = Utils.findRequiredView(source, R.id.rlMenuHome1, "method 'onClickFakeButtonHome1'");
        this.view2131296560 = view2131296560;
        view2131296560.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickFakeButtonHome1();
            }
        });

        // The local variable is reused for each entry, but each view is stored in its own field:
        // view2131296561 for the second and view2131296562 for the third.
        view2131296560 = Utils.findRequiredView(source, R.id.rlMenuHome2, "method 'onClickFakeButtonHome2'");
        this.view2131296561 = view2131296560;
        view2131296560.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickFakeButtonHome2();
            }
        });

        view2131296560 = Utils.findRequiredView(source, R.id.rlMenuHome3, "method 'onClickFakeButtonHome3'");
        this.view2131296562 = view2131296560;
        view2131296560.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickFakeButtonHome3();
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlMenuHomeMain = null;

        view2131296560.setOnClickListener(null);
        view2131296560 = null;
        view2131296561.setOnClickListener(null);
        view2131296561 = null;
        view2131296562.setOnClickListener(null);
        view2131296562 = null;
    }

    private HomeFragment target;

    private View view2131296560;

    private View view2131296561;

    private View view2131296562;

}
