package it.misanor.aroma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Utility's network checks (login, posts, searches, uploads), its date and time checks, and UtilityJson's readers with their defaults. */
@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/** ControlloRete: solo una rete attiva e connessa; ControlloWifi: vero quando il Wi-Fi non è connesso. */
	@Test
	public void controlliDiRete() {
		ConnectivityManager connessioni = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiSu = rete(ConnectivityManager.TYPE_WIFI, true);
		NetworkInfo wifiGiu = rete(ConnectivityManager.TYPE_WIFI, false);

		shadowOf(connessioni).setActiveNetworkInfo(wifiSu);
		assertTrue(Utility.ControlloRete(app));
		shadowOf(connessioni).setActiveNetworkInfo(wifiGiu);
		assertFalse(Utility.ControlloRete(app));
		shadowOf(connessioni).setActiveNetworkInfo(null);
		assertFalse(Utility.ControlloRete(app));

		shadowOf(connessioni).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiSu);
		assertFalse(Utility.ControlloWifi(app));
		shadowOf(connessioni).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiGiu);
		assertTrue(Utility.ControlloWifi(app));
	}

	/** I lettori danno il valore, o "", 0 e null quando manca. */
	@Test
	public void lettoriJsonConValoriMancanti() throws Exception {
		JSONObject dato = new JSONObject().put("unita", "C").put("timestamp", 1420070400).put("valore", 36.6);
		JSONArray lista = new JSONArray().put(dato);

		assertEquals(dato, UtilityJson.EstraiJson(lista, 0));
		assertEquals("C", UtilityJson.EstraiStringa(dato, "unita"));
		assertEquals(1420070400, UtilityJson.EstraiInt(dato, "timestamp"));
		assertEquals(36.6, UtilityJson.EstraiDouble(dato, "valore"), 0);

		assertNull(UtilityJson.EstraiJson(lista, 1));
		assertEquals("", UtilityJson.EstraiStringa(dato, "manca"));
		assertEquals(0, UtilityJson.EstraiInt(dato, "manca"));
		assertEquals(0, UtilityJson.EstraiDouble(dato, "manca"), 0);
	}

	/** ControlloData e ControlloOra: vero per una data o un'ora non valida, anche senza separatore o con una parte mancante. */
	@Test
	public void dateEOreNonValide() {
		assertFalse(Utility.ControlloData("29/2"));
		assertTrue(Utility.ControlloData("31/4"));
		assertTrue(Utility.ControlloData("1203"));
		assertFalse(Utility.ControlloOra("12:30"));
		assertTrue(Utility.ControlloOra("12:"));
	}

	private static NetworkInfo rete(int tipo, boolean connessa) {
		return ShadowNetworkInfo.newInstance(connessa ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				tipo, 0, true, connessa ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
	}
}
