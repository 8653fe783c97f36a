/*
 * Hosts one local-info screen, chosen by an int extra named tag: either the local vaccine list or
 * the local plan view. onCreate binds the views and hides the demo banner. Only when extras are
 * present does it set up the toolbar and commit the fragment. It also answers PVAFragment's
 * callbacks by switching the allowed screen orientation.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu.vacunas;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.data.entity.Beneficiario;
import es.pelvovio.msspa.appvacunas.android.scenes.BaseActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.GlobalFragment;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.MenuActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.pva.PVALocalFragment;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.pva.PVAFragment;

public class LocalInfoActivity extends BaseActivity implements PVAFragment.OnPVAFragmentInteraction{

    @BindView(R.id.demoMode)
    protected RelativeLayout demoMode;
    @BindView(R.id.title_screen)
    TextView titleScreen;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Read once in onCreate; getInt gives 0 when extras exist but hold no tag key.
     */
    int tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacuna_local);
        ButterKnife.bind(this);
        demoMode.setVisibility(View.GONE);

        // Without extras, the toolbar stays unconfigured and no fragment is added, so the content
        // frame stays empty.
        if(getIntent().getExtras() != null){
            tag = getIntent().getExtras().getInt("tag");
            initToolbar();
            setFragment(tag);
        }
    }

    /**
     * Sets the visible title along with the fragment and replaces whatever is in content_frame, so
     * a repeat call swaps screens instead of stacking them. It returns true in every case.
     */
    protected boolean setFragment(int tag){
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        GlobalFragment fragment = null;

        // Only the tags LOCAL_VACUNA and LOCAL_PVA are handled; any other value leaves fragment null
        // for the replace call.
        if(tag == MenuActivity.LOCAL_VACUNA){
            titleScreen.setText(getString(R.string.vacunas_local));
            fragment = VacunasLocalFragment.newInstance();
        }else if(tag == MenuActivity.LOCAL_PVA){
            titleScreen.setText(getString(R.string.plan_vacunacion_andaluz_actual));
            fragment = PVALocalFragment.newInstance();
        }


        fragmentTransaction.replace(R.id.content_frame, fragment);
        fragmentTransaction.commit();
        return true;
    }

    /**
     * The toolbar's up arrow behaves like the back key.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // The action bar title is blanked because titleScreen shows the title instead.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void enableScreenRotation() {
        // Full sensor allows every orientation the sensor reports, while disableScreenRotation
        // pins the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void disableScreenRotation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void launchLandscape(Beneficiario beneficiario) {

    }
}
