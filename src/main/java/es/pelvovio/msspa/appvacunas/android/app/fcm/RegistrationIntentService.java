/*
 * Gets the Firebase messaging token on the IntentService worker thread and stores it through
 * FCMPrefs. It then sends that token to the backend along with the session's bearer token. The
 * backend's answer goes to the app-wide ObservableNotifier with isRegistration true, which lets
 * observers tell it apart from unregistration results. FCMTools and the token-refresh service both
 * start it.
 */
package es.pelvovio.msspa.appvacunas.android.app.fcm;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.sas_msspa_library_android.MSSPAWebServicesManager;
import es.pelvovio.sas_msspa_library_android.models.MSSPAError;

public class RegistrationIntentService extends IntentService
{

	private static final String TAG = RegistrationIntentService.class.getSimpleName() ;

	public RegistrationIntentService()
	{
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		try
		{
			String token = FirebaseInstanceId.getInstance().getToken();
			Log.i(TAG, "FCM Registration Token obtained");

			// The token is stored before sending so that UnRegistrationIntentService can later
			// send the same code.
			FCMPrefs.setIdNotificationCode(token);

			sendRegistrationToServer();
		}
		catch (Exception e)
		{
			// Failures thrown here are only logged, and observers get no result for them.
			Log.d(TAG, "Failed to complete token refresh", e);

		}
	}

	/**
	 * Listens for the result of the device registration on the backend.
	 */
	private void sendRegistrationToServer()
	{
		// Without a session token the header value stays just this prefix, and the request is
		// still sent.
		String tokenJwt = "Bearer ";

        if(MyApp.getInstance() != null && MyApp.getInstance().getSession()!=null && MyApp.getInstance().getSession().getToken() != null) {

			final String resultValue = MyApp.getInstance().getSession().getToken().getAccessToken();

			if (resultValue != null) {

				tokenJwt += resultValue;

			}
		}
		String individualIdNotificationCode= FCMPrefs.getIdNotificationCode();

		MSSPAWebServicesManager webServicesManager = MSSPAWebServicesManager.getInstance(this);
		// The listener goes on the manager before registerDevice is called, so this request's
		// callbacks reach it.
		webServicesManager.setOnOctopushRegisterDeviceReceiveListener(new MSSPAWebServicesManager.OnOctopushRegisterDeviceListener(){
			@Override
			public void onOctopushRegisterDeviceResponseReceived(MSSPAError error)
			{
			    Log.d(TAG, "Complete token refresh", null);

				// The error argument is ignored; reaching this callback counts as success.
				MyApp.getInstance().getObservableNotifier().setResult(true, true);
			}
			@Override
			public void onFailOctopushRegisterDeviceReceived(MSSPAError error)
			{
				Log.d(TAG, "Failed to complete token refresh", null);
				MyApp.getInstance().getObservableNotifier().setResult(false, true);
			}

		});
		webServicesManager.registerDevice(tokenJwt, individualIdNotificationCode);
	}
}
