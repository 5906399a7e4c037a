/*
 * Checks that the settings screen saves each choice as soon as it is made and shows the saved
 * choices again when reopened. It clicks seven controls and sets the radius slider, then reads the
 * stored settings as JSON from the application's STORE. A second, fresh settings screen must show
 * the same choices, and a further click must change only its own key. A sensor screen built
 * afterwards must show unit labels taken from those stored settings.
 */
package it.misanor.aroma;

import static it.misanor.aroma.Attese.testo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The settings are saved at once, shown again on return, and read by the sensor screen. */
@RunWith(RobolectricTestRunner.class)
public class ImpostazioniTest {

	@Test
	public void impostazioniSalvateSubitoERimostrateAlRitorno() throws Exception {
		ActivityController<ImpostazioniActivity> prima = Robolectric.buildActivity(ImpostazioniActivity.class).setup();
		ImpostazioniActivity imp = prima.get();
		for (int scelta : new int[] {R.id.farn, R.id.torr, R.id.feet, R.id.invio15, R.id.datiwifi, R.id.posizione, R.id.tutorial})
			imp.findViewById(scelta).performClick();
		// setProgress does not fire the touch-tracking callbacks, so the test calls
		// onStopTrackingTouch itself, as the end of a drag would; the saved radius must then be
		// 120.
		imp.sk.setProgress(120);
		imp.onStopTrackingTouch(imp.sk);

		JSONObject salvate = impostazioni();
		assertEquals("F", salvate.getString("unitatemperatura"));
		assertEquals("T", salvate.getString("unitapressione"));
		assertEquals("F", salvate.getString("unitaaltitudine"));
		assertEquals(4, salvate.getInt("intervalloinvio"));
		assertEquals(2, salvate.getInt("inviodati"));
		assertEquals(120, salvate.getInt("raggio"));
		assertEquals(0, salvate.getInt("privacyposizione"));
		assertEquals(1, salvate.getInt("tutorial"));
		prima.close();

		// A new controller builds a new activity, so the checked states below can only come from
		// the stored settings, not from the closed screen's views.
		ActivityController<ImpostazioniActivity> ritorno = Robolectric.buildActivity(ImpostazioniActivity.class).setup();
		imp = ritorno.get();
		for (int scelta : new int[] {R.id.farn, R.id.torr, R.id.feet, R.id.invio15, R.id.datiwifi, R.id.tutorial})
			assertTrue(imp.getResources().getResourceEntryName(scelta), ((CompoundButton) imp.findViewById(scelta)).isChecked());
		assertEquals("120 mt", ((TextView) imp.findViewById(R.id.raggioscansione)).getText().toString());
		// posizione was clicked in the first round, and the stored privacyposizione is 0, so its
		// switch must come back unchecked.
		assertFalse(((CompoundButton) imp.findViewById(R.id.posizione)).isChecked());
		// a new choice keeps the others
		imp.findViewById(R.id.kelvin).performClick();
		// Only unitatemperatura moves, from F to K; the other values are still those of the first
		// round.
		salvate = impostazioni();
		assertEquals("K", salvate.getString("unitatemperatura"));
		assertEquals(2, salvate.getInt("inviodati"));
		assertEquals(1, salvate.getInt("tutorial"));
		assertEquals(0, salvate.getInt("privacyposizione"));
		assertEquals(120, salvate.getInt("raggio"));
		ritorno.close();

		// The labels mix both rounds: kelvin from the second, torr and feet from the first.
		ActivityController<SensoreActivity> sensore = Robolectric.buildActivity(SensoreActivity.class).setup();
		assertEquals("°K", testo(sensore.get(), R.id.labelMisuraAmbientemperature));
		assertEquals("TORR", testo(sensore.get(), R.id.labelMisuraPressione));
		assertEquals("FT", testo(sensore.get(), R.id.labelMisuraAltitude));
		sensore.close();
	}

	/**
	 * Reads the settings again on each call, so every call reflects the clicks made before it.
	 */
	private static JSONObject impostazioni() {
		return ((ApplicationSENSORE) RuntimeEnvironment.getApplication()).STORE.GetImpostazioni();
	}
}
