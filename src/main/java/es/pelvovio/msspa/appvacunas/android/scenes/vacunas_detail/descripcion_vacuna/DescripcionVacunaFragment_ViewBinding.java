/*
 * Fills the tvDescrip field of DescripcionVacunaFragment from the fragment's inflated view and
 * clears it on unbind, which throws if called a second time.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_detail.descripcion_vacuna;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.pelvovio.msspa.appvacunas.android.R;

/**
 * Fragment descripcion binding.
 */

public class DescripcionVacunaFragment_ViewBinding implements Unbinder {
    private DescripcionVacunaFragment target;

    public DescripcionVacunaFragment_ViewBinding(DescripcionVacunaFragment target, View source) {
        this.target = target;

        // Fails with an exception when the layout has no TextView with this id.
        target.tvDescrip = Utils.findRequiredViewAsType(source, R.id.tvDescrip, "field 'tvDescrip'", TextView.class);
    }

    @Override
    public void unbind() {
        DescripcionVacunaFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what marks the binding as used up.
        this.target = null;

        target.tvDescrip = null;


    }
}
