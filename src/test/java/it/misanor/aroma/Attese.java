package it.misanor.aroma;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the tests share: waiting on the main looper, reading a view's text and the last dialog's message, calling the stand-in server. */
final class Attese {

	/** Lets the main looper work (HTTP replies, timers, the sensor's polls) until the condition holds, at most 20 s. */
	static void attendi(BooleanSupplier condizione) {
		long fine = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condizione.getAsBoolean())
				return;
			assertTrue("attesa scaduta", System.currentTimeMillis() < fine);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The message of the dialog shown last, or null. */
	static String messaggio() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null || shadowOf(d).getMessage() == null ? null : shadowOf(d).getMessage().toString();
	}

	static String testo(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A form POST to a page of the stand-in backend (https://www.backend.example/APP/), as loopj sends it. */
	static JSONObject chiama(String pagina, String... coppie) {
		try {
			StringBuilder corpo = new StringBuilder();
			for (int i = 0; i < coppie.length; i += 2)
				corpo.append(i == 0 ? "" : "&").append(coppie[i]).append('=').append(URLEncoder.encode(coppie[i + 1], "UTF-8"));
			HttpURLConnection connessione = (HttpURLConnection) new URL("https://www.backend.example/APP/" + pagina).openConnection();
			connessione.setDoOutput(true);
			connessione.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connessione.getOutputStream().write(corpo.toString().getBytes(StandardCharsets.UTF_8));
			return new JSONObject(new String(connessione.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
