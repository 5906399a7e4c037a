package it.misanor.aroma;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Singleton for GCM registration. As a receiver, it hands incoming messages to GCMIntentService.
 */
public class LibreriaNotifiche extends WakefulBroadcastReceiver {
	String SENDER_ID = "YOUR_GCM_SENDER_ID";

	public static final String EXTRA_MESSAGE = "message";
	public static final String PROPERTY_REG_ID = "registration_id";
	private static final String PROPERTY_APP_VERSION = "appVersion";
	private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	public static final String INTENT_ACTION = "it.misanor.notifica";
	public static final String INTENT_ACTION_LOCALE = "it.misanor.notificalocale"; //notifiche che hanno il sistema locale per notificare (da usare solo nei casi in cui non esiste una gestione manuale)

	public static final String TESTO = "testo";
	public static final String MESSAGE = "messaggio";
	public static final String EXTRA_PARAMS = "parametri";

	AtomicInteger msgId = new AtomicInteger();
	GoogleCloudMessaging gcm;
	private Context contesto;

	public String regid;

	private boolean nuovanotifica=false;
	private String parametri;

	private SharedPreferences prefs;
	private LibreriaNotificheHandler handler;

	private static LibreriaNotifiche instance;

	private Activity activity;



	/**
	 * Lazy creation with no locking, so it should be called from one thread.
	 */
	public static LibreriaNotifiche getInstance(){
		if (instance==null) instance=new LibreriaNotifiche();
		return instance;
	}




	public void SettaActivity(Activity attivita)
	{
		activity=attivita;
	}
	public void SettaContesto(Context contesto)
	{
		this.contesto=contesto;
	}
	public void SettaSharedPreferences(SharedPreferences prefs)
	{
		this.prefs=prefs;
	}


	/**
	 * SettaContesto and SettaSharedPreferences must be called first. The handler gets either
	 * RegidTrovato or NotificheNonSupportate, and both may follow AltriErrori. A network failure
	 * while registering gives AltriErrori(9999) alone.
	 */
	public void AvviaNotifiche(LibreriaNotificheHandler handler)
	{
		this.handler=handler;
		// Check device for Play Services APK. 
		if (checkPlayServices()) { 
			System.out.println("procedura avviata");
			// If this check succeeds, proceed with normal processing.
			gcm = GoogleCloudMessaging.getInstance(contesto);
			regid = getRegistrationId(contesto);

			if (regid.isEmpty()) {
				System.out.println("recupero regid");
				ScaricaRegID task=new ScaricaRegID();
				// The argument is ignored by doInBackground.
				task.execute("appo");
			}
			else handler.RegidTrovato(regid);
		} 
		else {
			handler.NotificheNonSupportate();
		}
	}


	public void NuovaNotifica(String parametri)
	{
		this.nuovanotifica=true;
		this.parametri=parametri;
	}




	/**
	 * Check the device to make sure it has the Google Play Services APK. If
	 * it doesn't, display a dialog that allows users to download the APK from
	 * the Google Play Store or enable it in the device's system settings.
	 */
	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(contesto);
		// Recoverable errors show the Play dialog only when an activity was set, then report the
		// code. Both error branches return false.
		if (resultCode != ConnectionResult.SUCCESS) { 
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) { 
				if (activity!=null){
					Dialog dialogo=GooglePlayServicesUtil.getErrorDialog(resultCode, activity, PLAY_SERVICES_RESOLUTION_REQUEST);
					if (dialogo!=null) dialogo.show();
				}
				handler.AltriErrori(resultCode);
			} 
			else {
				System.out.println("IL device non \u00e8 supportato");
			}
			return false;
		}

		return true;
	}

	/**
	 * Gets the current registration ID for application on GCM service, if there is one.
	 * <p>
	 * If result is empty, the registration has failed.
	 *
	 * @return registration ID, or empty string if there is no existing
	 *         registration ID.
	 */
	private String getRegistrationId(Context context) {

		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		if (registrationId.isEmpty()) {
			System.out.println("Regid non presente");
			return "";
		}
		// Check if app was updated; if so, it must clear the registration ID
		// since the existing regID is not guaranteed to work with the new
		// app version.
		int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion) {
			System.out.println("Versione cambiata");
			return "";
		}
		return registrationId;
	}

	/**
	 * @return Application's version code from the {@code PackageManager}.
	 */
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// should never happen
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	/**
	 * Stores the registration ID and the app versionCode in the application's
	 * {@code SharedPreferences}.
	 *
	 * @param context application's context.
	 * @param regId registration ID
	 */
	private void storeRegistrationId(Context context, String regId) {
		final int appVersion = getAppVersion(context);

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_REG_ID, regId);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);

		// commit is synchronous, which is fine because it is called from the background task.
		editor.commit();
	}





	public void onReceive(Context context, Intent intent) {


		// Explicitly specify that GCMIntentService will handle the intent.
		ComponentName comp = new ComponentName(context.getPackageName(),
				GCMIntentService.class.getName());
		// Start the service, keeping the device awake while it is launching.
		startWakefulService(context, (intent.setComponent(comp)));
		// Reports success to the ordered broadcast.
		setResultCode(Activity.RESULT_OK);
	}





	/**
	 * Runs on a worker thread, so the handler callbacks also arrive off the UI thread.
	 */
	public class ScaricaRegID extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... dati) {
			String msg = "";
			try {
				if (gcm == null) {
					gcm = GoogleCloudMessaging.getInstance(contesto);
				}
				regid = gcm.register(SENDER_ID);
				msg = "Device registered, registration ID=" + regid;
				// The handler is told before the id is persisted.
				handler.RegidTrovato(regid);

				// Persist the regID - no need to register again.
				storeRegistrationId(contesto, regid);
			} catch (IOException ex) {
				// 9999 marks a network failure during register, separate from the Play Services
				// codes.
				handler.AltriErrori(9999);
				msg = "Error :" + ex.getMessage();
			}
			return msg;

		}



		@Override
		protected void onPostExecute(String result) {
		}

	}
}
