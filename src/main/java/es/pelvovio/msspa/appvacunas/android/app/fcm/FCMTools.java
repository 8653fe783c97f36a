/*
 * Gates push registration on Google Play services. Each public method checks availability first
 * and starts the matching IntentService only when the services are present. That service then does
 * the network work. When the services are missing, the user sees a resolvable-error dialog or a
 * not-supported toast, and nothing is started.
 */
package es.pelvovio.msspa.appvacunas.android.app.fcm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.app.MyApp;

public class FCMTools
{
	private static boolean checkPlayServices(Context context)
	{
		GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
		int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
		if (resultCode != ConnectionResult.SUCCESS)
		{
			if (apiAvailability.isUserResolvableError(resultCode))
			{
				// The context is cast to Activity, so callers must pass an Activity whenever the
				// error can be resolved.
				apiAvailability.getErrorDialog(((Activity) context), resultCode, MyApp.PLAY_SERVICES_RESOLUTION_REQUEST).show();
			}
			else
			{
				Toast.makeText(context, context.getString(R.string.not_supported), Toast.LENGTH_LONG).show();
			}
			// Both failure branches return false, so after the user fixes the problem the register
			// or unregister call must be made again.
			return false;
		}
		return true;
	}

	public static void registerDeviceForNotification(Context context)
	{
		if (checkPlayServices(context))
		{
			// Start IntentService to register this device for notifications.
			Intent serviceIntent = new Intent(context, RegistrationIntentService.class);
			context.startService(serviceIntent);
		}
	}

	public static void unregisterDeviceForNotification(Context context)
	{
		if (checkPlayServices(context))
		{
			// Start IntentService to unregister this device from notifications.
			Intent serviceIntent = new Intent(context, UnRegistrationIntentService.class);
			context.startService(serviceIntent);
		}
	}
}
