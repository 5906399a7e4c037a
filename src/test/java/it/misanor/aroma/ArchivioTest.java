package it.misanor.aroma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of ARCHIVIO's store that login, settings, readings and notices rest on. */
@RunWith(RobolectricTestRunner.class)
public class ArchivioTest {

	private final ApplicationSENSORE app = (ApplicationSENSORE) RuntimeEnvironment.getApplication();
	private final ARCHIVIO store = app.STORE;

	/** Il login resta dopo un nuovo avvio dell'app; il logout lo toglie e chiude anche Facebook. */
	@Test
	public void loginSopravviveAlRiavvioELogoutLoToglie() {
		assertFalse(store.checkLoggato());
		assertEquals(0, store.leggiId());

		store.salvaid(42);
		store.ScriviFBID("fb42");
		app.onCreate();	// nuovo avvio: l'archivio esiste già e non va ricreato
		assertTrue(app.STORE.checkLoggato());
		assertEquals(42, app.STORE.leggiId());

		app.STORE.LOGOUT(Robolectric.buildActivity(Activity.class).get());
		assertFalse(app.STORE.checkLoggato());
		assertEquals("", app.STORE.LeggiFBIB());
	}

	/** Le impostazioni si salvano intere senza toccare il resto; RecuperaImpostazione dà 0 per una chiave assente. */
	@Test
	public void impostazioniSalvateELette() throws Exception {
		store.salvaid(5);
		store.salvaLettura(new JSONObject().put("temperatura", 21));
		JSONObject impostazioni = store.GetImpostazioni();
		impostazioni.put("raggio", 250).put("unitatemperatura", "F");
		store.SetImpostazioni(impostazioni);

		assertEquals(250, store.RecuperaImpostazione("raggio"));
		assertEquals(2, store.RecuperaImpostazione("intervalloinvio"));
		assertEquals(0, store.RecuperaImpostazione("nessuna"));
		JSONObject salvato = new JSONObject(app.getSharedPreferences("dati", Context.MODE_PRIVATE).getString("datidown", ""));
		assertEquals("F", salvato.getJSONObject("IMPOSTAZIONI").getString("unitatemperatura"));
		assertEquals("1", salvato.getString("logged"));
		assertEquals(1, salvato.getJSONArray("LETTURE").length());
	}

	/** Le letture si accodano in ordine, si svuotano, e dopo lo svuotamento si accodano di nuovo. */
	@Test
	public void lettureAccodateESvuotate() throws Exception {
		store.salvaLettura(new JSONObject().put("n", 1));
		store.salvaLettura(new JSONObject().put("n", 2));
		assertEquals(2, store.numeroLetture());
		JSONArray letture = store.leggiLetture();
		assertEquals(1, letture.getJSONObject(0).getInt("n"));
		assertEquals(2, letture.getJSONObject(1).getInt("n"));

		store.svuotaLetture();
		assertEquals(0, store.numeroLetture());
		store.salvaLettura(new JSONObject().put("n", 3));
		assertEquals(1, store.leggiLetture().length());
		JSONObject salvato = new JSONObject(app.getSharedPreferences("dati", Context.MODE_PRIVATE).getString("datidown", ""));
		assertEquals(3, salvato.getJSONArray("LETTURE").getJSONObject(0).getInt("n"));
	}

	/** Chiave della notifica POI e pausa (lette da GCMIntentService): vuota e non in pausa al primo avvio. */
	@Test
	public void chiaveNotificaEPausa() {
		assertEquals("", store.LeggiChiaveNotifica());
		assertFalse(store.LeggiPausa());

		store.SalvaChiaveNotifica("K7");
		store.SalvaPausa(true);
		assertEquals("K7", store.LeggiChiaveNotifica());
		assertTrue(store.LeggiPausa());
		store.SalvaPausa(false);
		assertFalse(store.LeggiPausa());
		assertEquals("K7", store.LeggiChiaveNotifica());
	}
}
