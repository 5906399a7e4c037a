/*
 * Shows the latest temperature broadcast. While the screen is in the foreground, an inner receiver
 * listens for the NOTIFICATEMPERATURA action. It stores the value and unit code from the extras in
 * the activity fields and calls aggiorna to rewrite the label.
 */
package it.misanor.aroma;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Mostra la temperatura ambiente ricevuta con NOTIFICATEMPERATURA, nell'unita' scelta
 * nelle impostazioni (misura 0 °C, 1 K, 2 °F).
 */
public class AmbientTemperatureActivity extends Activity {

	private TextView labelValore;

	private ValoreReceiver ricevitore = null;

	// Valore misurato dal sensore
	public Double valore;
	public int misura;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ambient_temperature);

		labelValore = (TextView) findViewById(R.id.valoreTempAmbiente);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// registrato solo mentre la schermata e' visibile
		ricevitore = new ValoreReceiver();
		// Paired with the unregister in onPause, with a new receiver on each resume, so broadcasts
		// sent while paused are not shown.
		registerReceiver(ricevitore, new IntentFilter("NOTIFICATEMPERATURA"));
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(ricevitore);
	}

	public void indietro(View v) {
		finish();
	}

	private void aggiorna() {
		String misuratxt = "°C";
		// Only codes 1 and 2 change the suffix; 0 or any other code keeps °C.
		if (misura == 1) {
			misuratxt = "K";
		}
		if (misura == 2) {
			misuratxt = "°F";
		}
		String valoretxt = String.format("%.2f", valore) + " " + misuratxt;
		labelValore.setText(valoretxt);
	}

	public class ValoreReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().toString().equalsIgnoreCase("NOTIFICATEMPERATURA")) {
				Bundle extras = intent.getExtras();
				if (extras != null) {
					// A missing value extra reads as 0.0 and is shown as 0.00.
					valore = extras.getDouble("valore");
					// A missing unit extra counts as 0, which means °C.
					misura = extras.getInt("misura", 0);
					aggiorna();
				}
			}
		}
	}
}
