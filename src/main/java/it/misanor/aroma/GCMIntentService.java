package it.misanor.aroma;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import java.util.List;

/**
 * IntentService responsible for handling GCM messages.
 */
public class GCMIntentService extends IntentService {
	
	/**
	 * Action of the broadcast sent by displayMessage, which receivers filter on.
	 */
	static final String DISPLAY_MESSAGE_ACTION ="it.misanor.aroma.DISPLAY_MESSAGE";

	static final String EXTRA_MESSAGE = "message";
	
	NotificationCompat.Builder builder;
	
	public static final int NOTIFICATION_ID = 1;

	
	/**
	 * IntentService uses this string as its worker thread name.
	 */
	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}
	/**
	 * Method called on device registered
	 **/
	protected void onRegistered(Context context, String registrationId) {

		displayMessage(context, "Your device registred with GCM");
		// Stores the registration id in the application's ARCHIVIO.
		ARCHIVIO STORE=((ApplicationSENSORE)this.getApplicationContext()).STORE;
		STORE.SalvaRegid(registrationId);
	
	}

	/**
	 * Method called on device unregistred
	 * */
	protected void onUnregistered(Context context, String registrationId) {
	
	}
	/**
	 * Method called on Receiving a new message
	 * */
	protected void onMessage(Context context, Intent intent) {
		// Reads extras "testo" and "chiave". Both pause states save the key before broadcasting
		// and notifying.
		String message = intent.getExtras().getString("testo");
			String chiave=intent.getExtras().getString("chiave");
			ARCHIVIO STORE=((ApplicationSENSORE)this.getApplicationContext()).STORE;
			
			String chiaveletta=STORE.LeggiChiaveNotifica();
			System.out.println("Chiave letta :"+chiaveletta +" \nChiave ricevuta :"+ chiave);
			if(STORE.LeggiPausa()){
			
				STORE.SalvaChiaveNotifica(chiave);

				displayMessage(context, message);

				generateNotification(context, message,chiave);
				
			}else
			{
				STORE.SalvaChiaveNotifica(chiave);

				displayMessage(context, message);

				generateNotification(context, message,chiave);
				
			}
	
	}

	/**
	 * Method called on receiving a deleted message
	 * */
	protected void onDeletedMessages(Context context, int total) {
		
	}

	/**
	 * Method called on Error
	 * */
	public void onError(Context context, String errorId) {
	
	}

	protected boolean onRecoverableError(Context context, String errorId) {
		return false;
	}

	static void displayMessage(Context context, String message) {
		System.out.println("NOTIFICA : "+message);
		// Goes to every receiver registered for DISPLAY_MESSAGE_ACTION, carrying the text under
		// EXTRA_MESSAGE.
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}

	/**
	 * Create a notification to inform the user that server has sent a message.
	 */
	private static void generateNotification(Context context, String message,String chiave) {
		int icon = R.drawable.icona;
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, message, when);
		// Vibrate
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		
		String title = context.getString(R.string.app_name);
		
		Intent notificationIntent = new Intent(context, HomeActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses a running HomeActivity instead of stacking a new one.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				   Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// set intent so it does not start a new activity
		PendingIntent intent =
				PendingIntent.getActivity(context, 0, notificationIntent, 0);
		notification = new NotificationCompat.Builder(context).setSmallIcon(icon).setTicker(message).setWhen(when).setContentTitle(title).setContentText(message).setContentIntent(intent).setDefaults(notification.defaults).build();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		
		// Play default notification sound
		notification.defaults|=Notification.DEFAULT_SOUND;

		// Fixed id 0, so each notification from here replaces the previous one.
		notificationManager.notify(0, notification);		
	}

	/**
	 * Expects extras "testo" and "parametri". A notification is raised only when the app is not
	 * in the foreground or the keyguard is showing.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		
		String message = intent.getExtras().getString("testo");
		
		String parametri=intent.getExtras().getString("parametri");
		
		System.out.println("Dati notifica :"+intent.getExtras());
		
		KeyguardManager kgMgr = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE); 
		boolean showing = kgMgr.inKeyguardRestrictedInputMode(); 

		ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		// The app is in front when its own process runs at foreground importance.
		boolean primopiano = false;
		List< ActivityManager.RunningAppProcessInfo > processi = am.getRunningAppProcesses();
		if (processi != null)
			for (ActivityManager.RunningAppProcessInfo processo : processi)
				if (processo.processName.equalsIgnoreCase("it.misanor.aroma") && processo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
					primopiano = true;

		// Notifica solo se l'app non è in primo piano o lo schermo è bloccato
		if(!primopiano || showing ){
			System.out.println("Activiy non Attiva :"+parametri);		
			this.GeneraNotifica(message,parametri);
		}
	}
	
	private void GeneraNotifica(String message,String parametri) {

		String title = getString(R.string.app_name);
		//Creo la notifica
		int icon = R.drawable.icon;
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, message, when);		
		//Imposta il vibro la notifica
		notification.defaults |= Notification.DEFAULT_VIBRATE;
	
		// Avvio l'activity  nel caso si premesse la notifica
		Intent notificationIntent = new Intent(this, HomeActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		//imposta i parametri per la query nella ricerca
		notificationIntent.putExtra("parametri", (parametri));
		notificationIntent.putExtra("messaggio", (message));
		// Seconds since epoch as id: two messages in the same second share an id, and the later
		// replaces the earlier.
		long idnotifica =System.currentTimeMillis()/1000L;

	
		// A per-notification request code with FLAG_CANCEL_CURRENT gives each notification its own
		// extras rather than reusing another's PendingIntent.
		PendingIntent intent = PendingIntent.getActivity(this, (int) idnotifica,
				notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		builder = new NotificationCompat.Builder(this).setSmallIcon(icon).setTicker(message).setWhen(when).setContentTitle(title).setContentText(message).setContentIntent(intent).setDefaults(notification.defaults);
		notification = builder.build();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
			
		notification.defaults|=Notification.DEFAULT_SOUND;

		notificationManager.notify((int)idnotifica, notification);
	}

}
