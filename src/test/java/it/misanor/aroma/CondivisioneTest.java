package it.misanor.aroma;

import static it.misanor.aroma.Attese.messaggio;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.sromku.simple.fb.SimpleFacebook;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The post form shares its text to Facebook (Simple Facebook stand-in), Twitter
 * (twitter4j against the api.twitter.com stand-in, the test playing the browser) and Google+.
 */
@RunWith(RobolectricTestRunner.class)
public class CondivisioneTest {

	private final SharedPreferences preferenze = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/** Il testo scritto va su Facebook e compare l'avviso di successo. */
	@Test
	public void condivisioneSuFacebook() {
		String testo = "facebook-" + System.nanoTime();
		PostActivity post = formPost(testo);
		AlertDialog prima = ShadowAlertDialog.getLatestAlertDialog();
		SimpleFacebook.getPubblicati().clear();

		post.findViewById(R.id.shareFb).performClick();

		assertEquals(1, SimpleFacebook.getPubblicati().size());
		assertEquals(testo, SimpleFacebook.getPubblicati().get(0).getMessage());
		assertNotSame(prima, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(post.getString(R.string.avvisoFBSI), messaggio());
	}

	/** Token di richiesta, browser, callback col verifier, token salvato, stato pubblicato; il secondo post usa il token salvato. */
	@Test
	public void condivisioneSuTwitterConLaCallbackDelBrowser() throws Exception {
		String testo = "twitter-" + System.nanoTime();
		ActivityController<PostActivity> form = Robolectric.buildActivity(PostActivity.class).setup();
		PostActivity post = form.get();
		scrivi(post, testo);
		AlertDialog prima = ShadowAlertDialog.getLatestAlertDialog();
		post.findViewById(R.id.buttonTwitter).performClick();
		Intent browser = attendi(() -> shadowOf(post).getNextStartedActivity());
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("/oauth/authenticate", browser.getData().getPath());

		// il browser: la pagina di Twitter approva e rimanda alla callback dell'app
		HttpURLConnection pagina = (HttpURLConnection) new URL(browser.getDataString()).openConnection();
		pagina.setInstanceFollowRedirects(false);
		assertEquals(302, pagina.getResponseCode());
		Uri callback = Uri.parse(pagina.getHeaderField("Location"));
		assertEquals(Uri.parse(COSTANTI.TWITTER_CALLBACK_URL).getHost(), callback.getHost());
		form.newIntent(new Intent(Intent.ACTION_VIEW, callback));

		attendiAvviso(prima, R.string.avvisoTweetSI);
		assertTrue(preferenze.getBoolean(COSTANTI.PREFERENCE_TWITTER_IS_LOGGED_IN, false));
		assertTrue(preferenze.getString(COSTANTI.PREFERENCE_TWITTER_OAUTH_TOKEN, "").startsWith("1-"));
		assertEquals(1, statiCon(testo));

		String secondo = "twitter-" + System.nanoTime();
		PostActivity altro = formPost(secondo);
		prima = ShadowAlertDialog.getLatestAlertDialog();
		altro.findViewById(R.id.buttonTwitter).performClick();
		attendiAvviso(prima, R.string.avvisoTweetSI);
		assertEquals(1, statiCon(secondo));
		assertNull(shadowOf(altro).getNextStartedActivity());
	}

	/** Il server rifiuta (token salvato sconosciuto, verifier sbagliato) o l'utente nega l'accesso: avviso di tweet non riuscito. */
	@Test
	public void twitterRifiutaDaAvvisoDiErrore() throws Exception {
		String testo = "twitter-rifiutato-" + System.nanoTime();
		preferenze.edit().putBoolean(COSTANTI.PREFERENCE_TWITTER_IS_LOGGED_IN, true)
				.putString(COSTANTI.PREFERENCE_TWITTER_OAUTH_TOKEN, "1-sconosciuto" + System.nanoTime())
				.putString(COSTANTI.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET, "segreto").commit();
		PostActivity post = formPost(testo);
		AlertDialog prima = ShadowAlertDialog.getLatestAlertDialog();
		post.findViewById(R.id.buttonTwitter).performClick();
		attendiAvviso(prima, R.string.avvisoTweetNO);
		assertNull(shadowOf(post).getNextStartedActivity());

		preferenze.edit().clear().commit();
		ActivityController<PostActivity> form = Robolectric.buildActivity(PostActivity.class).setup();
		scrivi(form.get(), testo);
		prima = ShadowAlertDialog.getLatestAlertDialog();
		form.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(COSTANTI.TWITTER_CALLBACK_URL + "?oauth_token=x&oauth_verifier=sbagliato")));
		attendiAvviso(prima, R.string.avvisoTweetNO);
		prima = ShadowAlertDialog.getLatestAlertDialog();
		form.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(COSTANTI.TWITTER_CALLBACK_URL + "?denied=x")));		// the user says no
		attendiAvviso(prima, R.string.avvisoTweetNO);
		assertFalse(preferenze.getBoolean(COSTANTI.PREFERENCE_TWITTER_IS_LOGGED_IN, false));
		assertEquals(0, statiCon(testo));
	}

	/** Google+ riceve il testo del post in un intent di condivisione. */
	@Test
	public void condivisioneSuGooglePlus() {
		String testo = "google-" + System.nanoTime();
		PostActivity post = formPost(testo);

		post.findViewById(R.id.buttongoogleplus).performClick();

		Intent condividi = shadowOf(post).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_SEND, condividi.getAction());
		assertEquals("text/plain", condividi.getType());
		assertEquals(testo, condividi.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** Senza testo ogni condivisione avvisa e non parte. */
	@Test
	public void senzaTestoNessunaCondivisione() {
		PostActivity post = Robolectric.buildActivity(PostActivity.class).setup().get();
		SimpleFacebook.getPubblicati().clear();
		String avvisoNoTesto = post.getString(R.string.avvisoNoPost);

		for (int bottone : new int[] {R.id.shareFb, R.id.buttonTwitter, R.id.buttongoogleplus}) {
			AlertDialog prima = ShadowAlertDialog.getLatestAlertDialog();
			post.findViewById(bottone).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertNotSame(prima, ShadowAlertDialog.getLatestAlertDialog());
			assertEquals(avvisoNoTesto, messaggio());
		}
		assertTrue(SimpleFacebook.getPubblicati().isEmpty());
		assertNull(shadowOf(post).getNextStartedActivity());
	}

	/** Il form del post con il testo scritto dalla sua tastiera. */
	private static PostActivity formPost(String testo) {
		PostActivity post = Robolectric.buildActivity(PostActivity.class).setup().get();
		scrivi(post, testo);
		return post;
	}

	private static void scrivi(PostActivity post, String testo) {
		for (char c : testo.toCharArray())
			post.listner.onKey(c, new int[] {c});
	}

	/** Quante volte il testo è tra gli stati tenuti dallo stand-in di Twitter. */
	private static int statiCon(String testo) {
		try (InputStream in = new URL("https://api.twitter.com/stand-in/statuses").openStream()) {
			JSONArray stati = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			int n = 0;
			for (int i = 0; i < stati.length(); i++)
				if (testo.equals(stati.getJSONObject(i).getString("text"))) n++;
			return n;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Attende un avviso nuovo (non quello di prima) con il testo dato. */
	private static void attendiAvviso(AlertDialog prima, int testo) throws InterruptedException {
		String atteso = RuntimeEnvironment.getApplication().getString(testo);
		attendi(() -> ShadowAlertDialog.getLatestAlertDialog() != prima ? true : null);
		assertEquals(atteso, messaggio());
	}

	/** Fa girare il looper principale finché la condizione dà un valore (al più 10 s). */
	private static <T> T attendi(Supplier<T> condizione) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T valore = condizione.get();
			if (valore != null) return valore;
			Thread.sleep(50);
		}
		throw new AssertionError("tempo scaduto");
	}
}
