/*
 * Shows an averaged air-quality reading in PPM and maps it to one of six risk bands, each with its
 * own background, arrow and text, and plays a looping alarm above a threshold. Readings arrive as
 * "NOTIFICAQUALITAARIA" broadcasts. The inner receiver stores each one in a three-slot circular
 * buffer and calls aggiorna to redraw. onCreate starts the position service only when the network
 * location provider is enabled; otherwise it shows a notice through AVVISI. The receiver is
 * registered in onResume and released in onDestroy, and creaPost packs the latest value into a
 * JSON payload for PostActivity.
 */
package it.misanor.aroma;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * views necessarie per 
 * - rappresentare i dati rilevati
 * - rappresentare una freccia indicante il livello di rischio
 * - un pulsante per attivare/disattivare l'allarme sonoro
 * - il pulsante standard per la creazione del post
 *
 */
public class AirQualityActivity extends Activity {
	private static final String TAG = "AIRQ";
	private TextView labelValore, labelDettaglioAria;
	private ImageView imgLiv1, imgLiv2, imgLiv3, imgLiv4, imgLiv5, imgLiv6;
	/**
	 * The receiver writes each raw reading here, and aggiorna then overwrites it with the buffer
	 * average once three readings exist, so creaPost sends whichever of the two was set last.
	 */
	public Double valore = 0.0;
	private ValoreReceiver ricevitore;
	public MediaPlayer sound;
	LinearLayout tabella;
	ImageButton audio;
	/**
	 * Toggled by silenzia; it starts true, so the alarm sounds by default.
	 */
	boolean allarmeSonoroAttivo = true;

	/**
	 * Next slot of misure to write; it cycles 0, 1, 2.
	 */
	private int indicemisura = 0;
	private ArrayList<Double> misure;
	/**
	 * Keeps AvviaGPS from starting the position service a second time.
	 */
	private boolean servizioavviato = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.airquality);

		// associazione grafici
		labelValore = (TextView) findViewById(R.id.valoreAir);
		labelDettaglioAria = (TextView) findViewById(R.id.dettaglioAirQuality);
		audio = (ImageButton) findViewById(R.id.bottonesilenzia);
		tabella = (LinearLayout) findViewById(R.id.tabellaAQ);
		// The arrow table stays hidden until the first drawAlert call.
		tabella.setVisibility(View.GONE);
		sound = MediaPlayer.create(this, R.raw.allarme);
		// Looping, so the alarm keeps sounding until aggiorna or silenzia pauses it.
		sound.setLooping(true);
		sound.setVolume(1, 1);

		imgLiv1 = (ImageView) findViewById(R.id.freccia04);
		imgLiv2 = (ImageView) findViewById(R.id.freccia49);
		imgLiv3 = (ImageView) findViewById(R.id.freccia912);
		imgLiv4 = (ImageView) findViewById(R.id.freccia1215);
		imgLiv5 = (ImageView) findViewById(R.id.freccia1530);
		imgLiv6 = (ImageView) findViewById(R.id.frecciasup30);
		// hideAlert needs all six arrow fields assigned above, so it must come after them.
		hideAlert();

		misure = new ArrayList<Double>();
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		AVVISI MSG = new AVVISI(this);

		if (!lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			MSG.AvvisoGps();
		} else {
			AvviaGPS();
		}

	}

	// utility per il GPS
	private void AvviaGPS() {
		// The flag is set even when it is already set, so repeated calls never start the service
		// twice.
		if (!servizioavviato) {
			startService(new Intent(getBaseContext(), ServizioPosizione.class));
		}
		servizioavviato = true;
	}

	@SuppressWarnings("unused")
	private void FermaGPS() {
		stopService(new Intent(getBaseContext(), ServizioPosizione.class));
		servizioavviato = false;
	}


	/**
	 * utility per la gestione dei livelli di rischio dell'aria
	 */
	private void hideAlert() {
		imgLiv1.setVisibility(View.GONE);
		imgLiv2.setVisibility(View.GONE);
		imgLiv3.setVisibility(View.GONE);
		imgLiv4.setVisibility(View.GONE);
		imgLiv5.setVisibility(View.GONE);
		imgLiv6.setVisibility(View.GONE);
	}

	/**
	 * Shows the table, hides every arrow, then shows only the arrow for level 1 to 6; any other
	 * level leaves all arrows hidden.
	 */
	private void drawAlert(int level) {
		tabella.setVisibility(View.VISIBLE);
		hideAlert();
		switch (level) {
		case 1:
			imgLiv1.setVisibility(View.VISIBLE);
			break;
		case 2:
			imgLiv2.setVisibility(View.VISIBLE);
			break;
		case 3:
			imgLiv3.setVisibility(View.VISIBLE);
			break;
		case 4:
			imgLiv4.setVisibility(View.VISIBLE);
			break;
		case 5:
			imgLiv5.setVisibility(View.VISIBLE);
			break;
		case 6:
			imgLiv6.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Registered only once per instance; onPause does not unregister it, so it stays
		// registered until onDestroy.
		if (ricevitore == null) {
			ricevitore = new ValoreReceiver();
			registerReceiver(ricevitore, new IntentFilter("NOTIFICAQUALITAARIA"));
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sound.release();
		unregisterReceiver(ricevitore);
	}

	public void creaPost(View v) {
		Intent i = new Intent(this, PostActivity.class);
		// Formats the value with two decimals, e.g. 9.876 gives "Air quality 9.88 PPM".
		String parametri = "Air quality " + String.format("%.2f", valore)+ " PPM";

		// chiedo il singleton
		ApplicationSENSORE appstate = ((ApplicationSENSORE) this.getApplicationContext());
		ARCHIVIO STORE = appstate.STORE;

		// Only airQuality carries a real value, flagged by TrueAirQuality true; every other sensor
		// field is 0 with its True flag false, and the coordinates are 0.
		JSONObject je = new JSONObject();
		try {
			je.put("latitudine", 0);
			je.put("longitudine", 0);

			je.put("airQuality", valore);
			je.put( "intensity", 0);
			je.put("irTemperature", 0);
			je.put("airTemperature", 0);

			je.put("proximity", 0);
			je.put("humidity", 0);
			je.put("altitude", 0);

			je.put("pressure", 0);
			je.put("magnetometro", 0);
			je.put("ultraviolet", 0);

			je.put("TrueAirQuality", true);
			je.put("TrueIntensity", false);
			je.put( "TrueIrTemperature", false);
			je.put("TrueAirTemperature", false);

			je.put("TrueMagnetometro", false);
			je.put("TrueHumidity", false);
			je.put("TrueAltitude", false);

			je.put("TruePressure", false);
			je.put("TrueUV", false);

			// Timestamp in whole seconds since the epoch, sent as a string.
			Long tsLong = System.currentTimeMillis() / 1000;
			String ts = tsLong.toString();
			je.put("timestamp", ts);
			je.put("tipoTIR", 0);
			je.put("tipoT", 0);
			je.put("tipoP", 0);
			je.put("tipoA", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		i.putExtra("json", je.toString());
		i.putExtra("parametri", parametri);
		// The id comes from the ARCHIVIO held by the application object.
		i.putExtra("id", STORE.leggiId());

		startActivity(i);
	}

	public void indietro(View v) {
		finish();
	}

	public void aggiorna(View v) {

		// Needs at least three buffered readings; until then only the waiting message is shown.
		if (valore == null || misure.size() <= 2) {
			labelDettaglioAria.setText(R.string.avvisoMisurazione);
		} else {
			double somma = 0;
			for (int i = 0; i < misure.size(); i++)
				somma = somma + misure.get(i);
			// Plain mean of the buffer, e.g. 4.0, 5.0 and 6.0 give 5.0.
			valore = somma / misure.size();

			String tipoQualita = getString(R.string.qualitaBuona);
			// Negative averages are clamped to 0 before banding.
			if (valore < 0)
				valore = 0.0;
			Log.d(TAG, "valore: " + valore);
			ImageView immy = (ImageView) this.findViewById(R.id.sfondoAria);
			// Bands are <4.4, <9.5, <12.5, <15.5, <30.5 and above, mapping to levels 1 to 6. For
			// example, 10.0 falls through the first two tests and gets level 3.
			if (valore < 4.4) {
				immy.setImageResource(R.drawable.qualita___b_u_o_n_a_next);
				tipoQualita = getString(R.string.qualitaBuona);
				drawAlert(1);
			} else if (valore < 9.5) {
				immy.setImageResource(R.drawable.qualita___m_o_d_e_r_a_t_a_next);
				tipoQualita = getString(R.string.qualitaModerata);
				drawAlert(2);
			} else if (valore < 12.5) {
				immy.setImageResource(R.drawable.qualita___p_e_r_i_c_o_l_o_s_a_p_e_r_i_n_d_i_v_i_d_u_i_s_e_n_s_i_b_i_l_i_next);
				tipoQualita = getString(R.string.qualitaPericolosaIndividui);
				drawAlert(3);
			} else if (valore < 15.5) {
				immy.setImageResource(R.drawable.qualita___p_e_r_i_c_o_l_o_s_a_next);
				tipoQualita = getString(R.string.qualitaPericolosa);
				drawAlert(4);
			} else if (valore < 30.5) {
				immy.setImageResource(R.drawable.qualita___m_o_l_t_o_p_e_r_i_c_o_l_o_s_a_next);
				tipoQualita = getString(R.string.qualitaMoltoPericolosa);
				drawAlert(5);
			} else if (valore > 30.4) {
				immy.setImageResource(R.drawable.qualita___n_o_c_i_v_a_next);
				tipoQualita = getString(R.string.qualitaNociva);
				drawAlert(6);
			}


			// livello di allarme maggiore di 9.7 ppm
			if ((valore > 9.7) && allarmeSonoroAttivo) {
				if (!sound.isPlaying()) {
					sound.start();
					Log.d(TAG, "cominciato");
				}
			} else if (sound.isPlaying()) {
				sound.pause();
				Log.d(TAG, "stoppato");
			}
			labelDettaglioAria.setText(tipoQualita);
			String valoretxt = String.format("%.2f", valore) + " PPM";
			labelValore.setText(valoretxt);
		}
	}


	/**
	 * silenzia l'allarme
	 */
	public void silenzia(View v) {
		// Pausing first silences a playing alarm at once. After the flag flips back on, the alarm
		// restarts only at the next aggiorna with a value above 9.7.
		if (sound.isPlaying()) {
			sound.pause();
		}
		allarmeSonoroAttivo = !allarmeSonoroAttivo;
		if(allarmeSonoroAttivo){
			audio.setBackgroundResource(R.drawable.audio);
		}else{
			audio.setBackgroundResource(R.drawable.audio__muto);
		}
	}

	/**
	 * Registered without a handler, so onReceive runs on the main thread and may touch the views.
	 */
	protected class ValoreReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equalsIgnoreCase("NOTIFICAQUALITAARIA")) {
				Bundle b = intent.getExtras();
				if (b != null) {
					// Bundle.getDouble yields 0.0 if the "valore" key is absent.
					valore = b.getDouble("valore");
					// buffer circolare delle ultime 3 misure
					if (misure.size() > indicemisura)
						misure.set(indicemisura, valore);
					else
						misure.add(indicemisura, valore);
					indicemisura++;
					if (indicemisura > 2)
						indicemisura = 0;
					// aggiorna ignores its View argument, so null is passed.
					aggiorna(null);
				}
			}
		}
	}
}
