package it.misanor.aroma;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

/** What the tests share: waiting on the main looper and reading a view's text. */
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

	static String testo(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
