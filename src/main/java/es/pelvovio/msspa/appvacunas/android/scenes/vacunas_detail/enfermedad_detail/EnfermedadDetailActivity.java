/*
 * Shows the detail screen for one Enfermedad passed in the launching Intent. onCreate binds the
 * views, reads the entity from the extras, writes its name into the header text, sets up the
 * toolbar and then loads EnfermedadDetailFragment for that entity into content_frame. The
 * toolbar's own title is blanked and the screen title is shown in a separate TextView, while the
 * up arrow acts as back.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.vacunas_detail.enfermedad_detail;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.data.entity.Enfermedad;
import es.pelvovio.msspa.appvacunas.android.scenes.BaseActivity;

public class EnfermedadDetailActivity extends BaseActivity{

    Enfermedad enfermedad;
    /**
     * Id of the only fragment setFragment knows how to build.
     */
    private final static int DESCRIPTION = 0;

    @BindView(R.id.tvEnfermedadName) TextView tvEnfermedadName;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.title_screen) TextView titleScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enfermedad_detail);
        ButterKnife.bind(this);

        // Without extras only the bound layout is shown, and the name, toolbar and fragment are
        // left as the layout defines them.
        if (getIntent().getExtras() != null) {

            // The key is the class name, matching the extra EnfermedadesFragment puts when a row
            // is clicked.
            enfermedad = (Enfermedad) getIntent().getExtras().get(Enfermedad.class.getName());

            tvEnfermedadName.setText(enfermedad.getEnfermedad());

            initToolbar();
            setFragment(DESCRIPTION);
        }
    }

    private void setFragment(int fragmentId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        Fragment fragment = null;

        switch (fragmentId) {

            case DESCRIPTION:
                fragment = EnfermedadDetailFragment.newInstance(enfermedad);
                break;

        }

        ft.replace(R.id.content_frame, fragment);
        ft.commit();

    }

    private void initToolbar() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        titleScreen.setText(getString(R.string.detalle_enfermedad));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
