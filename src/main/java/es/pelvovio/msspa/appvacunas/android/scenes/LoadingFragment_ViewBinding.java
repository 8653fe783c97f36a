/*
 * Wires a LoadingFragment to its layout: the constructor stores the progress overlay, error text
 * and empty view in the fragment's fields and routes retry-button clicks to onClickBtnEmptyView,
 * and unbind reverses this.
 */
package es.pelvovio.msspa.appvacunas.android.scenes;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.pelvovio.msspa.appvacunas.android.R;

public class LoadingFragment_ViewBinding implements Unbinder {
    private LoadingFragment target;

    private View btnEmptyView;

    @UiThread
    public LoadingFragment_ViewBinding(final LoadingFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.progressGlobal = Utils.findRequiredViewAsType(source, R.id.progressGlobal, "field 'progressGlobal'", RelativeLayout.class);
        target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.tvErrorText, "field 'tvErrorText'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnEmptyView, "method 'onClickBtnEmptyView'");
        btnEmptyView = view;
        // The debouncing listener drops clicks in quick succession, so one tap triggers a single
        // reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtnEmptyView();
            }
        });
    }

    @Override
    public void unbind() {
        LoadingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressGlobal = null;
        target.tvErrorText = null;
        target.emptyView = null;

        // The anonymous listener holds the fragment, so removing it stops the button keeping the
        // fragment reachable.
        btnEmptyView.setOnClickListener(null);
        btnEmptyView = null;
    }
}
