/*
 * Tests push notifications: the Home's registration for push, and the handling of incoming push
 * messages. The registration id and app version are read back from the DATIAPPLICAZIONE
 * preferences, where they are expected to be saved. A stored id is reused only when its saved
 * version matches the installed versionCode. A GCM broadcast must start GCMIntentService. That
 * service must post a notification when the app is not in the foreground or when the lock screen
 * restricts input. The fake process list and keyguard state, both changed through Robolectric
 * shadows, decide which case applies.
 */
package it.misanor.aroma;

import static it.misanor.aroma.Attese.attendi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push registration from the Home, push messages through LibreriaNotifiche and GCMIntentService. */
@RunWith(RobolectricTestRunner.class)
public class NotificheTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The tests use these preferences to read the registration id and app version, and one test
	 * also plants values in them beforehand.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("DATIAPPLICAZIONE", Context.MODE_PRIVATE);

	/** La Home colora la barra di stato, registra il dispositivo e passa il regId al suo handler, salvandolo con la versione. */
	@Test
	public void homeRegistraIlDispositivoPerLeNotifiche() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

		assertEquals(home.getResources().getColor(R.color.celestenext), home.getWindow().getStatusBarColor());
		// The id is not yet set when setup returns, so the test polls until it is set and matches
		// the stored one.
		attendi(() -> home.regId != null && home.regId.equals(prefs.getString(LibreriaNotifiche.PROPERTY_REG_ID, "")));
		assertEquals(versione(), prefs.getInt("appVersion", -1));
	}

	/** Un regId salvato con la stessa versione si riusa; salvato con un'altra versione si registra di nuovo. */
	@Test
	public void regIdSalvatoRiusatoSoloConLaStessaVersione() throws Exception {
		// commit writes synchronously, so the planted id and version are in place before the Home
		// reads them.
		prefs.edit().putString(LibreriaNotifiche.PROPERTY_REG_ID, "regid-salvato").putInt("appVersion", versione()).commit();
		// A matching version needs no new registration, so the stored id is expected right after
		// setup, with no waiting.
		assertEquals("regid-salvato", Robolectric.buildActivity(HomeActivity.class).setup().get().regId);

		// A version one below the installed one marks the stored id as stale, so a new id must
		// replace it and the current version must be saved.
		prefs.edit().putInt("appVersion", versione() - 1).commit();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		attendi(() -> home.regId != null && home.regId.equals(prefs.getString(LibreriaNotifiche.PROPERTY_REG_ID, "")));
		assertNotEquals("regid-salvato", home.regId);
		assertEquals(versione(), prefs.getInt("appVersion", -1));
	}

	/** Il messaggio GCM arriva a GCMIntentService, che lo notifica solo se Aroma non è in primo piano o lo schermo è bloccato. */
	@Test
	public void messaggioPushNotificatoSeAromaNonEInPrimoPiano() {
		String testo = "push " + System.nanoTime();
		// The package is set so only this app's receivers get the broadcast; the extras carry the
		// text and a parameter to be passed on.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
				.putExtra(LibreriaNotifiche.TESTO, testo).putExtra(LibreriaNotifiche.EXTRA_PARAMS, "chiave-1"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent messaggio = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), messaggio.getComponent().getClassName());
		// The service is only created, and onHandleIntent is called by hand so each case below
		// runs synchronously with the shadow state set just before it.
		GCMIntentService servizio = Robolectric.buildService(GCMIntentService.class, messaggio).create().get();
		NotificationManager notifiche = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		inPrimoPiano(true);
		servizio.onHandleIntent(messaggio);
		assertEquals(0, shadowOf(notifiche).size());

		inPrimoPiano(false);		// in the background, with no task of its own
		servizio.onHandleIntent(messaggio);
		List<Notification> mostrate = shadowOf(notifiche).getAllNotifications();
		assertEquals(1, mostrate.size());
		assertEquals(testo, mostrate.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(app.getString(R.string.app_name), mostrate.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// The notification's tap opens the Home, with the EXTRA_PARAMS value passed on as the
		// parametri extra.
		Intent apre = shadowOf(mostrate.get(0).contentIntent).getSavedIntent();
		assertEquals(HomeActivity.class.getName(), apre.getComponent().getClassName());
		assertEquals("chiave-1", apre.getStringExtra("parametri"));

		// After the notifications are cleared, a foreground app with restricted input on the lock
		// screen must still produce exactly one notification.
		notifiche.cancelAll();
		inPrimoPiano(true);
		shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
		servizio.onHandleIntent(messaggio);
		assertEquals(1, shadowOf(notifiche).size());
	}

	private void inPrimoPiano(boolean primoPiano) {
		// Replaces the whole process list with one entry for this package. Foreground importance
		// means Aroma is on screen. Cached importance means it is in the background.
		ActivityManager.RunningAppProcessInfo processo = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
		processo.importance = primoPiano ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(processo));
	}

	private int versione() throws Exception {
		// The installed versionCode, the value expected under appVersion next to the registration
		// id.
		return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
	}
}
