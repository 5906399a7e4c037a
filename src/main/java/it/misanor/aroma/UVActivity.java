/*
 * Shows a UV index reading taken from "NOTIFICAULTRAVIOLET" broadcasts, but acts on one only after
 * the user has asked for a measurement. avviaMisurazione and aggiorna set the registra flag; the
 * next broadcast stores its "valore" and calls misura, which clears the flag, shows the value,
 * picks one of five warning levels and appends the reading to a JSON history in the "DATIUV"
 * preferences. The receiver is registered only between onResume and onPause. creaPost packs the
 * latest value into a JSON record for PostActivity, and mostraStatistiche opens the history list.
 */
package it.misanor.aroma;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UVActivity extends Activity {
	

	private ImageView imgLiv1;
	private ImageView imgLiv2;
	private ImageView imgLiv3;
	private ImageView imgLiv4;
	private ImageView imgLiv5;
	
	private SharedPreferences prefs;
	LinearLayout tabella;

	private final static String TAG = "UVACT";


	private ValoreReceiver ricevitore;
	/**
	 * Latest value received, written by the receiver before misura runs and read again by
	 * creaPost.
	 */
	public  Double valore;

	
	private TextView labelValore;
	/**
	 * One-shot flag: each press lets exactly one incoming reading be shown and saved, and later
	 * broadcasts only update valore.
	 */
	boolean registra = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uv);

		labelValore = (TextView) findViewById(R.id.valoreUV);
		labelValore.setVisibility(View.GONE);
		
		prefs = getSharedPreferences("DATIUV", Context.MODE_PRIVATE);
		
		tabella = (LinearLayout) findViewById(R.id.tabellaUV);
		imgLiv1 = (ImageView) findViewById(R.id.freccia02);
		imgLiv2 = (ImageView) findViewById(R.id.freccia35);
		imgLiv3 = (ImageView) findViewById(R.id.freccia67);
		imgLiv4 = (ImageView) findViewById(R.id.freccia810);
		imgLiv5 = (ImageView) findViewById(R.id.frecciasup11);

		tabella.setVisibility(View.GONE);		
		
		hideAlert();	
	}

	private void hideAlert() {
		imgLiv1.setVisibility(View.GONE);
		imgLiv2.setVisibility(View.GONE);
		imgLiv3.setVisibility(View.GONE);
		imgLiv4.setVisibility(View.GONE);
		imgLiv5.setVisibility(View.GONE);
	}
		
	
	/**
	 * level is 1 to 5; every arrow is hidden first so at most one is visible, and any other level
	 * shows the table with the texts left as they were.
	 */
	private void drawAlert(final int level) {
		tabella.setVisibility(View.VISIBLE);
		TextView protezione = (TextView) findViewById(R.id.avvisoprotezione);
		TextView avviso = (TextView) findViewById(R.id.avvisouv);
		hideAlert();

		switch(level){
		case 1:
			protezione.setText("Nessuna Protezione");
			avviso.setText("UVI BASSO");
			imgLiv1.setVisibility(View.VISIBLE);				
			break;

		case 2:
			protezione.setText("SPF 15+");
			avviso.setText("UVI moderata");
			imgLiv2.setVisibility(View.VISIBLE);
			break;

		case 3:
			protezione.setText("SPF 30+");
			avviso.setText("UVI Pericoloso per pelli sensibili");
			imgLiv3.setVisibility(View.VISIBLE);							
			break;

		case 4:
			protezione.setText("SPF 30+");
			avviso.setText("UVI Pericolo");
			imgLiv4.setVisibility(View.VISIBLE);
			break;

		case 5:
			protezione.setText("Non esporsi al sole");
			avviso.setText("UVI Molto pericoloso");
			imgLiv5.setVisibility(View.VISIBLE);												
			break;
		}	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A new receiver is registered on each resume and removed in onPause, so readings sent
		// while the activity is paused are not received.
		ricevitore = new ValoreReceiver();		
		registerReceiver(ricevitore, new IntentFilter("NOTIFICAULTRAVIOLET"));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(ricevitore);
	}
	
	public void indietro(View v){
		finish();
	}

	public void misura() {
		if (registra == true) {
			registra = false;
			double misurefinale = valore;
			Log.d(TAG, "fatto");
			// String.format uses the default locale, so the decimal separator may be a comma.
			String valoretxt = ""+String.format("%.2f", misurefinale);
			labelValore.setText(valoretxt);
			labelValore.setVisibility(View.VISIBLE);

			// Example: 7.4 is below 11 and 8 but at least 6, giving level 3 with "SPF 30+"; 2.99
			// falls through to level 1.
			if (misurefinale >= 11)
				drawAlert(5);
			else if (misurefinale >= 8)
				drawAlert(4);
			else if (misurefinale >= 6)
				drawAlert(3);
			else if (misurefinale >= 3)
				drawAlert(2);
			else drawAlert(1);

			// Saved only here, so only readings the user requested reach the history.
			salvaStatistica();

		}
	}


	public void aggiorna(View v) {
		registra = true;
	}
	

	public void mostraStatistiche(View v) {
		Intent intent = new Intent(getContext(), UVstatisticheActivity.class);
		startActivity(intent);
	}


		public void creaPost(View v) {

		Intent intent = new Intent(this, PostActivity.class);

		// Text such as "UV  7.40 %" passed to the post screen with the same locale formatting as
		// the label.
		String parametri = "UV"+"  "+ String.format("%.2f", valore)+" %";

		ARCHIVIO STORE = ((ApplicationSENSORE) getApplicationContext()).STORE;

		JSONObject object = new JSONObject();
		try {

			// Every sensor field except ultraviolet is 0 and only TrueUV is true, marking UV as
			// the single real measurement in this record.
			object.put("latitudine",0);
			object.put("longitudine",0);
			object.put("airQuality",0);
			object.put("intensity",0);
			object.put("irTemperature",0);
			object.put("airTemperature",0);
			object.put("proximity",0);
			object.put("humidity",0);
			object.put("altitude",0);
			object.put("pressure",0);
			object.put("magnetometro",0);
			object.put("ultraviolet",valore);
			
			
			object.put("TrueAirQuality",false);
			object.put("TrueIntensity",false);
			object.put("TrueIrTemperature",false);
			object.put("TrueAirTemperature",false);
			object.put("TrueMagnetometro",false);
			object.put("TrueHumidity",false);
			object.put("TrueAltitude",false);
			object.put("TruePressure",false);
			object.put("TrueUV",true);
			
			// Timestamp in seconds, stored as a string here, while salvaStatistica stores it as a
			// number.
			Long tsLong = System.currentTimeMillis() / 1000;
			String ts = tsLong.toString();
			object.put("timestamp",ts);
			
			object.put("tipoTIR", 0);
			object.put("tipoT", 0);
			object.put("tipoP", 0);
			object.put("tipoA", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		intent.putExtra("json",object.toString());
    	intent.putExtra("parametri", parametri);
    	intent.putExtra("id", STORE.leggiId());
    	startActivity(intent);
	}

	


	public void avviaMisurazione(View v) {
		((Button)findViewById(R.id.buttonStart)).setVisibility(View.GONE);			
		((ImageButton)findViewById(R.id.btnAggiornaUV)).setVisibility(View.VISIBLE);
		labelValore.setVisibility(View.VISIBLE);
		
		aggiorna(null);
	}
		
	
	protected class ValoreReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equalsIgnoreCase("NOTIFICAULTRAVIOLET")){	
				Bundle bundle = intent.getExtras();
				if(bundle != null) {
					Log.d(TAG,"valore "+valore);
					// The log shows the previous value, since valore is replaced on the next line;
					// a missing "valore" key yields 0.0.
					valore = bundle.getDouble("valore");
					misura();
				}
			}
		}
	}
	
		/**
		 * Returns the parent activity when this one is embedded in another, else this activity.
		 */
		private Context getContext() {
		Context context;
		if (getParent() != null)
			context = getParent();
		else
			context = this;
		return context;
	}
		
	/**
	 * Appends one record {"valore", "timestamp" in seconds} to the JSON array kept under
	 * "STATISTICHEUV".
	 */
	private void salvaStatistica() {		
		JSONObject dato = new JSONObject();
		try {
			Long timestamp = System.currentTimeMillis() / 1000;
			dato.put("valore", valore.doubleValue());
			dato.put("timestamp", timestamp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// When nothing is stored or the text does not parse, the exception is caught and
		// statistiche stays an empty array, so the new record starts a fresh list.
		String dati = prefs.getString("STATISTICHEUV", "");

		JSONArray statistiche = new JSONArray();
		if (dati != null)
			try {
				statistiche = new JSONArray(dati);
			} catch (JSONException e) {
				e.printStackTrace();
			}		
		statistiche.put(dato);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("STATISTICHEUV", statistiche.toString());
		// commit writes synchronously, so the statistics screen reads the updated array.
		editor.commit();
	}
	
	
}
