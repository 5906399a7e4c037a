/*
 * Robolectric tests of the sensor screen driven by the SensoreNEXT instance, of the battery area
 * on the settings screen, and of the position service. Before each test the device has BLE,
 * Bluetooth is on, and the sensor is in range at 80 % battery. Settings are written into the
 * application's ARCHIVIO through `imposta` before a screen opens. `apriSensore` records each
 * controller in `aperte` so the After method closes it. `collega` taps the Bluetooth button, waits
 * for the NOTIFICAON broadcast, then clears the recorded broadcasts, so later broadcast checks see
 * only what followed the connection.
 */
package it.misanor.aroma;

import static it.misanor.aroma.Attese.attendi;
import static it.misanor.aroma.Attese.messaggio;
import static it.misanor.aroma.Attese.testo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import it.misanor.next.SensoreNEXT;

/**
 * The sensor screen with the NEXT sensor (connection, live readings, battery,
 * tutorial links) and the position service; then the unit and interval rules they rest on.
 * The readings are polled every second by the screen's own executor, in real time: the tests wait
 * for them, idling the main looper where the answers arrive.
 */
@RunWith(RobolectricTestRunner.class)
public class SensoreTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The instance returned by `SensoreNEXT.getInstance`. Its setters give the readings, range and
	 * battery that the screen picks up when it polls.
	 */
	private final SensoreNEXT sensore = SensoreNEXT.getInstance();
	private final List<ActivityController<?>> aperte = new ArrayList<>();

	/**
	 * Runs before every test, so a test that turns BLE, Bluetooth or range off does not carry that
	 * state into the next one.
	 */
	@Before
	public void dispositivoConBLEESensoreVicino() {
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		sensore.setInPortata(true);
		sensore.setBatteria(80);
	}

	@After
	public void chiudi() {
		// Closes every screen a test opened through `apriSensore` or added by hand, including
		// those still connected.
		for (ActivityController<?> c : aperte) c.close();
	}

	/**
	 * Connecting turns the icon and the area colour to the connected state. Disconnecting asks for
	 * confirmation, broadcasts NOTIFICAOFF and restores the icons.
	 */
	@Test
	public void collegaEScollegaIlSensore() {
		SensoreActivity s = apriSensore();
		collega(s);		// waits for NOTIFICAON
		assertEquals(R.drawable.bluetooth__selezionato_next, iconaBluetooth(s));
		assertEquals(s.getResources().getColor(R.color.bton), ((ColorDrawable) s.findViewById(R.id.areabluetooth).getBackground()).getColor());
		s.findViewById(R.id.areapressione).performClick();
		assertEquals(View.GONE, s.findViewById(R.id.iconapressione).getVisibility());

		s.findViewById(R.id.btnbluetooth).performClick();
		AlertDialog conferma = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(s.getString(R.string.msgdisconnessione), shadowOf(conferma).getMessage());
		conferma.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive button's work is posted, so the main looper is idled before the broadcast
		// is checked.
		idle();

		// The broadcasts were cleared by `collega`, so this NOTIFICAOFF comes from the disconnect
		// just confirmed.
		assertTrue(trasmessi().contains("NOTIFICAOFF"));
		assertEquals(R.drawable.bluetooth_next, iconaBluetooth(s));
		assertEquals(View.VISIBLE, s.findViewById(R.id.iconapressione).getVisibility());
		s.findViewById(R.id.areapressione).performClick();
		// Once disconnected, the same tap only shows the not-connected message.
		assertEquals(s.getString(R.string.aromanoncollegato), messaggio());
	}

	// No BLE, Bluetooth off, sensor gone out of range
	@Test
	public void avvisiDiCollegamento() {
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
		SensoreActivity senzaBLE = apriSensore();
		assertEquals(senzaBLE.getString(R.string.avvisoSupporto), messaggio());

		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
		SensoreActivity spento = apriSensore();
		// With Bluetooth off, the tap shows the error and sends no NOTIFICAON.
		spento.findViewById(R.id.btnbluetooth).performClick();
		assertEquals(spento.getString(R.string.erroreBluetoothSpento), messaggio());
		assertFalse(trasmessi().contains("NOTIFICAON"));

		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		SensoreActivity s = spento;		// once Bluetooth is on, its next tap connects
		collega(s);
		// Taking the sensor out of range while connected yields a "CONNESSIONE PERSA" toast and
		// the disconnected icon.
		sensore.setInPortata(false);
		attendi(() -> "CONNESSIONE PERSA".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.bluetooth_next, iconaBluetooth(s));
	}

	// 21.5 °C and 1013.25 hPa read as 70.70 °F and 760.00 Torr
	@Test
	public void lettureDalVivoNelleUnitaScelte() throws Exception {
		// The units are written before the screen opens, so it reads them at start. "F" is
		// Fahrenheit for temperatures and feet for altitude.
		imposta("unitatemperatura", "F");
		imposta("unitapressione", "T");
		imposta("unitaaltitudine", "F");
		sensore.setTemperatura(21.5);
		sensore.setPressione(1013.25);
		sensore.setTemperaturaIR(36.6);
		sensore.setUmidita(48.2);
		sensore.setAltitudine(100);
		sensore.setLux(350);
		sensore.setGas(4);
		sensore.setUv(5);
		SensoreActivity s = apriSensore();
		collega(s);
		for (int area : new int[] {R.id.areaambienttemperature, R.id.areapressione, R.id.areaobjtemperature, R.id.areahumidity,
				R.id.areaAltitude, R.id.btnLightintensity, R.id.areaAirquality, R.id.areaUltraviolet})
			s.findViewById(area).performClick();

		int[] etichette = {R.id.labelAmbientemperature, R.id.labelPressione, R.id.labelObjtemperature, R.id.labelHumidity,
				R.id.labelAltitude, R.id.labelLightintensity, R.id.labelUltraviolet};
		// Worked values: 36.6 °C × 1.8 + 32 = 97.88 °F, and 100 m / 0.3048 = 328.08 ft. Humidity,
		// light and UV keep their value with two decimals.
		String[] attese = {"70.70", "760.00", "97.88", "48.20", "328.08", "350.00", "5.00"};
		// the air quality average needs three readings; every other label shows from its first poll
		attendi(() -> testo(s, R.id.labelAirquality).equals("4.00") && Arrays.stream(etichette).noneMatch(id -> testo(s, id).equals("--")));
		for (int i = 0; i < etichette.length; i++)
			assertEquals(attese[i], testo(s, etichette[i]));
		assertEquals("°F", testo(s, R.id.labelMisuraAmbientemperature));
		assertEquals("TORR", testo(s, R.id.labelMisuraPressione));
		assertEquals("FT", testo(s, R.id.labelMisuraAltitude));

		// the next poll brings the new value
		sensore.setTemperatura(25);
		// 25 °C × 1.8 + 32 = 77.00 °F, which shows the next poll uses the value set after
		// connecting.
		attendi(() -> testo(s, R.id.labelAmbientemperature).equals("77.00"));

		// a new post carries both temperatures as measured
		shadowOf(s).clearNextStartedActivities();		// the detail screens the toggles opened
		// The post button starts PostActivity with a readable "parametri" text and the raw reading
		// as "json".
		s.findViewById(R.id.btnpost).performClick();
		Intent post = shadowOf(s).getNextStartedActivity();
		assertTrue(post.getStringExtra("parametri"), post.getStringExtra("parametri").contains("Body temperature 97.88 °F"));
		JSONObject lettura = new JSONObject(post.getStringExtra("json"));
		assertTrue(lettura.getBoolean("TrueAirTemperature"));
		assertTrue(lettura.getBoolean("TrueIrTemperature"));
		// The JSON holds the temperatures in the chosen unit: 77.0 for air (25 °C) and 97.88 for
		// IR (36.6 °C).
		assertEquals(77.0, lettura.getDouble("airTemperature"), 0.01);
		assertEquals(97.88, lettura.getDouble("irTemperature"), 0.01);
	}

	// Toggles before connecting, and alcohol
	@Test
	public void toggleSenzaSensoreEAlcool() {
		// The test never connects, so every toggle is tapped with the sensor disconnected.
		SensoreActivity s = apriSensore();
		int[] aree = {R.id.areapressione, R.id.areaambienttemperature, R.id.areaobjtemperature, R.id.btnLightintensity,
				R.id.areahumidity, R.id.areaAirquality, R.id.areaUltraviolet, R.id.areaAltitude, R.id.areaBodytemperature};
		for (int i = 0; i < aree.length; i++) {
			s.findViewById(aree[i]).performClick();
			// Each tap adds exactly one dialog, so after tap i + 1 there are i + 1 shown. None of
			// them starts a screen or hides an icon.
			assertEquals(i + 1, ShadowDialog.getShownDialogs().size());
			assertEquals(s.getString(R.string.aromanoncollegato), messaggio());
		}
		assertNull(shadowOf(s).getNextStartedActivity());
		assertEquals(View.VISIBLE, s.findViewById(R.id.iconapressione).getVisibility());

		// The alcohol area answers with "function not available" instead of the not-connected
		// message.
		s.findViewById(R.id.areaalcool).performClick();
		assertEquals(s.getString(R.string.functionNotAvailable), messaggio());
	}

	@Test
	public void batteriaNelleImpostazioniEAvvisoSottoIlDieciPerCento() {
		ActivityController<ImpostazioniActivity> c = Robolectric.buildActivity(ImpostazioniActivity.class).setup();
		aperte.add(c);
		ImpostazioniActivity imp = c.get();
		// The battery area stays hidden until a connected sensor reports a level.
		assertEquals(View.GONE, imp.findViewById(R.id.areabatteria).getVisibility());
		// 8 % is below ten, so the sensor screen must also raise the low-battery warning.
		sensore.setBatteria(8);

		SensoreActivity s = apriSensore();
		collega(s);
		// The settings screen is updated through the sensor screen's poll, so the test waits for
		// that rather than idling once.
		attendi(() -> imp.findViewById(R.id.areabatteria).getVisibility() == View.VISIBLE);
		assertEquals("8 %", testo(imp, R.id.percentualeBatteria));
		assertEquals(8, ((ProgressBar) imp.findViewById(R.id.batteria)).getProgress());
		assertEquals(8, ((ProgressBar) s.findViewById(R.id.batteria)).getProgress());
		// The warning dialog can arrive after the battery views have updated, so it gets its own
		// wait.
		attendi(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(s.getString(R.string.avvisoBatteria), messaggio());
	}

	@Test
	public void servizioPosizioneTrasmetteERitrasmetteLaPosizione() {
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// The network provider is enabled before the service starts, and the simulated fix is then
		// delivered.
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// `create` then `startCommand` with flags 0 and start id 1, as a first start would run.
		ServiceController<ServizioPosizione> servizio = Robolectric.buildService(ServizioPosizione.class).create().startCommand(0, 1);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(45.4642);
		fix.setLongitude(9.19);
		// `simulateLocation` hands the fix to the registered listeners. Idling lets the resulting
		// POSIZIONE broadcast be recorded.
		shadowOf(lm).simulateLocation(fix);
		idle();
		assertEquals(1, posizioni().size());
		assertEquals(45.4642, posizioni().get(0).getDoubleExtra("latitudine", 0), 1e-9);
		assertEquals(9.19, posizioni().get(0).getDoubleExtra("longitudine", 0), 1e-9);

		// An AGGIORNAPOSIZIONE broadcast makes the service send the last position again, giving a
		// second POSIZIONE with the same latitude.
		app.sendBroadcast(new Intent("AGGIORNAPOSIZIONE"));
		idle();
		assertEquals(2, posizioni().size());
		assertEquals(45.4642, posizioni().get(1).getDoubleExtra("latitudine", 0), 1e-9);
		servizio.destroy();
	}

	@Test
	public void tutorialApreLaPaginaConLaScelta() {
		SensoreActivity s = apriSensore();
		// Invoked directly with null instead of a tapped view.
		s.avviaTutorialPressione(null);
		Intent scelta = shadowOf(s).getNextStartedActivity();
		// The page is not opened straight away: a VIEW intent for it is wrapped in a chooser
		// titled with `apricon`.
		assertEquals(Intent.ACTION_CHOOSER, scelta.getAction());
		assertEquals(s.getString(R.string.apricon), scelta.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent pagina = scelta.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, pagina.getAction());
		assertEquals("http://www.vendor-site.example/function.html", pagina.getDataString());
	}

	// Rules: the unit codes SensoreActivity picks from the settings (an unknown one keeps °C, atm, m)
	@Test
	public void unitaDalleImpostazioni() throws Exception {
		sensore.setTemperatura(21.5);
		sensore.setPressione(1013.25);
		sensore.setAltitudine(100);
		// Worked values for the first row: 21.5 + 273.15 = 294.65 K, and 1013.25 hPa × 100 =
		// 101325.00 Pa. The row of unknown codes "X" gives the same output as "C", "A", "M".
		String[][] casi = {
				// temperatura, pressione, altitudine → letture ed etichette attese
				{"K", "P", "M", "294.65", "°K", "101325.00", "PA", "100.00", "MT"},
				{"C", "A", "M", "21.50", "°C", "1.00", "ATM", "100.00", "MT"},
				{"X", "X", "X", "21.50", "°C", "1.00", "ATM", "100.00", "MT"}};
		for (String[] caso : casi) {
			imposta("unitatemperatura", caso[0]);
			imposta("unitapressione", caso[1]);
			imposta("unitaaltitudine", caso[2]);
			SensoreActivity s = apriSensore();
			collega(s);
			s.findViewById(R.id.areaambienttemperature).performClick();
			s.findViewById(R.id.areapressione).performClick();
			s.findViewById(R.id.areaAltitude).performClick();
			attendi(() -> !testo(s, R.id.labelAmbientemperature).equals("--") && !testo(s, R.id.labelPressione).equals("--")
					&& !testo(s, R.id.labelAltitude).equals("--"));
			assertEquals(caso[0], caso[3], testo(s, R.id.labelAmbientemperature));
			assertEquals(caso[0], caso[4], testo(s, R.id.labelMisuraAmbientemperature));
			assertEquals(caso[1], caso[5], testo(s, R.id.labelPressione));
			assertEquals(caso[1], caso[6], testo(s, R.id.labelMisuraPressione));
			assertEquals(caso[2], caso[7], testo(s, R.id.labelAltitude));
			assertEquals(caso[2], caso[8], testo(s, R.id.labelMisuraAltitude));
			// Each case closes its own screen and drops it from `aperte` before the next case
			// writes new settings and opens a fresh one.
			aperte.remove(aperte.size() - 1).close();
		}
	}

	// Rules: the send interval from the settings decides the minutes a reading is saved (off, every minute, 15; no network: kept)
	@Test
	public void intervalloDiSalvataggioDalleImpostazioni() throws Exception {
		ARCHIVIO store = ((ApplicationSENSORE) app).STORE;
		store.salvaid(7);
		// No active network, so each reading is kept in the store, where `numeroLetture` counts
		// them.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		imposta("intervalloinvio", 7);		// mai (also for the first tick that may come while the screen opens)
		SensoreActivity s = apriSensore();

		// Each `AGGIORNAMENTO` call is one minute tick. With code 7 three ticks save nothing.
		for (int minuto = 0; minuto < 3; minuto++) s.AGGIORNAMENTO();
		assertEquals(0, store.numeroLetture());

		imposta("intervalloinvio", 1);		// sempre: ogni minuto
		// With code 1 every tick saves one reading: 1, then 2.
		s.AGGIORNAMENTO();
		assertEquals(1, store.numeroLetture());
		s.AGGIORNAMENTO();
		assertEquals(2, store.numeroLetture());

		imposta("intervalloinvio", 4);		// ogni 15 minuti
		// With code 4, ticks 1 to 14 after the switch save nothing and the 15th saves, bringing
		// the count from 2 to 3.
		for (int minuto = 1; minuto < 15; minuto++) s.AGGIORNAMENTO();
		assertEquals(2, store.numeroLetture());
		s.AGGIORNAMENTO();
		assertEquals(3, store.numeroLetture());
	}

	private SensoreActivity apriSensore() {
		// Set up to resumed and visible, then kept in `aperte` for closing after the test.
		ActivityController<SensoreActivity> c = Robolectric.buildActivity(SensoreActivity.class).setup();
		aperte.add(c);
		return c.get();
	}

	private void collega(SensoreActivity s) {
		// The first tap on the Bluetooth button starts the connection. Waiting for NOTIFICAON
		// makes the connection the point the test continues from.
		s.findViewById(R.id.btnbluetooth).performClick();
		attendi(() -> trasmessi().contains("NOTIFICAON"));
		shadowOf(app).clearBroadcastIntents();	// the next connection's NOTIFICAON is its own
	}

	/** A setting written into the archive as ImpostazioniActivity saves it. */
	private void imposta(String chiave, Object valore) throws Exception {
		ARCHIVIO store = ((ApplicationSENSORE) app).STORE;
		// The stored settings are read, changed and written back, so keys set earlier in the same
		// test are kept.
		JSONObject impostazioni = store.GetImpostazioni();
		impostazioni.put(chiave, valore);
		store.SetImpostazioni(impostazioni);
	}

	private static int iconaBluetooth(SensoreActivity s) {
		// The resource id the icon's current drawable came from, compared with the connected and
		// disconnected Bluetooth icons.
		return shadowOf(((ImageView) s.findViewById(R.id.iconabluetooth)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Actions of every broadcast the application sent since the last clear, in sending order.
	 */
	private List<String> trasmessi() {
		List<String> azioni = new ArrayList<>();
		for (Intent i : shadowOf(app).getBroadcastIntents()) azioni.add(i.getAction());
		return azioni;
	}

	/**
	 * Only the POSIZIONE broadcasts, in order, so index 0 is the first fix and index 1 the resend.
	 */
	private List<Intent> posizioni() {
		List<Intent> posizioni = new ArrayList<>();
		for (Intent i : shadowOf(app).getBroadcastIntents()) if ("POSIZIONE".equals(i.getAction())) posizioni.add(i);
		return posizioni;
	}

	/**
	 * Runs every task already due on the main looper without advancing its clock. Delayed work
	 * stays pending.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
