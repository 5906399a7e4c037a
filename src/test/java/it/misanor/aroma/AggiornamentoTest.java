package it.misanor.aroma;

import static it.misanor.aroma.Attese.attendi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * J13, SensoreActivity's pass of each minute (AGGIORNAMENTO) against the stand-in server: reading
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

	/** J13: il minuto salva la lettura, la invia (svuotata con successo "1"), scansiona la zona; il POI vicino si apre dall'avviso. */
	@Test
	public void ogniMinutoLetturaInviataEPoiVicino() throws Exception {
		String testo = "POI-vicino-" + System.nanoTime();	// senza spazi: nella riga diventano &nbsp;
		assertEquals("1", chiama("post.php", "idUtente", "1", "testo", testo, "tag", "#poi", "poi", "1", "realta", "0",
				"latitudine", "" + lat, "longitudine", "" + lon).getString("successo"));
		SensoreActivity s = sensoreDopoIlPrimoMinuto();
		s.AGGIORNAMENTO();
		assertEquals(1, store.numeroLetture());
		attendi(() -> store.numeroLetture() == 0 && avvisoPoi() != null);

		ListView lista = avvisoPoi();
		assertEquals(1, lista.getAdapter().getCount());
		View riga = lista.getAdapter().getView(0, null, lista);
		assertEquals(testo, ((TextView) riga.findViewById(R.id.testopoi)).getText().toString());
		assertEquals("Mario Rossi", ((TextView) riga.findViewById(R.id.autorepoi)).getText().toString());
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

	/** Cancella azzera la chiave sul server (azzerascansione.php); una nuova chiave riapre l'avviso e un POI in realtà aumentata apre la fotocamera. */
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
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Una richiesta al server sostitutivo, come la manda l'app (POST di un modulo). */
	private static JSONObject chiama(String pagina, String... coppie) throws Exception {
		StringBuilder corpo = new StringBuilder();
		for (int i = 0; i < coppie.length; i += 2)
			corpo.append(i == 0 ? "" : "&").append(coppie[i]).append('=').append(URLEncoder.encode(coppie[i + 1], "UTF-8"));
		HttpURLConnection connessione = (HttpURLConnection) new URL("https://www.backend.example/APP/" + pagina).openConnection();
		connessione.setDoOutput(true);
		connessione.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		connessione.getOutputStream().write(corpo.toString().getBytes(StandardCharsets.UTF_8));
		return new JSONObject(new String(connessione.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
	}
}
