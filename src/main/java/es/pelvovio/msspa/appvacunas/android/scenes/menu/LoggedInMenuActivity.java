/*
 * Shows the signed-in navigation drawer and its content area, with the beneficiary list as the
 * default section. On creation it builds the drawer, swaps the login controls for a close-session
 * button and reopens the section stored in MenuActivity.ACTUAL_FRAGMENT. Each setFragment call
 * first lets MenuActivity handle its shared sections, and any position it declines is shown as
 * BeneficiariosFragment. Closing the session, from the drawer button or from the beneficiary
 * fragment, clears the app session and hands over to LogoutMenuActivity.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.app.GlobalInfo;
import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.beneficiarios.BeneficiariosFragment;
import es.pelvovio.msspa.appvacunas.android.scenes.preferences.PreferencesActivity;

public class LoggedInMenuActivity extends MenuActivity implements BeneficiariosFragment.OnBeneficiarioFragmentInteraction {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMenu();
		initView();
		// ACTUAL_FRAGMENT is static, so this reopens the section last chosen in any menu activity;
		// while it is still 0 the switch below falls to its default and shows the beneficiary
		// list.
		setFragment(LoggedInMenuActivity.ACTUAL_FRAGMENT);
	}

	@Override
	protected int getContentView () {
		return R.layout.activity_menu_logged;
	}

	private void initView() {
		btnCloseSession.setVisibility(View.VISIBLE);
		btnCloseSession.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeSession();
			}
		});

		btnSesion.setVisibility(View.GONE);
		ivSesion.setVisibility(View.GONE);
	}

	@Override
	protected boolean setFragment(int position) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		// The parent returns false for positions it does not handle, such as HOME_FRAGMENT (1),
		// and only then is the beneficiary list committed here.
		boolean fragmentTransaction = super.setFragment(position);
		if(!fragmentTransaction){
			BeneficiariosFragment fragment;
			FragmentTransaction ft = fragmentManager.beginTransaction();
			titleScreen.setText(getString(R.string.title_beneficiarios));
			checkDemoMode(false);
			switch (position) {
				default:
				case LoggedInMenuActivity.HOME_FRAGMENT:
					fragment = BeneficiariosFragment.newInstance();
					break;
			}
			ft.replace(R.id.content_frame, fragment);
			ft.commit();
		}
		return true;
	}

	private void closeSession() {
		// The session is cleared before the logged-out menu starts, and finish() drops this
		// activity from the back stack.
		MyApp.getInstance().clearSession();
		startActivity(new Intent(this, LogoutMenuActivity.class));
		finish();
	}

	@OnClick(R.id.btnInicio)
	public void onClickInicio() {
		setFragment(LoggedInMenuActivity.HOME_FRAGMENT);
		closeDrawer();
	}

	@OnClick(R.id.btnVacunas)
	public void onClickVacunas() {
		setFragment(LoggedInMenuActivity.LOCAL_VACUNA);
	}

	@OnClick(R.id.btnPVA)
	public void onClickPVA() {
		setFragment(LoggedInMenuActivity.LOCAL_PVA);
	}

	@OnClick(R.id.btnNotificaciones)
	public void onClickBtnNotificaciones() {
		// In demo mode the preferences screen is refused with a long toast.
		if(!GlobalInfo.demoMode){
			startActivity(new Intent(LoggedInMenuActivity.this, PreferencesActivity.class));
		} else {
			Toast.makeText(LoggedInMenuActivity.this, getString(R.string.no_prefs_demo), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void closeSessionFromBeneficiario() {
		closeSession();
	}
}
