/*
 * Robolectric tests of the map search screen: readings and a POI post are uploaded straight to the
 * server, GPS fixes are simulated through the LocationManager shadow, and the filter dialog,
 * radius bar and buttons are driven while the GoogleMap's camera, circle and markers are checked.
 * Each test opens its screens through apri(), which keeps the controllers for the @After method to
 * close. The cerca helper ticks filter items in the latest dialog and waits until markers appear,
 * so it must be called while that dialog is open. Values come from a Random seeded with the clock,
 * and marker texts are compared through gradi(), which uses the same two-decimal format as the
 * screen.
 */
package it.misanor.aroma;

import static it.misanor.aroma.Attese.attendi;
import static it.misanor.aroma.Attese.chiama;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The map search (tab mappa) around my position or an address, on the maps stand-in,
 * with readings and POI posts uploaded to the stand-in server by the test itself. The server keeps
 * what earlier runs sent, so each run uses its own values and, around my position, its own place.
 */
@RunWith(RobolectricTestRunner.class)
public class RicercaMappaTest {

	/**
	 * Item positions in the filter dialog: 4 ticks temperature and 7 ticks POI posts.
	 */
	private static final int TEMPERATURA = 4, POI = 7;
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Seeded with the clock so that each run uploads different temperatures and, in the first
	 * test, searches around a different place.
	 */
	private final Random caso = new Random(System.nanoTime());
	private final List<ActivityController<?>> aperte = new ArrayList<>();

	@After
	public void chiudi() {
		for (ActivityController<?> c : aperte) c.close();
	}

	// 500 m around the place shows the two near readings, not the
	// one 1.7 km away, and the averages dialog gives their average
	@Test
	public void ricercaAttornoAllaMiaPosizione() throws Exception {
		// A latitude in [-40, -20) and a longitude in [-60, -40), in steps of 0.001; for example
		// nextInt giving 12345 puts the latitude at -27.655.
		double lat = -40 + caso.nextInt(20000) / 1000.0, lon = -60 + caso.nextInt(20000) / 1000.0;
		double t1 = valore(), t2 = valore();
		// The first two readings lie about 110 m north and under 200 m east of the place; the
		// third lies 0.015° north, about 1.7 km, outside a 500 m search.
		caricaLetture(lettura(lat + 0.001, lon, t1), lettura(lat, lon + 0.002, t2), lettura(lat + 0.015, lon, 99.99));
		String testoPoi = "Punto di interesse " + System.nanoTime();
		pubblicaPoi(testoPoi, lat - 0.001, lon + 0.001);

		RicercaMappaActivity a = apri();
		GoogleMap mappa = mappa(a);
		posizione(lat, lon);
		// The first fix centres both the camera and the search circle on the device position.
		punto(new LatLng(lat, lon), mappa.getCameraTarget());
		Circle cerchio = mappa.getCircles().get(0);
		punto(new LatLng(lat, lon), cerchio.getCenter());

		assertEquals(GoogleMap.MAP_TYPE_HYBRID, mappa.getMapType());
		a.findViewById(R.id.bottonestrade).performClick();
		assertEquals(GoogleMap.MAP_TYPE_NORMAL, mappa.getMapType());
		a.findViewById(R.id.bottoneibrida).performClick();
		assertEquals(GoogleMap.MAP_TYPE_HYBRID, mappa.getMapType());

		((SeekBar) a.findViewById(R.id.seekBar1)).setProgress(49);
		// A bar position of 49 is asserted to set both the label and the circle radius to 500
		// metres.
		assertEquals("500 mt", ((TextView) a.findViewById(R.id.raggioricerca)).getText().toString());
		assertEquals(500, cerchio.getRadius(), 0);

		a.findViewById(R.id.bottoneposizione).performClick();
		cerca(mappa, TEMPERATURA);
		// Only this run's two nearby readings are expected, because the place is chosen at random
		// and the far reading is outside the circle.
		assertEquals(new HashSet<>(Arrays.asList(gradi(t1), gradi(t2))), testi(mappa));
		a.findViewById(R.id.bottonemedie).performClick();
		// The averages dialog formats the mean of the two temperatures with two decimals, followed
		// by the number of readings in brackets.
		assertEquals("Media Temperatura: " + String.format(Locale.ROOT, "%.2f", (t1 + t2) / 2) + " °C (2)",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// the info window the activity's adapter fills from the marker
		Marker lettura = mappa.getMarkers().get(0);
		View finestra = mappa.getInfoWindowAdapter().getInfoContents(lettura);
		assertEquals("Mario Rossi", ((TextView) finestra.findViewById(R.id.titolomarker)).getText().toString());
		JSONObject dati = new JSONObject(lettura.getSnippet());
		// The info window's snippet line is the marker's "data" and "testo" fields from its JSON
		// snippet, joined by a newline.
		assertEquals(dati.getString("data") + "\n" + dati.getString("testo"), ((TextView) finestra.findViewById(R.id.snippetmarker)).getText().toString());

		// POIs: the info window shows the post, a click on it opens the camera overlay with it
		a.findViewById(R.id.bottoneposizione).performClick();
		cerca(mappa, POI);
		// The POI was published about 140 m from the place, so this search finds it as the only
		// marker.
		assertEquals(1, mappa.getMarkers().size());
		Marker poi = mappa.getMarkers().get(0);
		finestra = mappa.getInfoWindowAdapter().getInfoContents(poi);
		assertEquals(new JSONObject(poi.getSnippet()).getString("data") + "\n" + testoPoi,
				((TextView) finestra.findViewById(R.id.snippetmarker)).getText().toString().replace('\u00a0', ' '));
		mappa.getOnInfoWindowClickListener().onInfoWindowClick(poi);
		Intent overlay = shadowOf(a).getNextStartedActivity();
		assertEquals(CameraOverlayActivity.class.getName(), overlay.getComponent().getClassName());
		assertEquals(testoPoi, new JSONObject(overlay.getStringExtra("DATIPOST")).getString("testo"));
	}

	// No position provider, no fix, no network
	@Test
	public void avvisiSenzaPosizioneOSenzaRete() {
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// With the network provider disabled, opening the screen asks for GPS to be turned on.
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		RicercaMappaActivity a = apri();
		assertEquals("Si prega di attivare il GPS", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		a.findViewById(R.id.bottoneposizione).performClick();
		// Without any fix, the position button shows avvisoPosizioneNO instead of searching.
		assertEquals(a.getString(R.string.avvisoPosizioneNO), ShadowToast.getTextOfLatestToast());

		// Toasts are cleared so that the next assertion sees only the toast shown by the next tap.
		ShadowToast.reset();
		posizione(45.0, 9.0);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		a.findViewById(R.id.bottoneposizione).performClick();
		assertEquals(a.getString(R.string.norete), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		a.findViewById(R.id.buttonricerca2).performClick();
		assertEquals(a.getString(R.string.norete), ShadowToast.getTextOfLatestToast());
		// Without a network the address search area is not shown.
		assertEquals(View.GONE, a.findViewById(R.id.areaindirizzo).getVisibility());
	}

	// 500 m around a place of the gazetteer shows its near readings, not the one 2.2 km away
	@Test
	public void ricercaAttornoAUnIndirizzo() throws Exception {
		LatLng sanMarco = new LatLng(45.4341, 12.3388);
		double t1 = valore(), t2 = valore(), lontano = valore();
		// The first two readings are about 220 m north and 235 m west of the square; the third is
		// 0.02° north, about 2.2 km, outside the circle.
		caricaLetture(lettura(45.4361, 12.3388, t1), lettura(45.4341, 12.3358, t2), lettura(45.4541, 12.3388, lontano));

		RicercaMappaActivity a = apri();
		GoogleMap mappa = mappa(a);
		((SeekBar) a.findViewById(R.id.seekBar1)).setProgress(49);
		a.findViewById(R.id.buttonricerca2).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.areaindirizzo).getVisibility());
		cercaIndirizzo(a, "piazza san marco");
		AlertDialog luoghi = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Indirizzi trovati", shadowOf(luoghi).getTitle().toString());
		// The first address for the query is expected in this exact form, and choosing it moves
		// the camera and circle to the square.
		assertEquals("Piazza San Marco, 30124 Venezia VE, Italia", shadowOf(luoghi).getItems()[0].toString());
		shadowOf(luoghi).clickOnItem(0);
		idle();
		punto(sanMarco, mappa.getCameraTarget());
		punto(sanMarco, mappa.getCircles().get(0).getCenter());
		assertEquals(500, mappa.getCircles().get(0).getRadius(), 0);

		cerca(mappa, TEMPERATURA);
		Set<String> testi = testi(mappa);
		assertTrue(testi.contains(gradi(t1)));
		assertTrue(testi.contains(gradi(t2)));
		assertFalse(testi.contains(gradi(lontano)));
		// Other runs' readings stay on the server around the same place, so instead of comparing
		// the whole set the test checks that every marker is within 500 m.
		for (Marker m : mappa.getMarkers()) assertTrue(distanza(sanMarco, m.getPosition()) <= 500);

		cercaIndirizzo(a, "zzqx nessun luogo");
		assertEquals(a.getString(R.string.avvisoIndirizzoNo), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	// A later fix of the device leaves the chosen place (centred and searched); no filter ticked
	// searches every reading around
	@Test
	public void unNuovoFixNonSpostaLaRicercaDalLuogoScelto() throws Exception {
		LatLng duomo = new LatLng(45.4641, 9.1919);
		RicercaMappaActivity a = apri();
		GoogleMap mappa = mappa(a);
		posizione(41.0, 12.0);
		((SeekBar) a.findViewById(R.id.seekBar1)).setProgress(49);
		Address luogo = new Address(Locale.ITALY);
		luogo.setAddressLine(0, "Piazza del Duomo, 20122 Milano MI, Italia");
		luogo.setLatitude(duomo.latitude);
		luogo.setLongitude(duomo.longitude);
		// The address list is passed straight to the screen without the geocoder, and the first
		// item is then chosen from the dialog it opens.
		a.LeggiAddres(new ArrayList<>(Arrays.asList(luogo)));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		idle();
		// This fix arrives after the place was chosen; the camera must stay on the square.
		posizione(41.1, 12.1);
		punto(duomo, mappa.getCameraTarget());

		// No filter item is ticked, so the search covers readings of every kind.
		cerca(mappa);
		assertTrue(mappa.getMarkers().size() >= 2);
		for (Marker m : mappa.getMarkers()) assertTrue(distanza(duomo, m.getPosition()) <= 500);
	}

	private RicercaMappaActivity apri() {
		ActivityController<RicercaMappaActivity> c = Robolectric.buildActivity(RicercaMappaActivity.class).setup();
		aperte.add(c);
		return c.get();
	}

	private static GoogleMap mappa(RicercaMappaActivity a) {
		return ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	/** A fix of the device's GPS. */
	private void posizione(double lat, double lon) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		fix.setTime(System.currentTimeMillis());
		// The fix is delivered through the LocationManager shadow, and the main looper then runs
		// so that the screen's listener has handled it.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		idle();
	}

	/** Ticks the filters in the open filter dialog, presses Cerca and waits for the markers. */
	private static void cerca(GoogleMap mappa, int... filtri) {
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		for (int f : filtri) shadowOf(dialogo).clickOnItem(f);
		dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Waits until at least one marker is on the map, so a search that finds nothing makes this
		// wait fail.
		attendi(() -> !mappa.getMarkers().isEmpty());
	}

	private static void cercaIndirizzo(RicercaMappaActivity a, String indirizzo) {
		EditText campo = (EditText) a.findViewById(R.id.indirizzo);
		campo.requestFocus();
		campo.setText(indirizzo);
		// Clearing the dialog record makes the next wait end only on a dialog shown by this
		// search, not on one left from before.
		ShadowDialog.reset();
		a.findViewById(R.id.buttonricerca).performClick();
		attendi(() -> ShadowDialog.getLatestDialog() != null);
	}

	private static void punto(LatLng atteso, LatLng reale) {
		// Compares both coordinates with a tolerance of 1e-9 degrees.
		assertEquals(atteso.latitude, reale.latitude, 1e-9);
		assertEquals(atteso.longitude, reale.longitude, 1e-9);
	}

	private static Set<String> testi(GoogleMap mappa) throws Exception {
		Set<String> testi = new HashSet<>();
		// Each marker's snippet is a JSON post or reading, and its "testo" field holds the text
		// the screen shows.
		for (Marker m : mappa.getMarkers()) testi.add(new JSONObject(m.getSnippet()).getString("testo"));
		return testi;
	}

	/** A temperature this run alone is likely to send. */
	private double valore() {
		// A value from 0.00 to 999.99 with two decimals, so gradi() prints it exactly; for example
		// nextInt giving 12345 becomes 123.45.
		return caso.nextInt(100000) / 100.0;
	}

	private static String gradi(double t) {
		// Uses Locale.ROOT so that the decimal point does not depend on the default locale.
		return "Temperatura: " + String.format(Locale.ROOT, "%.2f", t) + " °C";
	}

	private static double distanza(LatLng da, LatLng a) {
		float[] metri = new float[1];
		Location.distanceBetween(da.latitude, da.longitude, a.latitude, a.longitude, metri);
		// distanceBetween writes the distance in metres into the first element of the array.
		return metri[0];
	}

	/** A reading of the air temperature as SensoreActivity builds it. */
	private static JSONObject lettura(double lat, double lon, double temperatura) throws Exception {
		// The timestamp is in seconds, and the reading belongs to user 1 with the temperature
		// marked as present.
		return new JSONObject().put("idUtente", "1").put("latitudine", lat).put("longitudine", lon).put("airTemperature", temperatura)
				.put("TrueAirTemperature", true).put("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).put("tipoT", 1);
	}

	private static void caricaLetture(JSONObject... letture) throws Exception {
		JSONObject risposta = chiama("aggiungiLetture.php", "letture", new JSONArray(Arrays.asList(letture)).toString(),
				"lat", "0", "lon", "0", "idUtente", "1", "raggio", "10", "privacy", "1");
		// The upload must answer with successo "1", or the test fails before any screen is opened.
		assertEquals("1", risposta.getString("successo"));
	}

	private static void pubblicaPoi(String testo, double lat, double lon) throws Exception {
		// Published by user 1 with a valid position, as a POI in augmented reality and with an
		// empty reading JSON.
		JSONObject risposta = chiama("post.php", "testo", testo, "tag", "", "json", "{}", "idUtente", "1", "posValida", "1",
				"latitudine", String.valueOf(lat), "longitudine", String.valueOf(lon), "android", "1", "poi", "1", "realta", "1");
		assertEquals("1", risposta.getString("successo"));
	}

	private static void idle() {
		// Runs the tasks posted to the main looper, such as location callbacks and map updates,
		// before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
