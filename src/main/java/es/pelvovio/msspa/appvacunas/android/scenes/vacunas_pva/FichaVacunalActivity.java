/*
 * Vaccination record screen built on the shared PVA activity base. It shows either the PVA
 * fragment or the vaccines fragment, depending on the IS_PVA boolean in the launching intent's
 * extras. onCreate reads that flag before calling the superclass, then binds views, sets the title
 * and loads the first fragment. The class also answers the fragments' callbacks: it opens the
 * landscape activity for a beneficiary and supplies the analytics content name.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.data.entity.Beneficiario;
import es.pelvovio.msspa.appvacunas.android.scenes.landscapepva.GlobalPVAActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.landscapepva.LandscapePVAActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.pva.PVAFragment;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.vacunas.VacunasFragment;

public class FichaVacunalActivity
        extends GlobalPVAActivity
        implements PVAFragment.OnPVAFragmentInteraction, VacunasFragment.OnVacunasFragmentInteraction {

    /**
     * <p>Método llamado en la <b>creación</b> de la pantalla.</p>
     *
     * @param savedInstanceState Objeto {@link Bundle} con los datos previamente guardados.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // isPVA is set before super.onCreate runs, so the base class setup already sees the chosen
        // mode; when there are no extras the field keeps whatever value it had.
        Bundle bundleExtras = getIntent().getExtras();
        if (bundleExtras != null) {
            isPVA = bundleExtras.getBoolean(IS_PVA);
        }

        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // initNavigationHeader overwrites this title straight away, so the title shown on screen
        // depends only on isPVA.
        titleScreen.setText(getString(R.string.mi_ficha));

        // TOOLBAR
        initNavigationHeader();

        firstFragment();
    }

    /**
     * <p>Método que inicia la cabecera y la configura.</p>
     */
    private void initNavigationHeader() {
        if (isPVA) {
            titleScreen.setText(getString(R.string.plan_vacunacion_andaluz));
        } else {
            titleScreen.setText(getString(R.string.vacunas));
        }
    }

    /**
     * Método que carga el primer fragment al inicio de la Activity.
     */
    @Override
    protected void firstFragment() {
        if (isPVA) {
            setFragment(PVA);
        } else {
            setFragment(VACUNAS);
        }
    }

    @Override
    public void launchLandscape(Beneficiario beneficiario) {
        Intent showVacunasLandscape = new Intent(this, LandscapePVAActivity.class);
        // The beneficiary is passed as an extra keyed by the Beneficiario class name, and the
        // landscape activity reads it back with that same key.
        showVacunasLandscape.putExtra(Beneficiario.class.getName(), beneficiario);
        startActivity(showVacunasLandscape);
    }

    @Override
    public String getContentName() {
        return getString(R.string.analytic_name_vacunas_cardbutton);
    }

    @Override
    protected PVAFragment getPvaFragment() {
        // Each call builds a new fragment for the beneficiary held by the base class.
        return PVAFragment.newInstance(beneficiario, false);
    }
}
