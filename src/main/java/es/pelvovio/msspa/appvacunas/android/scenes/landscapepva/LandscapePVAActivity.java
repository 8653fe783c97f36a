/*
 * Landscape screen for the vaccination plan: it shows the PVA fragment on creation, sets the
 * title, and closes itself once the device is back in portrait.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.landscapepva;

import android.content.res.Configuration;
import android.os.Bundle;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.data.entity.Beneficiario;

/**
 * Activity que contiene el PVA
 */
public class LandscapePVAActivity extends GlobalPVAActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the layout and binds the views, so titleScreen is usable only after
        // it.
        super.onCreate(savedInstanceState);

        firstFragment();

        titleScreen.setText(getString(R.string.plan_vacunacion_andaluz));

    }

    @Override
    protected void firstFragment() {
        setFragment(PVA);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is read from the current resources rather than from newConfig; portrait
        // finishes the activity and returns to the caller.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            finish();
        }
    }


    @Override
    public void launchLandscape(Beneficiario beneficiario) {}

    @Override
    public String getContentName() {
        return getString(R.string.analytic_name_pva_horizontal);
    }

}
