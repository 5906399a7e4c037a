package it.misanor.aroma;

import static it.misanor.aroma.Attese.attendi;
import static it.misanor.aroma.Attese.chiama;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import it.misanor.next.SensoreNEXT;

/**
 * SensoreActivity's pass of each minute (AGGIORNAMENTO) against the stand-in server: reading
 * saved and uploaded, zone scan, the POI notice and its buttons. Every run works at a new place and
 * with a new user id, as the shared server keeps what earlier runs sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AggiornamentoTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final ARCHIVIO store = ((ApplicationSENSORE) app).STORE;
	private final int utente = 100000 + (int) (Math.random() * 800000);
	private final double lat = 30 + Math.random() * 20, lon = -40 + Math.random() * 20;
	private ActivityController<SensoreActivity> sensore;

	@After
	public void chiudiSensore() {
		if (sensore != null)
			sensore.destroy();
	}

	/**
	 * Il minuto salva la lettura con le temperature accese, la invia (svuotata con successo "1"),
	 * scansiona la zona; il POI vicino, leggibile nell'avviso, si apre da lì.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void ogniMinutoLetturaInviataEPoiVicino() throws Exception {
		String testo = "POI-vicino-" + System.nanoTime();	// senza spazi: nella riga diventano &nbsp;
		assertEquals("1", chiama("post.php", "idUtente", "1", "testo", testo, "tag", "#poi", "poi", "1", "realta", "0",
				"latitudine", "" + lat, "longitudine", "" + lon).getString("successo"));
		SensoreNEXT next = SensoreNEXT.getInstance();
		next.setTemperatura(21.5);
		next.setTemperaturaIR(30);
		next.setInPortata(true);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		SensoreActivity s = sensoreDopoIlPrimoMinuto();
		s.findViewById(R.id.btnbluetooth).performClick();
		attendi(() -> s.sensoreattivo);
		s.findViewById(R.id.areaambienttemperature).performClick();
		s.findViewById(R.id.areaobjtemperature).performClick();
		attendi(() -> !Attese.testo(s, R.id.labelAmbientemperature).equals("--") && !Attese.testo(s, R.id.labelObjtemperature).equals("--"));
		s.AGGIORNAMENTO();
		assertEquals(1, store.numeroLetture());
		attendi(() -> store.numeroLetture() == 0 && avvisoPoi() != null);

		// la lettura inviata si trova con i filtri Temperatura e Temperatura IR della ricerca sulla mappa
		JSONObject mappa = chiama("ricercamappa.php", "lat", "" + lat, "lon", "" + lon, "raggio", "10", "idUtente", "" + utente,
				"temperatura", "1", "temperaturair", "1");
		assertEquals(1, mappa.getInt("avatarnum"));
		assertEquals("Temperatura IR: 30.00 °C, Temperatura: 21.50 °C", mappa.getJSONArray("avatar").getJSONObject(0).getString("testo"));

		ListView lista = avvisoPoi();
		assertEquals(1, lista.getAdapter().getCount());
		View riga = lista.getAdapter().getView(0, null, lista);
		assertEquals(testo, ((TextView) riga.findViewById(R.id.testopoi)).getText().toString());
		assertEquals("Mario Rossi", ((TextView) riga.findViewById(R.id.autorepoi)).getText().toString());
		shadowOf(Looper.getMainLooper()).idle();
		assertLeggibile(lista.getChildAt(0), R.id.autorepoi, R.id.datapoi, R.id.testopoi);
		assertTrue(store.LeggiChiaveNotifica().length() > 3);
		lista.performItemClick(riga, 0, 0);
		Intent post = shadowOf(s).getNextStartedActivity();
		assertEquals(DettaglioPostActivity.class.getName(), post.getComponent().getClassName());
		assertEquals(testo, new JSONObject(post.getStringExtra("DATIPOST")).getString("testo"));
	}

	/** Ogni due minuti (intervallo 3) una lettura; senza rete restano in archivio e partono tutte insieme al primo invio. */
	@Test
	public void intervalloDiInvioELettureTenuteSenzaRete() throws Exception {
		JSONObject impostazioni = store.GetImpostazioni();
		impostazioni.put("intervalloinvio", 3);
		store.SetImpostazioni(impostazioni);
		ConnectivityManager connessioni = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo rete = connessioni.getActiveNetworkInfo();
		SensoreActivity s = sensoreDopoIlPrimoMinuto();
		shadowOf(connessioni).setActiveNetworkInfo(null);

		s.AGGIORNAMENTO();		// minuto 2
		s.AGGIORNAMENTO();
		assertEquals(1, store.numeroLetture());
		s.AGGIORNAMENTO();		// minuto 4
		assertEquals(2, store.numeroLetture());
		shadowOf(connessioni).setActiveNetworkInfo(rete);
		s.AGGIORNAMENTO();
		assertEquals(2, store.numeroLetture());
		s.AGGIORNAMENTO();		// minuto 6: la terza, e l'invio di tutte
		attendi(() -> store.numeroLetture() == 0);

		JSONObject mappa = chiama("ricercamappa.php", "lat", "" + lat, "lon", "" + lon, "raggio", "10", "idUtente", "" + utente);
		assertEquals(3, mappa.getInt("avatarnum"));
	}

	/** Cancella azzera la chiave sul server (azzerascansione.php); una nuova chiave riapre l'avviso, un POI in realtà aumentata apre la fotocamera, e dopo un POI scelto una chiave nuova riapre l'avviso. */
	@Test
	public void cancellaAzzeraLaChiaveEIlPoiInRealtaAumentata() throws Exception {
		chiama("post.php", "idUtente", "2", "testo", "Primo POI " + System.nanoTime(), "poi", "1", "realta", "1", "latitudine", "" + lat, "longitudine", "" + lon);
		SensoreActivity s = sensoreDopoIlPrimoMinuto();
		String chiave = scansione();
		s.checkResponseZona(new JSONObject().put("chiave", chiave));
		attendi(() -> avvisoPoi() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", store.LeggiChiaveNotifica());
		attendi(() -> contaPoi(chiave) == 0);

		String testo = "Secondo POI " + System.nanoTime();
		chiama("post.php", "idUtente", "2", "testo", testo, "poi", "1", "realta", "1", "latitudine", "" + lat, "longitudine", "" + lon);
		s.checkResponseZona(new JSONObject().put("chiave", scansione()));
		attendi(() -> avvisoPoi() != null && avvisoPoi().getAdapter().getCount() == 1 && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ListView lista = avvisoPoi();
		lista.performItemClick(lista.getAdapter().getView(0, null, lista), 0, 0);
		Intent vista = shadowOf(s).getNextStartedActivity();
		assertEquals(CameraOverlayActivity.class.getName(), vista.getComponent().getClassName());
		assertEquals(testo, new JSONObject(vista.getStringExtra("DATIPOST")).getString("testo"));
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// after a chosen point, a later key opens the alert again
		chiama("post.php", "idUtente", "2", "testo", "Terzo POI " + System.nanoTime(), "poi", "1", "realta", "0", "latitudine", "" + lat, "longitudine", "" + lon);
		s.checkResponseZona(new JSONObject().put("chiave", scansione()));
		attendi(() -> avvisoPoi() != null && avvisoPoi() != lista && ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	/**
	 * La schermata del sensore, l'utente collegato e la posizione ricevuta, dopo il primo passaggio del
	 * timer (un secondo dall'avvio, senza utente): il prossimo viene dopo un minuto, e i minuti della
	 * prova sono le chiamate ad AGGIORNAMENTO.
	 */
	private SensoreActivity sensoreDopoIlPrimoMinuto() throws Exception {
		sensore = Robolectric.buildActivity(SensoreActivity.class).setup();
		attendi(() -> ShadowLog.getLogsForTag("SENSOREACT").stream().anyMatch(l -> l.msg.startsWith("Aggiornamento utente")));
		store.salvaid(utente);
		app.sendBroadcast(new Intent("POSIZIONE").putExtra("latitudine", lat).putExtra("longitudine", lon));
		shadowOf(Looper.getMainLooper()).idle();
		return sensore.get();
	}

	/**
	 * Disegna l'avviso mostrato per ultimo: ogni testo della riga ha un contrasto di almeno 4.5 (WCAG) con
	 * il fondo che l'avviso disegna alla fine della sua riga, dove non c'è testo.
	 */
	private static void assertLeggibile(View riga, int... testi) {
		View finestra = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
		Bitmap immagine = Bitmap.createBitmap(finestra.getWidth(), finestra.getHeight(), Bitmap.Config.ARGB_8888);
		finestra.draw(new Canvas(immagine));
		int[] posizione = new int[2];
		riga.getLocationInWindow(posizione);
		int fine = posizione[0] + riga.getWidth() - 4;
		for (int id : testi) {
			TextView t = riga.findViewById(id);
			t.getLocationInWindow(posizione);
			// il fondo dell'avviso è traslucido: visto sopra la schermata chiara che sta dietro
			int p = immagine.getPixel(fine, posizione[1] + t.getHeight() / 2), a = Color.alpha(p);
			int fondo = Color.rgb(Color.red(p) * a / 255 + 255 - a, Color.green(p) * a / 255 + 255 - a, Color.blue(p) * a / 255 + 255 - a);
			double chiaro = luminanza(t.getCurrentTextColor()), scuro = luminanza(fondo);
			double contrasto = (Math.max(chiaro, scuro) + 0.05) / (Math.min(chiaro, scuro) + 0.05);
			assertTrue(t.getText() + ": contrasto " + contrasto, contrasto >= 4.5);
		}
	}

	private static double luminanza(int colore) {
		double[] pesi = {0.2126, 0.7152, 0.0722};
		int[] canali = {Color.red(colore), Color.green(colore), Color.blue(colore)};
		double l = 0;
		for (int i = 0; i < 3; i++) {
			double c = canali[i] / 255.0;
			l += pesi[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
		}
		return l;
	}

	/** L'elenco dell'avviso dei POI mostrato per ultimo, o null. */
	private static ListView avvisoPoi() {
		AlertDialog avviso = ShadowAlertDialog.getLatestAlertDialog();
		return avviso != null && shadowOf(avviso).getView() instanceof ListView ? (ListView) shadowOf(avviso).getView() : null;
	}

	/** La chiave che il server dà per i POI nuovi intorno al posto della prova. */
	private String scansione() throws Exception {
		String chiave = chiama("scansioneZona.php", "lat", "" + lat, "lon", "" + lon, "idUtente", "" + utente, "raggio", "10").getString("chiave");
		assertTrue(chiave.length() > 3);
		return chiave;
	}

	private int contaPoi(String chiave) {
		try {
			return chiama("downloadpoi.php", "ut", "" + utente, "page", "1", "poi", "1", "chiavepoi", chiave).getInt("count");
		} catch (JSONException e) {
			throw new AssertionError(e);
		}
	}
}
