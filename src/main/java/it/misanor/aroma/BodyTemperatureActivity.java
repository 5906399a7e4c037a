/*
 * Runs a body-temperature session. After the start button, readings broadcast as
 * NOTIFICATEMPERATURACORPO are converted to Celsius for checks, and four in-range readings are
 * averaged. The average is shown in its received unit, appended to a JSON history in shared
 * preferences, and classified into fever bands with an image and a beep. The flag registra gates
 * the whole flow: aggiorna raises it and clears the counters, the receiver forwards readings only
 * while it is set, and misura lowers it after the fourth reading. The result can also be packed
 * into a JSON post for PostActivity.
 */
package it.misanor.aroma;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BodyTemperatureActivity extends Activity {
	private SharedPreferences prefs;
	private static final String TAG = "BODYTEMP";
	private TextView labelValore;
	/**
	 * Last reading from the broadcast, in the unit given by misura: 2 is Fahrenheit, 1 is Kelvin,
	 * and any other value is treated as Celsius.
	 */
	public Double valore;
	public int misura;
	public MediaPlayer sound;
	public MediaPlayer sound2;
	private ValoreReceiver ricevitore;
	
	/**
	 * Running sum of accepted readings during a session. After the fourth one it is divided by the
	 * count and then holds the average, which salvaStatistica and creaPost read.
	 */
	private double misure;
	/**
	 * Accepted readings so far; aggiorna resets it to 0, and misura compares it with 4 to end the
	 * session.
	 */
	private int contorilevazioni;
	private ImageView imageTermometro;
	
	/**
	 * True while a session collects readings; the receiver drops any reading that arrives while
	 * this is false.
	 */
	private boolean registra = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_body_temperature);
		labelValore = (TextView) findViewById(R.id.valoreBodyTemp);
		prefs = getSharedPreferences("DATIBODY", Context.MODE_PRIVATE);
		imageTermometro = (ImageView) findViewById(R.id.imageView4);
		imageTermometro.setVisibility(View.GONE);
		// Two players: sound plays for a normal result and sound2 for a fever result, and
		// onDestroy releases both.
		sound = MediaPlayer.create(this, R.raw.beep);
		sound.setLooping(false);
		sound.setVolume(1f, 1f);
		sound2 = MediaPlayer.create(this, R.raw.beepalto);
		sound2.setLooping(false);
		sound2.setVolume(1f, 1f);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Mi preparo per ricevere il risultato della misurazione
		ricevitore = new ValoreReceiver();
		registerReceiver(ricevitore, new IntentFilter(
				"NOTIFICATEMPERATURACORPO"));
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(ricevitore);
	}
	
	public void indietro(View v) {
		finish();
	}

	public void misura() {
		TextView indicazione = (TextView) findViewById(R.id.dettaglioBodyIndicazioni);
		// Converts the reading to Celsius only for the range checks; for example, 98.6 in
		// Fahrenheit gives (98.6 - 32) / 1.8 = 37.0.
		double vtemp = valore;
		if (misura == 2) {
			vtemp = (valore - 32) / 1.8;
		}
		if (misura == 1) {
			vtemp = valore - 273.15;
		}
		Log.d(TAG, "VTEMP: " + vtemp);
		// Only readings strictly between 34 and 42 Celsius are counted, and the label counts down
		// 3, 2, 1, 0 as 4 - contorilevazioni. The sum keeps each reading in its received unit, so
		// the average is in that unit too.
		if ((registra) && (vtemp > 34) && (vtemp < 42)) {
			
			misure += valore;
			contorilevazioni++;
			int rovscio = 4 - contorilevazioni; 
			indicazione.setText("" + rovscio);
			Log.d(TAG, "misurazioni: " + contorilevazioni);

		} else
			if ((registra) && (vtemp <34)) {
				indicazione.setText(R.string.bodySensorLow);
			} else {
			// Reached when not recording, or when the converted value is 42 or more or exactly 34.
			indicazione.setText("Errore posizione sensore");
		}
		// On the fourth accepted reading: stop recording, show the start button again and replace
		// the sum with the average. For example, 36.5 + 36.7 + 36.6 + 36.8 = 146.6, and 146.6 / 4
		// = 36.65.
		if ((contorilevazioni == 4) && (registra)){
			
			Button avvio = (Button) findViewById(R.id.bottoneStart);
			avvio.setVisibility(View.VISIBLE);
			View istruzione = findViewById(R.id.istruzione);
			istruzione.setVisibility(View.GONE);
			registra = false;
			misure = misure / contorilevazioni;
			String misuratxt = " °C";
			if (misura == 2) {
				Log.d(TAG, "FAR");
				misuratxt = " °F";
			}
			if (misura == 1) {
				Log.d(TAG, "KELV");
				misuratxt = " °K";
			}
			Log.d(TAG, "fatto");
			String valoretxt = String.format("%.2f", misure)+ " "+ misuratxt;
			labelValore.setText(valoretxt);
			// The average is saved in its received unit before it is converted back to Celsius for
			// the fever bands below.
			salvaStatistica();
			if (misura == 2) {
				vtemp = (misure - 32) / 1.8;
			}else if (misura == 1) {
				vtemp = misure - 273.15;
			} else {
				vtemp = misure;
			}
			// Bands use the Celsius average: up to 36.99 is OK with the normal beep. Above that
			// the high beep plays and the image steps at 37.99, 38.99 and 39.99, so 36.65 from the
			// example shows the no-fever image.
			if (vtemp <= 36.99) {
				indicazione.setText("OK");
				imageTermometro.setImageResource(R.drawable.no__febbre);
				if (!sound.isPlaying()) {
					sound.start();
				}	
			} else {
				if (!sound2.isPlaying()) {
					sound2.start();
				}	
				
				if (vtemp <= 37.99){
					indicazione.setText(R.string.febbre);
					imageTermometro.setImageResource(R.drawable.febbre37);
				}  else if (vtemp <= 38.99) {
					indicazione.setText(R.string.febbre);
					imageTermometro.setImageResource(R.drawable.febbre38);
				} else if (vtemp <= 39.99) {
					indicazione.setText(R.string.febbre);
					imageTermometro.setImageResource(R.drawable.febbre39);
				} else if (vtemp > 39.99) {
					indicazione.setText(R.string.febbre);
					imageTermometro.setImageResource(R.drawable.febbre40);
				}
				
			}
			imageTermometro.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Richiesta misurazione
	 * 
	 * @param v
	 */
	public void avviaMisurazione(View v) {
		View istruzione = findViewById(R.id.istruzione);
		istruzione.setVisibility(View.VISIBLE);
		Button avvio = (Button) findViewById(R.id.bottoneStart);
		avvio.setVisibility(View.GONE);
		aggiorna(null);
		
	}

	public void aggiorna(View v) {
		// Starts a new session only when none is running, so a second tap does not discard
		// readings already counted.
		if (!registra) {
			imageTermometro.setVisibility(View.GONE);
			registra = true;
			contorilevazioni = 0;
			misure = 0;
		}
	}

	public void mostraGrafico(View v) {
		Intent intent = new Intent(getContext(), BodyTempActivity.class);
		startActivity(intent);
	}
	
	public void mostraStatistiche(View v) {
		Intent intent = new Intent(getContext(), BodyTemperatureStatisticheActivity.class);
		startActivity(intent);
	}
	
	public void creaPost(View v) {

		// The post unit code differs from misura: Celsius (0 or any other value) becomes 1,
		// Fahrenheit 2 stays 2, and Kelvin 1 becomes 3.
		int unitatemp = 1;
		if (misura == 2) {
			unitatemp = 2;
		}

		if (misura == 1) {
			unitatemp = 3;
		}
		
		Intent intent = new Intent(this, PostActivity.class);
		// misure is the average once a session has finished; during a session it is still the
		// partial sum.
		String parametri = "Body temperature " + String.format("%.2f", misure) + " %";
		ARCHIVIO STORE = ((ApplicationSENSORE) getApplicationContext()).STORE;
		// Only the infrared temperature slot carries a value and only its True flag is set; every
		// other sensor field is sent as 0 or false.
		JSONObject object = new JSONObject();
		try {
			object.put("latitudine", 0);
			object.put("longitudine", 0);
			object.put("airQuality", 0);
			object.put("intensity", 0);
			object.put("irTemperature", misure);
			object.put("airTemperature", 0);
			object.put("proximity", 0);
			object.put("humidity", 0);
			object.put("altitude", 0);
			object.put("pressure", 0);
			object.put("magnetometro", 0);
			object.put("ultraviolet", 0);
			object.put("TrueAirQuality", false);
			object.put("TrueIntensity", false);
			object.put("TrueIrTemperature", true);
			object.put("TrueAirTemperature", false);
			object.put("TrueMagnetometro", false);
			object.put("TrueHumidity", false);
			object.put("TrueAltitude", false);
			object.put("TruePressure", false);
			object.put("TrueUV", false);
			// Timestamp in whole seconds, stored as a string.
			Long tsLong = System.currentTimeMillis()/1000;
			String ts = tsLong.toString();
			object.put("timestamp", ts);
			object.put("tipoTIR", unitatemp);
			object.put("tipoT", unitatemp);
			object.put("tipoP", 0);
			object.put("tipoA", 0);
		} catch (JSONException e) {
			// A failed put is only logged, so the intent still carries whatever fields were added
			// before it.
			e.printStackTrace();
		}
		intent.putExtra("json", object.toString());
		intent.putExtra("parametri", parametri);
		intent.putExtra("id", STORE.leggiId());
		startActivity(intent);
	}	
	

	
	private void salvaStatistica() {
		JSONObject dato = new JSONObject();
		try {
			Long timestamp = System.currentTimeMillis() / 1000;
			dato.put("valore", misure);
			dato.put("misura", misura);
			dato.put("timestamp", timestamp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// History is a JSON array stored as text under STATISTICHEBODY, the same key the
		// statistics screen reads and clears.
		String dati = prefs.getString("STATISTICHEBODY", "");
		JSONArray statistiche = new JSONArray();
		if (dati != null) {
			try {
				statistiche = new JSONArray(dati);
			} catch (JSONException e) {

				// If the stored text cannot be parsed, the error is logged and the new entry
				// starts a fresh array that replaces the stored text.
				e.printStackTrace();
			}
		}
		statistiche.put(dato);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("STATISTICHEBODY", statistiche.toString());
		// commit writes synchronously, so the entry is stored before the result is shown.
		editor.commit();
	}
	
	
	/**
	 * Returns the parent Activity when this one is embedded in another, otherwise this Activity
	 * itself; it serves as the context for starting other screens.
	 */
	private Context getContext() {
		Context context;
		if (this.getParent() != null)
			context = this.getParent();
		else
			context = this;
		return context;
	}

	/** Gestione del ciclo di vita dell'Activity **/
	@Override
	protected void onDestroy() {
		super.onDestroy();
		sound.release();
		sound2.release();
	}

	/** Gestisce i messaggi ricevuti in seguito alla richiesta di misurazione */
	protected class ValoreReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Se avevo richiesto una misurazione...
			if (intent.getAction().toString()
					.equalsIgnoreCase("NOTIFICATEMPERATURACORPO")) {
				// ...il messaggio dovrebbe contenere un valore
				Bundle extras = intent.getExtras();
				if (extras != null) {
					// A missing unit defaults to 0, which every unit check treats as Celsius.
					valore = extras.getDouble("valore");
					misura = extras.getInt("misura", 0);
					if (registra) {
						misura();
					}
				}
			}
		}
	}
}
