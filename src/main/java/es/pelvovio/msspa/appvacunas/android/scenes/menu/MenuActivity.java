/*
 * Base for the signed-in and signed-out menu screens: it inflates the subclass's layout, binds
 * views, and supplies the navigation drawer, its header and three shared sections. Subclasses
 * return their layout from getContentView, call initMenu after super.onCreate, and override
 * setFragment, calling this version first. It records the chosen section in the static
 * ACTUAL_FRAGMENT and returns false for positions it does not handle, so the subclass supplies
 * that content. The drawer header is filled asynchronously through BeneficiariosManager.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.app.GlobalInfo;
import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.msspa.appvacunas.android.app.msspa.Utils;
import es.pelvovio.msspa.appvacunas.android.app.tools.ResourceTools;
import es.pelvovio.msspa.appvacunas.android.data.BusinessCallback;
import es.pelvovio.msspa.appvacunas.android.data.entity.Beneficiario;
import es.pelvovio.msspa.appvacunas.android.scenes.BaseActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.GlobalFragment;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.acercade.AcercaDeFragment;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.beneficiarios.BeneficiariosManager;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.pva.PVALocalFragment;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.vacunas.VacunasLocalFragment;
import es.pelvovio.msspa.appvacunas.android.scenes.tutorial.TutorialActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.pva.PVAFragment;
import es.pelvovio.msspa.appvacunas.android.scenes.vacunas_pva.vacunas.VacunasFragment;

import java.util.List;

public abstract class MenuActivity extends BaseActivity
		implements VacunasFragment.OnVacunasFragmentInteraction, PVAFragment.OnPVAFragmentInteraction {
	public static final int HOME_FRAGMENT = 1;
	public static final int LOCAL_VACUNA = 2;
	public static final int LOCAL_PVA = 3;
	public static final int ACERCA_DE_FRAGMENT = 4;

	/**
	 * Static, so the current section is shared by every menu activity in the process and survives
	 * switching between them; it is 0 until the first setFragment call.
	 */
	public static int ACTUAL_FRAGMENT;

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.btnCloseSession)
	ImageButton btnCloseSession;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.tvSubtitle)
	TextView tvSubtitle;
	@BindView(R.id.ivUser)
	ImageView ivUser;
	@BindView(R.id.ivSesion)
	ImageView ivSesion;
	@BindView(R.id.btnSesion)
	ImageButton btnSesion;
	@BindView(R.id.demoMode)
	RelativeLayout demoMode;
	@BindView(R.id.title_screen)
	TextView titleScreen;
	ActionBarDrawerToggle toggle;
	@BindView(R.id.app_verion_menu)
	TextView appVerionMenu;

	protected abstract int getContentView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before ButterKnife.bind, which looks up the annotated views in
		// it.
		setContentView(getContentView());
		ButterKnife.bind(this);
		// The toolbar title is blanked; the section name goes in titleScreen instead.
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
	}

	@Override
	public void onBackPressed() {
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		// Back first closes an open drawer and only otherwise asks whether to leave.
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			showExitDialog();
		}
	}

	private void showExitDialog() {
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which){
					case DialogInterface.BUTTON_POSITIVE:
						exitFromApp();
						break;

					case DialogInterface.BUTTON_NEGATIVE:
						break;
				}
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.message_confirm_exit)).setPositiveButton(getString(R.string.yes), dialogClickListener)
				.setNegativeButton(getString(R.string.no), dialogClickListener).show();
	}

	private void exitFromApp() {
		// moveTaskToBack sends the whole task to the background rather than finishing the
		// activity.
		moveTaskToBack(true);
	}

	protected void closeDrawer() {
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed with no action; other items get the default handling.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	protected void initMenu() {
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		// The toggle links the drawer to the toolbar's navigation button; syncState makes its icon
		// match the drawer's current state.
		this.toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.addDrawerListener(this.toggle);
		this.toggle.syncState();

		NavigationView navigationView = findViewById(R.id.nav_view);
		// A null tint list keeps the drawer item icons in their own colours.
		navigationView.setItemIconTintList(null);
		this.setVersionApp();

		// Only a real signed-in session fetches the header from the service; otherwise
		// configDemoMenu runs, which acts only in demo mode.
		if(Utils.isLogged() && !GlobalInfo.demoMode)
			this.configLoggedMenu();
		else
			this.configDemoMenu();
	}

	private void setVersionApp() {
		String version = "";
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// If the package lookup fails the version stays empty and the label reads just "v".
		appVerionMenu.setText("v" + version);
	}

	private void configDemoMenu() {
		if(GlobalInfo.demoMode) {
			BeneficiariosManager.getBeneficiarios(new BusinessCallback<List<Beneficiario>>() {
				@Override
				public void success(List<Beneficiario> result) {
					// Only the first beneficiary is shown; a null or empty list, or a failure,
					// leaves the header unchanged.
					if(result!=null && !result.isEmpty()) {
						Beneficiario beneficiario = result.get(0);
						tvTitle.setText(beneficiario.getNombre());
						tvSubtitle.setText(beneficiario.getNusha());
					}
				}

				@Override
				public void failure(Object error) {

				}
			});
		}
	}

	private void configLoggedMenu() {
		// Needs a session token, which initMenu checks with Utils.isLogged() before calling here.
		String token = MyApp.getInstance().getSession().getToken().getAccessToken();

		BeneficiariosManager.getConsultaCorta(token, new BusinessCallback<Beneficiario>() {
			@Override
			public void success(Beneficiario result) {

				// ResourceTools picks an image resource from the beneficiary, which Picasso loads
				// into the header.
				int res = ResourceTools.getResourceFromBeneficiario(result);

				tvTitle.setText(result.getNombre());
				tvSubtitle.setText(result.getNusha());
				Picasso.with(getBaseContext()).load(res).into(ivUser);
			}

			@Override
			public void failure(Object error) {
				Log.e("SERVICE_ERROR", getResources().getString(R.string.error_download_service));
			}
		});
	}

	@OnClick(R.id.btnAcercaDe)
	public void onClickAcercaDe() {
		setFragment(MenuActivity.ACERCA_DE_FRAGMENT);
	}

	@OnClick(R.id.btnTutorial)
	public void onClickTutorial() {
		startActivity(new Intent(MenuActivity.this, TutorialActivity.class));
		// The menu is finished, so Back from the tutorial does not return to it.
		finish();
	}

	protected void checkDemoMode(boolean isHome) {
		// The demo banner shows only in demo mode on a non-home section; this class's setFragment
		// passes true, the beneficiary list passes false.
		if(GlobalInfo.demoMode && !isHome) {
			demoMode.setVisibility(View.VISIBLE);
		} else {
			demoMode.setVisibility(View.GONE);
		}
	}

	protected boolean setFragment(int position) {
		boolean fragmentTransaction = false;
		// Stored before the switch, so the position is recorded even when this method declines it.
		ACTUAL_FRAGMENT = position;
		FragmentManager fragmentManager = getSupportFragmentManager();

		GlobalFragment fragment;
		FragmentTransaction ft = fragmentManager.beginTransaction();
		checkDemoMode(true);
		switch (position) {
			default:
				fragment = null;
				break;
			case MenuActivity.LOCAL_VACUNA:
				titleScreen.setText(getString(R.string.vacunas_local));
				fragment = VacunasLocalFragment.newInstance();
				break;
			case MenuActivity.LOCAL_PVA:
				titleScreen.setText(getString(R.string.plan_vacunacion_andaluz_actual));
				fragment = PVALocalFragment.newInstance();
				break;
			case MenuActivity.ACERCA_DE_FRAGMENT:
				titleScreen.setText(getString(R.string.acercade));
				fragment = AcercaDeFragment.newInstance();
				break;
		}

		// Only LOCAL_VACUNA, LOCAL_PVA and ACERCA_DE_FRAGMENT produce a fragment, which then
		// replaces content_frame after the drawer closes; any other position, HOME_FRAGMENT (1)
		// included, returns false with nothing committed.
		if(fragment != null) {
			fragmentTransaction = true;
		}

		if (fragmentTransaction) {
			closeDrawer();
			ft.replace(R.id.content_frame, fragment);
			ft.commit();
			return true;
		}
		return fragmentTransaction;
	}

	@Override
	public void disableScreenRotation() {
		// Locks the screen to portrait until enableScreenRotation lets the sensor choose again.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	public void enableScreenRotation() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
	}

	@Override
	public void goToPVA() {

	}

	@Override
	public void launchLandscape(Beneficiario beneficiario) {

	}

}
