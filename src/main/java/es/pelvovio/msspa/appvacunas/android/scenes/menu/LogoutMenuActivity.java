/*
 * Shows the signed-out menu and runs both sign-in paths. A real sign-in starts MainActivity for a
 * result; onActivityResult then reads a returned URI into the shared session through checkIntent,
 * or falls back to a token stored as JSON in shared preferences, and opens LoggedInMenuActivity
 * once a session exists. A demo sign-in, chosen from the options menu, builds a session locally,
 * opens the logged-in menu and finishes this activity.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.menu;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.app.GlobalInfo;
import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.msspa.appvacunas.android.app.msspa.Constants;
import es.pelvovio.msspa.appvacunas.android.app.msspa.SharedPreferencesHandler;
import es.pelvovio.msspa.appvacunas.android.app.msspa.Utils;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.home.HomeFragment;
import es.pelvovio.msspa.appvacunas.android.scenes.msspascences.MainActivity;
import es.pelvovio.sas_msspa_library_android.models.MSSPAError;
import es.pelvovio.sas_msspa_library_android.models.MSSPAToken;

public class LogoutMenuActivity extends MenuActivity implements HomeFragment.OnHomeFragmentInteractionListener {
	private MenuItem demoMenuItem;
	/**
	 * This field hides MenuActivity.titleScreen; both are bound to the title_screen view, and this
	 * class's setFragment writes through this one.
	 */
	@BindView(R.id.title_screen)
	TextView titleScreen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initView();
		GlobalInfo.demoMode = false;
		setFragment(MenuActivity.HOME_FRAGMENT);
	}

	private void initView() {
		initMenu();
		btnCloseSession.setVisibility(View.GONE);
		tvTitle.setText(R.string.login);
		btnSesion.setVisibility(View.VISIBLE);
		ivUser.setVisibility(View.INVISIBLE);
		ivSesion.setVisibility(View.VISIBLE);

		demoMode.setVisibility(View.GONE);
		tvSubtitle.setVisibility(View.GONE);

		btnSesion.setOnClickListener(view -> onClickHomeLogin(false));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		// Kept so setFragment can show the item only on the home section; it is null until this
		// callback runs, hence the null check there.
		demoMenuItem = menu.findItem(R.id.action_demo_mode);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Every selection returns true without reaching MenuActivity's handler; only the demo item
		// triggers an action.
		if(id == R.id.action_demo_mode) {
			onClickHomeLogin(true);
		}
		return true;
	}

	@Override
	protected boolean setFragment(int position) {
		boolean fragmentTransaction = super.setFragment(position);
		if(demoMenuItem!=null) {
			// Read after super.setFragment has stored the new position, so visibility matches the
			// section being opened.
			if(MenuActivity.ACTUAL_FRAGMENT == MenuActivity.HOME_FRAGMENT) {
				demoMenuItem.setVisible(true);
			}else{
				demoMenuItem.setVisible(false);
			}
		}
		if(!fragmentTransaction){
			HomeFragment fragment = null;
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			switch (position) {
				default:
					if(position == HOME_FRAGMENT) {
						titleScreen.setText(getString(R.string.inicio));
						fragment = HomeFragment.newInstance();
					}
					break;
			}
			ft.replace(R.id.content_frame, fragment);
			ft.commit();
		}
		return true;
	}
	@Override
	public void onClickHomeLogin(boolean demo) {
		// Set before either path so that initMenu in the next menu activity chooses the demo or
		// signed-in header from it.
		GlobalInfo.demoMode = demo;
		if(!demo) {
			// The reply arrives in onActivityResult under MainActivity.REQUEST_CODE.
			startActivityForResult(new Intent(LogoutMenuActivity.this, MainActivity.class), MainActivity.REQUEST_CODE);
		} else {
			this.initDemoSession();
			startActivity(new Intent(LogoutMenuActivity.this, LoggedInMenuActivity.class));
			finish();
		}
	}

	private void initDemoSession() {
		MSSPAToken token = new MSSPAToken("YOUR_DEMO_ACCESS_TOKEN", "Bearer", "3600", Constants.APP_SCOPE, false);

		// An existing session is cleared first so the demo token replaces it.
		if(Utils.isLogged()) {
			MyApp.getInstance().clearSession();
		}
		MyApp.getInstance().getSession().setToken(token);
		MyApp.getInstance().getSession().setExpiredDate(Utils.getExpiredData(token));
		// Type 2 is set for this locally built session; the stored-token path below sets 3.
		MyApp.getInstance().getSession().setAuthenticateType(2);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful reply from MainActivity carrying a data URI is parsed; every other
		// result, including other request codes or a cancelled login, goes to the stored-token
		// fallback.
		if(requestCode == MainActivity.REQUEST_CODE && resultCode == RESULT_OK && data.getData() != null) {
			Uri uri = data.getData();
			checkIntent(uri);
			// The logged-in menu opens only if checkIntent left a session; unlike the demo path
			// this activity is not finished.
			if(Utils.isLogged()) {
				startActivity(new Intent(LogoutMenuActivity.this, LoggedInMenuActivity.class));
			}
		}
		else {
			String tokenDni = SharedPreferencesHandler.getPreferenceString(LogoutMenuActivity.this, Constants.PREF_MSSPA_TOKEN_DNI, "");
			if (!tokenDni.isEmpty()) {
				MSSPAToken token = (new Gson()).fromJson(tokenDni, MSSPAToken.class);
				MyApp.getInstance().getSession().setToken(token);
				MyApp.getInstance().getSession().setExpiredDate(Utils.getExpiredData(token));
				MyApp.getInstance().getSession().setAuthenticateType(3);
				// The stored token is blanked once loaded, so it is applied at most once.
				SharedPreferencesHandler.setPreferenceString(LogoutMenuActivity.this, Constants.PREF_MSSPA_TOKEN_DNI, "");
				startActivity(new Intent(LogoutMenuActivity.this, LoggedInMenuActivity.class));
			}
		}
	}

	private void checkIntent(Uri uri) {
		// Only URIs whose scheme equals Constants.APP_BASE_KEY, ignoring case, are read.
		if (uri.getScheme() != null && uri.getScheme().equalsIgnoreCase(Constants.APP_BASE_KEY))
		{
			// The status parameter picks the outcome: ok builds a token from the query, error
			// shows a dialog, and any other value does nothing.
			if (uri.getQueryParameter("status").equals("ok"))
			{
				// The pin flag defaults to false when the parameter is absent.
				MSSPAToken token = new MSSPAToken(uri.getQueryParameter("accessToken"), uri.getQueryParameter("tokenType"), uri.getQueryParameter("expiresIn"), uri.getQueryParameter("scope"), uri.getBooleanQueryParameter("pin", false));
				MyApp.getInstance().getSession().setToken(token);
				MyApp.getInstance().getSession().setExpiredDate(Utils.getExpiredData(token));
			}
			else if (uri.getQueryParameter("status").equals("error"))
			{
				MSSPAError error = new MSSPAError(1, uri.getQueryParameter("type"), uri.getQueryParameter("code"), uri.getQueryParameter("message"));
				Log.d("MSSPABase", "Error obtenido en la respuesta: " + error.getMessage());
				final Dialog dialog = Utils.configureDialog(error.getMessage(), this);
				Button btnDialogCerrar = dialog.findViewById(R.id.btnDialogAccept);
				// Accepting the dialog clears the session, if any, before dismissing it.
				btnDialogCerrar.setOnClickListener(view -> {
					if (MyApp.getInstance().getSession() != null) {
						MyApp.getInstance().getSession().clear();
					}
					dialog.dismiss();
				});
				dialog.show();
			}
		}
	}

	@OnClick(R.id.btnInicio)
	public void onClickInicio() {
		setFragment(LoggedInMenuActivity.HOME_FRAGMENT);
		closeDrawer();
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_menu_logout;
	}
}
