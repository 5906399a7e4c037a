/*
 * Tests AvvioActivity's two first-launch paths under Robolectric. With nothing stored, it writes
 * the "datidown" JSON into the "dati" preferences with default settings and stays on its login
 * form. With an id already saved through the application's STORE, it starts HomeActivity and
 * finishes.
 */
package it.misanor.aroma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first launch creates the archive and shows the login screen; a logged-in one goes Home. */
@RunWith(RobolectricTestRunner.class)
public class AvvioTest {

	@Test
	public void primoAvvioCreaArchivioEMostraIlLogin() throws Exception {
		AvvioActivity avvio = Robolectric.buildActivity(AvvioActivity.class).setup().get();

		// Defaulting to "" makes JSONObject throw JSONException when nothing was written, so a
		// missing archive fails the test here.
		JSONObject archivio = new JSONObject(avvio.getSharedPreferences("dati", Context.MODE_PRIVATE).getString("datidown", ""));
		assertEquals("1", archivio.getString("creato"));
		assertEquals("0", archivio.getString("logged"));
		assertEquals("C", archivio.getJSONObject("IMPOSTAZIONI").getString("unitatemperatura"));
		assertEquals(10, archivio.getJSONObject("IMPOSTAZIONI").getInt("raggio"));
		assertNotNull(avvio.findViewById(R.id.editText1));
		assertNotNull(avvio.findViewById(R.id.bottonelogin));
		// Null means the first launch started no other screen.
		assertNull(shadowOf(avvio).getNextStartedActivity());
	}

	@Test
	public void avvioGiaLoggatoVaAllaHome() {
		((ApplicationSENSORE) RuntimeEnvironment.getApplication()).STORE.salvaid(7);

		// The id is saved before the activity is built, so the activity sees a logged-in archive
		// when it is created.
		AvvioActivity avvio = Robolectric.buildActivity(AvvioActivity.class).setup().get();

		// If nothing had been started, getNextStartedActivity would return null and this line
		// would fail with a NullPointerException.
		assertEquals(HomeActivity.class.getName(), shadowOf(avvio).getNextStartedActivity().getComponent().getClassName());
		assertTrue(avvio.isFinishing());
	}
}
