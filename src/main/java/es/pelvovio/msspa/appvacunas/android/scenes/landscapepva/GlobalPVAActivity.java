/*
 * Abstract base for the vaccine and PVA screens. onCreate sets the layout, binds views and reads
 * the beneficiary and user flag from the intent extras, then builds the beneficiary card, toolbar
 * and demo banner. Each subclass picks its first fragment through firstFragment, which calls
 * setFragment with VACUNAS or PVA to swap the single fragment in content_frame. The class also
 * answers both fragments' callbacks, locking or freeing rotation and opening FichaVacunalActivity
 * with the same beneficiary and flags.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.landscapepva;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.app.GlobalInfo;
import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.msspa.appvacunas.android.app.tools.CalculationTools;
import es.pelvovio.msspa.appvacunas.android.app.tools.ResourceTools;
import es.pelvovio.msspa.appvacunas.android.data.entity.Beneficiario;
import es.pelvovio.msspa.appvacunas.android.scenes.GlobalActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.FichaVacunalActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.pva.PVAFragment;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.vacunas.VacunasFragment;

public abstract class GlobalPVAActivity extends GlobalActivity implements PVAFragment.OnPVAFragmentInteraction, VacunasFragment.OnVacunasFragmentInteraction {

    /**
     * Intent extra keys, also used when goToPVA starts FichaVacunalActivity.
     */
    public static final String IS_USER = "isUser";
    public static final String IS_PVA = "isPVA";
    /**
     * Indexes accepted by setFragment.
     */
    protected static final int VACUNAS = 0;
    protected static final int PVA = 1;

    @BindView(R.id.demoMode)
    protected RelativeLayout demoMode;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.cardImage)
    protected ImageView cardImage;
    @BindView(R.id.cardTitle)
    protected TextView cardTitle;
    @BindView(R.id.cardSubtitle)
    protected TextView cardSubtitle;
    @BindView(R.id.title_screen)
    protected TextView titleScreen;
    @BindView(R.id.containerCardUser)
    RelativeLayout containerCardUser;


    /**
     * Read from the extras under Beneficiario's class name; it stays null when there are no
     * extras, and a null value hides the card.
     */
    protected Beneficiario beneficiario;
    protected boolean isUser=false;
    protected Boolean isPVA=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vacunas_pva);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // With no extras initView never runs, so the card, toolbar and demo banner keep whatever
        // state the layout gives them.
        if(bundle!=null){

            beneficiario = (Beneficiario)bundle.get(Beneficiario.class.getName());
            isUser = bundle.getBoolean(IS_USER);
            initView();
        }

    }

    protected void initView(){
        if(beneficiario==null){
           containerCardUser.setVisibility(View.GONE);
        }else{
            initBeneficiarioCard();
        }
        initToolbar();
        checkDemoMode();
    }

    /**
     * Método a implementar por cada una de las actividades para cargar el primer fragment
     */
    protected abstract void firstFragment();

    private void checkDemoMode() {
        if (GlobalInfo.demoMode) {
            demoMode.setVisibility(View.VISIBLE);
        } else {
            demoMode.setVisibility(View.GONE);
        }
    }

    /**
     * The subtitle joins getNusha() and the month text derived from the birth date with "  |  ";
     * for example, values AN1 and 7 meses give "AN1  |  7 meses".
     */
    private void initBeneficiarioCard() {
        Picasso.with(this).load(ResourceTools.getResourceFromBeneficiario(beneficiario)).into(cardImage);
        cardTitle.setText(beneficiario.getNombre());

        String month = CalculationTools.getMonthByBirthDateString(MyApp.getInstance().getContext(),beneficiario.getBirthDate(),false);
        String subtitle = beneficiario.getNusha() + "  |  " + month;
        cardSubtitle.setText(subtitle);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // Home-as-up shows the back arrow; onOptionsItemSelected finishes the activity for any
        // item, this one included.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    protected void setFragment(int fragmentIndex) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = null;
        switch(fragmentIndex){
            case VACUNAS:
                fragment = VacunasFragment.newInstance(beneficiario);
                break;
            case PVA:
                fragment = getPvaFragment();
                break;
            default:
                break;
        }
        // replace leaves only the new fragment in content_frame, and without addToBackStack the
        // back button does not undo the swap.
        transaction.replace(R.id.content_frame, fragment);
        transaction.commit();
    }

    /**
     * Hook that subclasses can override to supply a different PVA fragment; setFragment(PVA)
     * always goes through it.
     */
    protected PVAFragment getPvaFragment(){
        return PVAFragment.newInstance(beneficiario, true);
    }


    /**
     * The fragments call these: PORTRAIT locks the screen, while FULL_SENSOR lets it follow the
     * device in all four orientations.
     */
    @Override
    public void disableScreenRotation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void enableScreenRotation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }


    @Override
    public void goToPVA() {
        // Passes IS_PVA as true along with the current beneficiary and isUser, so the next screen
        // gets the same context.
        Intent i = new Intent(this, FichaVacunalActivity.class);
        i.putExtra(IS_PVA,true);
        i.putExtra(Beneficiario.class.getName(),beneficiario);
        i.putExtra(IS_USER,isUser);

        startActivity(i);
    }
}
