package es.pelvovio.msspa.appvacunas.android.app.fcm;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class FIIService extends FirebaseInstanceIdService
{

	/**
	 * Each token refresh reruns the whole registration so the backend gets the new token.
	 */
	@Override
	public void onTokenRefresh()
	{

		// Launch service in order to register this device for notifications.
		Intent intent = new Intent(this, RegistrationIntentService.class);
		startService(intent);
	}

}
