package it.misanor.aroma;

import static it.misanor.aroma.Attese.attendi;
import static it.misanor.aroma.Attese.messaggio;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The login of AvvioActivity against the stand-in server (seed user mario/mario123, id 1) and
 * the Home it opens; the back key of a tab screen (ARCHIVIO.TastoIndietro).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final ARCHIVIO store = ((ApplicationSENSORE) app).STORE;

	/** Credenziali giuste → id salvato e Home con i quattro tab. */
	@Test
	public void loginRiuscitoApreLaHomeConQuattroTab() throws Exception {
		AvvioActivity avvio = Robolectric.buildActivity(AvvioActivity.class).setup().get();
		accedi(avvio, "mario", "mario123");
		attendi(() -> shadowOf(avvio).peekNextStartedActivity() != null);

		assertTrue(store.checkLoggato());
		assertEquals(1, store.leggiId());
		assertTrue(avvio.isFinishing());
		assertArrayEquals(new String[] {"sensore", "home", "mappa", "impostazioni"},
				tab(shadowOf(avvio).getNextStartedActivity()));
	}

	/** Campo vuoto, password sbagliata e rete assente danno ciascuno il suo avviso e nessun login. */
	@Test
	public void avvisiDelLogin() throws Exception {
		AvvioActivity avvio = Robolectric.buildActivity(AvvioActivity.class).setup().get();

		accedi(avvio, "mario", "");
		assertEquals(app.getString(R.string.avvisoDati), messaggio());

		accedi(avvio, "mario", "sbagliata" + System.nanoTime());
		attendi(() -> app.getString(R.string.avvisoLoginNO).equals(messaggio()));

		ConnectivityManager connessioni = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connessioni).setActiveNetworkInfo(null);
		accedi(avvio, "mario", "mario123");
		assertEquals(app.getString(R.string.loginrete), messaggio());

		assertFalse(store.checkLoggato());
		assertNull(shadowOf(avvio).getNextStartedActivity());
	}

	/** L'entrata senza login apre la Home con i soli tab sensoregrande e impostazionigrande. */
	@Test
	public void entrataSenzaLoginHaDueTab() {
		AvvioActivity avvio = Robolectric.buildActivity(AvvioActivity.class).setup().get();
		avvio.findViewById(R.id.bottoneavvio).performClick();

		assertFalse(store.checkLoggato());
		assertArrayEquals(new String[] {"sensoregrande", "impostazionigrande"},
				tab(shadowOf(avvio).getNextStartedActivity()));
	}

	/** Il tasto indietro chiede; Annulla resta, Logout toglie il login e torna ad AvvioActivity; senza login solo Annulla ed Esci, che chiude. */
	@Test
	public void tastoIndietroAnnullaLogoutEsci() {
		store.salvaid(1);
		Activity schermata = Robolectric.buildActivity(ImpostazioniActivity.class).setup().get();

		AlertDialog avviso = indietro(schermata);
		assertEquals(app.getString(R.string.avvisoLogout), shadowOf(avviso).getMessage().toString());
		tocca(avviso, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(avviso.isShowing());
		assertFalse(schermata.isFinishing());
		assertTrue(store.checkLoggato());

		tocca(indietro(schermata), DialogInterface.BUTTON_POSITIVE);
		assertFalse(store.checkLoggato());
		assertTrue(schermata.isFinishing());
		assertEquals(AvvioActivity.class.getName(), shadowOf(schermata).getNextStartedActivity().getComponent().getClassName());

		schermata = Robolectric.buildActivity(ImpostazioniActivity.class).setup().get();
		avviso = indietro(schermata);
		assertEquals(View.GONE, avviso.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
		tocca(avviso, DialogInterface.BUTTON_NEUTRAL);
		assertTrue(schermata.isFinishing());
		assertNull(shadowOf(schermata).getNextStartedActivity());
	}

	/** Scrive le credenziali e tocca il bottone di login. */
	private static void accedi(AvvioActivity avvio, String username, String password) {
		((EditText) avvio.findViewById(R.id.editText1)).setText(username);
		((EditText) avvio.findViewById(R.id.editText2)).setText(password);
		avvio.findViewById(R.id.bottonelogin).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Avvia la Home con l'intent lanciato da AvvioActivity e ne legge i tag dei tab. */
	private static String[] tab(Intent intent) {
		assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
		TabHost tabHost = Robolectric.buildActivity(HomeActivity.class, intent).setup().get().tabHost;
		List<String> tag = new ArrayList<>();
		for (int i = 0; ; i++) {
			tabHost.setCurrentTab(i);
			if (tabHost.getCurrentTabTag() == null)
				return tag.toArray(new String[0]);
			tag.add(tabHost.getCurrentTabTag());
		}
	}

	/** Il tasto indietro su un tab (le impostazioni, presenti con e senza login): l'avviso che apre. */
	private static AlertDialog indietro(Activity schermata) {
		schermata.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void tocca(AlertDialog avviso, int bottone) {
		avviso.getButton(bottone).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
