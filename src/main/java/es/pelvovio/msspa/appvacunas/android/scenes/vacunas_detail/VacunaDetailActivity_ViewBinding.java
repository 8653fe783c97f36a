/*
 * Connects the view fields of VacunaDetailActivity to views found by id and routes the two tab
 * buttons' clicks to its handlers, then undoes all of it on unbind. The constructor fills every
 * field in one pass and keeps the two button views so unbind can detach their listeners. unbind
 * clears the fields and listeners and may run only once per binding.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.pelvovio.msspa.appvacunas.android.R;

public class VacunaDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private VacunaDetailActivity target;

    /**
     * Button views kept only so unbind can remove their click listeners after the activity fields
     * are cleared.
     */
    private View btnMisVacunasView;
    private View btnPVAView;

    public VacunaDetailActivity_ViewBinding(VacunaDetailActivity targetActivity) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(targetActivity, targetActivity.getWindow().getDecorView());
    }

    public VacunaDetailActivity_ViewBinding(VacunaDetailActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field when the id is absent from
        // the layout or the view has the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.containerMisVacunas = Utils.findRequiredViewAsType(source, R.id.containerMisVacunas, "field 'containerMisVacunas'", RelativeLayout.class);
        target.vIndicatorMisVacunas = Utils.findRequiredView(source, R.id.vIndicatorMisVacunas, "field 'vIndicatorMisVacunas'");
        // One lookup serves both the field and the click handler, so the description string names
        // both for the error message.
        View btnMisVacunasClick = Utils.findRequiredView(source, R.id.btnMisVacunas, "field 'btnMisVacunas' and method 'onClickDescripcion'");
        target.btnMisVacunas = Utils.castView(btnMisVacunasClick, R.id.btnMisVacunas, "field 'btnMisVacunas'", Button.class);
        this.btnMisVacunasView = btnMisVacunasClick;
        // The debouncing listener drops a click that follows another too closely, then calls
        // onClickDescripcion on the activity.
        btnMisVacunasClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickDescripcion();
            }
        });
        target.containerPVA = Utils.findRequiredViewAsType(source, R.id.containerPVA, "field 'containerPVA'", RelativeLayout.class);
        target.vIndicatorPVA = Utils.findRequiredView(source, R.id.vIndicatorPVA, "field 'vIndicatorPVA'");
        View btnPVAClick = Utils.findRequiredView(source, R.id.btnPVA, "field 'btnPVA' and method 'onClickEnfermedades'");
        target.btnPVA = Utils.castView(btnPVAClick, R.id.btnPVA, "field 'btnPVA'", Button.class);
        this.btnPVAView = btnPVAClick;
        // Same wiring for the diseases tab, calling onClickEnfermedades.
        btnPVAClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickEnfermedades();
            }
        });
        target.tvTitleTabVacuna = Utils.findRequiredViewAsType(source, R.id.tvTitleTabVacuna, "field 'tvTitleTabVacuna'", TextView.class);
        target.tvTitleTabPVA = Utils.findRequiredViewAsType(source, R.id.tvTitleTabPVA, "field 'tvTitleTabPVA'", TextView.class);
        target.tvVacunaName = Utils.findRequiredViewAsType(source, R.id.tvVacunaName, "field 'tvVacunaName'", TextView.class);
        target.titleScreen = Utils.findRequiredViewAsType(source, R.id.title_screen, "field 'titleScreen'", TextView.class);
        target.ivVacunaInfo = Utils.findRequiredViewAsType(source, R.id.ivVacunaInfo, "field 'ivVacunaInfo'", ImageView.class);
    }

    @Override
    public void unbind() {
        VacunaDetailActivity target = this.target;
        // Nulling target before clearing the fields makes a second unbind throw instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.containerMisVacunas = null;
        target.vIndicatorMisVacunas = null;
        target.btnMisVacunas = null;
        target.containerPVA = null;
        target.vIndicatorPVA = null;
        target.btnPVA = null;
        target.tvTitleTabVacuna = null;
        target.tvTitleTabPVA = null;
        target.tvVacunaName = null;
        target.titleScreen = null;
        target.ivVacunaInfo = null;

        btnMisVacunasView.setOnClickListener(null);
        btnMisVacunasView = null;
        btnPVAView.setOnClickListener(null);
        btnPVAView = null;


    }

}
