package es.pelvovio.msspa.appvacunas.android.app.fcm;

import android.content.Context;
import android.content.SharedPreferences;

import es.pelvovio.msspa.appvacunas.android.app.MyApp;

public class FCMPrefs
{

	/**
	 * The key of the ID notification code
	 */
	public static final String ID_NOTIFICATION_CODE = "fcmprefs-IdNotificationCode";

	/**
	 *
	 * @return the stored notification code, or null if none
	 */
	protected static String getIdNotificationCode()
	{
		// Uses a private file named after this class, kept apart from the default preferences used
		// by SharedPreferencesHandler.
		SharedPreferences fcmPrefs=MyApp.getInstance().getApplicationContext()
				.getSharedPreferences(FCMPrefs.class.getName(), Context.MODE_PRIVATE);
		// Returns null until a token has been stored.
		return fcmPrefs.getString(ID_NOTIFICATION_CODE, null);
	}

	/**
	 *
	 * @param idNotificationCode the notification code to store
	 */
	protected static void setIdNotificationCode(String idNotificationCode)
	{
		SharedPreferences fcmPrefs=MyApp.getInstance().getApplicationContext()
				.getSharedPreferences(FCMPrefs.class.getName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor=fcmPrefs.edit();
		prefEditor.putString(ID_NOTIFICATION_CODE, idNotificationCode);
		// commit writes synchronously, so a read that follows in the same thread sees the new
		// value.
		prefEditor.commit();
	}

}
