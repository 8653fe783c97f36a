/*
 * Shows the detail of one vaccine passed in the launching intent: its name on a card, a toolbar
 * with an up arrow, and two tabs that swap a description fragment and a diseases fragment into the
 * content frame. onCreate reads the vaccine, then the init methods fill the card, toolbar and
 * tabs, opening on the description tab. Each tab button click recolors the tab titles, toggles the
 * indicator bars and replaces the fragment through setFragment. The activity also serves as the
 * listener that the description fragment requires when it attaches.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_detail;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.data.entity.Vacuna;
import es.pelvovio.msspa.appvacunas.android.scenes.BaseActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_detail.descripcion_vacuna.DescripcionVacunaFragment;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_detail.enfermedades.EnfermedadesFragment;

public class VacunaDetailActivity extends BaseActivity
        implements DescripcionVacunaFragment.OnFragmentInteractionListener {

    /**
     * Positions understood by setFragment; only these two values produce a fragment.
     */
    private static final int DESCRIPTION = 0;
    private static final int ENFERMEDADES = 1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.containerMisVacunas)
    RelativeLayout containerMisVacunas;

    @BindView(R.id.vIndicatorMisVacunas)
    View vIndicatorMisVacunas;

    @BindView(R.id.btnMisVacunas)
    Button btnMisVacunas;

    @BindView(R.id.containerPVA)
    RelativeLayout containerPVA;

    @BindView(R.id.vIndicatorPVA)
    View vIndicatorPVA;

    @BindView(R.id.btnPVA)
    Button btnPVA;

    @BindView(R.id.tvTitleTabVacuna)
    TextView tvTitleTabVacuna;

    @BindView(R.id.tvTitleTabPVA)
    TextView tvTitleTabPVA;

    @BindView(R.id.tvVacunaName)
    TextView tvVacunaName;

    @BindView(R.id.title_screen)
    TextView titleScreen;

    @BindView(R.id.ivVacunaInfo)
    ImageView ivVacunaInfo;

    /**
     * Vaccine received from the intent extras; it stays null when the intent carries no extras,
     * and the card, the tabs and both fragments read it.
     */
    Vacuna vacuna;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacuna_detail);
        // Views must be bound here, before any init method touches them.
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // Without extras nothing below runs, so the card, toolbar and tabs keep their layout
        // defaults.
        if (extras != null) {
            // The extra is looked up under the fully qualified class name of Vacuna, so the
            // launcher must store it under that same key.
            vacuna = (Vacuna) extras.get(Vacuna.class.getName());
            ivVacunaInfo.setImageDrawable(getResources().getDrawable(R.drawable.icon_vacuna));
            initVacunaCard();
            initToolbar();
            initTabs();
        }
    }

    private void initVacunaCard() {
        tvVacunaName.setText(vacuna.getNombre());
    }

    private void initTabs() {
        enableDescripcion();
        enableEnfermedades();
        activateDescripcion();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // The action bar title is blanked; the visible heading is set on the separate titleScreen
        // text view instead.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        titleScreen.setText(getString(R.string.detalle_vacuna));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves exactly like the back button; returning true reports the navigation
        // as handled.
        onBackPressed();
        return true;
    }

    private void enableDescripcion() {
        btnMisVacunas.setEnabled(true);
    }

    private void activateDescripcion() {
        tvTitleTabVacuna.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        tvTitleTabPVA.setTextColor(ContextCompat.getColor(this, R.color.colorGray));
        vIndicatorMisVacunas.setVisibility(View.VISIBLE);
        vIndicatorPVA.setVisibility(View.GONE);
        setFragment(DESCRIPTION);
    }

    /**
     * Builds a fresh fragment on every call, even when that tab is already showing, and replaces
     * whatever sits in content_frame. For example, tapping btnPVA runs activateEnfermedades, which
     * calls setFragment(1) and swaps in EnfermedadesFragment.newInstance(vacuna).
     */
    private void setFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment newFragment = null;
        switch(position) {
            case DESCRIPTION:
                newFragment = DescripcionVacunaFragment.newInstance(vacuna);
                break;
            case ENFERMEDADES:
                newFragment = EnfermedadesFragment.newInstance(vacuna);
                break;
        }
        transaction.replace(R.id.content_frame, newFragment);
        transaction.commit();
    }

    private void enableEnfermedades() {
        btnPVA.setEnabled(true);
    }

    /**
     * Mirror of activateDescripcion: the diseases title turns primary, its indicator shows, then
     * the diseases fragment is loaded.
     */
    private void activateEnfermedades() {
        tvTitleTabVacuna.setTextColor(ContextCompat.getColor(this, R.color.colorGray));
        tvTitleTabPVA.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        vIndicatorMisVacunas.setVisibility(View.GONE);
        vIndicatorPVA.setVisibility(View.VISIBLE);
        setFragment(ENFERMEDADES);
    }

    @OnClick(R.id.btnMisVacunas)
    public void onClickDescripcion() {
        activateDescripcion();
    }

    @OnClick(R.id.btnPVA)
    public void onClickEnfermedades() {
        activateEnfermedades();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        // unused
    }
}
