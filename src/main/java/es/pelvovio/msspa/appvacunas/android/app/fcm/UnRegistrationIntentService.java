/*
 * Asks the backend to remove this device's push registration. It sends the session bearer token
 * and the notification code that registration stored in FCMPrefs. The outcome goes to the shared
 * ObservableNotifier with isRegistration false, so observers can tell it apart from registration
 * results.
 */
package es.pelvovio.msspa.appvacunas.android.app.fcm;

import android.app.IntentService;
import android.content.Intent;

import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.sas_msspa_library_android.MSSPAWebServicesManager;
import es.pelvovio.sas_msspa_library_android.models.MSSPAError;

public class UnRegistrationIntentService extends IntentService
{


	private static final String TAG = UnRegistrationIntentService.class.getSimpleName();

	public UnRegistrationIntentService()
	{
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{

		try
		{
			// Any exception, such as one caused by a missing session token, ends here silently and
			// leaves observers without a result.
			sendUnRegistrationToServer();
		}
		catch (Exception e)
		{
		}

	}

	private void sendUnRegistrationToServer()
	{
		MSSPAWebServicesManager webServicesManager = MSSPAWebServicesManager.getInstance(this);
		// The listener is set before removeRegisterDevice is called, so the callbacks of this
		// request reach it.
		webServicesManager.setOnOctopushRemoveRegisterDeviceListener(new MSSPAWebServicesManager.OnOctopushRemoveRegisterDevice() {
			@Override
			public void onOctopushRemoveRegisterDeviceResponseReceived(MSSPAError error) {
				MyApp.getInstance().getObservableNotifier().setResult(true, false);
			}

			@Override
			public void onFailOctopushRemoveRegisterDeviceReceived(MSSPAError error) {

				MyApp.getInstance().getObservableNotifier().setResult(false, false);

			}

		});
		// The same bearer and stored code that the registration sent.
		String tokenJwt = "Bearer " + MyApp.getInstance().getSession().getToken().getAccessToken();
		webServicesManager.removeRegisterDevice(tokenJwt, FCMPrefs.getIdNotificationCode());
	}
}
