/*
 * Shows live humidity from broadcasts and, once a temperature has also arrived, rates comfort with
 * a heat index. A receiver, registered only while the activity is resumed, stores values from
 * "NOTIFICAUMIDITA" and "NOTIFICATEMPERATURA" intents. Only humidity updates trigger aggiorna, so
 * a new temperature shows up on the next humidity reading. creaPost packages the current readings
 * as JSON and hands them to PostActivity with a text summary and the stored user id.
 */
package it.misanor.aroma;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class HumidityActivity extends Activity {
	
	private TextView labelValore; 
	private TextView labelComparata;
	
	private  ValoreReceiver ricevitore = null;
	
	ImageView sfondo;

	/**
	 * Set when the first temperature broadcast arrives. Until then aggiorna shows only the
	 * percentage, and creaPost flags airTemperature as absent.
	 */
	public boolean hoTemperatura;
	public Double valoretemp=0.0;
	// Valore misurato dal sensore
	public Double valore;
	/**
	 * Unit code of valoretemp: 2 is Fahrenheit, 1 is Kelvin, and any other value is Celsius.
	 */
	public int misura;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.hoTemperatura=false;
		setContentView(R.layout.activity_humidity);
		
		labelValore = (TextView) findViewById(R.id.valoreUmidita);
		labelComparata = (TextView) findViewById(R.id.dettaglioConTemperatura);
		sfondo = (ImageView) findViewById(R.id.sfondoUmidita);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// A new receiver is made on each resume and removed in onPause, so readings arrive only
		// while the screen is in front.
		this.ricevitore = new ValoreReceiver();
		
		IntentFilter filter = new IntentFilter("NOTIFICATEMPERATURA");
				
		filter.addAction("NOTIFICAUMIDITA");
		registerReceiver(ricevitore, new IntentFilter( filter));
			
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(ricevitore);
	}

	public void creaPost( View v){
		String misuratemp="C";
		// Maps misura to the tipoT/tipoTIR codes: 0 for Celsius, 2 for Fahrenheit, 3 for Kelvin.
		// For example, misura 1 gives the label "°K" and code 3.
		int unitatemp=0;
		if(misura==2){ misuratemp="°F"; unitatemp=2;}
		if(misura==1){misuratemp="°K"; unitatemp=3;}
		Intent intent = new Intent(this, PostActivity.class);
		String parametri= getString(R.string.umidita)+" "+ String.format("%.2f",valore)+ " %";
		
		if (hoTemperatura){parametri+="Temperatura "+ String.format("%.2f",valoretemp)+ " "+misuratemp; }
		ARCHIVIO STORE=((ApplicationSENSORE)this.getApplicationContext()).STORE;
		// Every sensor field is sent, and the "True..." flags mark which values are real. Here
		// only humidity is always real, plus air temperature when known; the rest are zero.
		JSONObject dati=new JSONObject();
		try {
			dati.put("latitudine", 0); 
			dati.put("longitudine", 0);
			dati.put("airQuality", 0);
			dati.put("intensity", 0);
			dati.put("irTemperature", 0);	
			dati.put("airTemperature", this.valoretemp);
			dati.put("proximity", 0);
			dati.put("humidity", this.valore);
			dati.put("altitude",  0);
			dati.put("pressure", 0);	
			dati.put("magnetometro", 0);
			dati.put("ultraviolet", 0);				
			dati.put("TrueAirQuality", false);
			dati.put("TrueIntensity",false);
			dati.put("TrueIrTemperature",false);
			dati.put("TrueAirTemperature",hoTemperatura);					
			dati.put("TrueMagnetometro",false);
			dati.put("TrueHumidity",true);
			dati.put("TrueAltitude",false);
			dati.put("TruePressure",false);			
			dati.put("TrueUV", false);
			// Unix time in whole seconds, sent as a string.
			Long tsLong = System.currentTimeMillis()/1000;
			String ts = tsLong.toString();
			dati.put("timestamp", ts);
			dati.put("tipoTIR", unitatemp);
			dati.put("tipoT", unitatemp);
			dati.put("tipoP", 0);
			dati.put("tipoA",0);
			} catch (JSONException e) {	e.printStackTrace(); 	}
		// Passa i dati dell'analisi e la stringa dei parametri letti
		intent.putExtra("json", dati.toString());
		intent.putExtra("parametri", parametri);
		intent.putExtra("id", STORE.leggiId());
		startActivity(intent);
		
	}
	public void indietro( View v){
		finish();
		
	}
	public void aggiorna(View v){
		
		String valoretxt=String.format("%.2f", this.valore)+" %";
		labelValore.setText(valoretxt);

		if(hoTemperatura){
			// calcola il THI e notifica il valore
			double temperatura=valoretemp ;
			double valoreumdita=this.valore;
			
			// Converts to Celsius first; for example, 86 °F gives (86-32)/1.8 = 30 °C.
			if(misura==2){
				temperatura=(valoretemp-32)/1.8;
				
			}
			
			if(misura==1){
				temperatura=valoretemp-273.15;
				
			}
			
			// 6.112·v1 is the saturation vapour pressure in hPa. Multiplying by humidity/100 gives
			// the actual vapour pressure e, and adding 0.5555·(e-10) to the temperature gives the
			// index. For example, at 30 °C and 50 %: v1≈6.93, e≈21.2, THI≈30+0.5555·11.2≈36.2.
			double v1=Math.pow(10,(7.5*temperatura)/(237.7+temperatura));
	

			float THI=(float) (0.5555*((6.112*v1)*(valoreumdita/100)-10)+temperatura);

			// Bands are tested in rising order, so each branch covers the range from the previous
			// limit. A THI of 36.2 falls between 34 and 39 and shows the disagio image.
			if(THI<=29){sfondo.setImageResource(R.drawable.umidita__ottimale); labelComparata.setText(R.string.umb);}

			else if(THI<34){
					sfondo.setImageResource(R.drawable.umidita__lievedisagio); labelComparata.setText(R.string.umld);}

			else if(THI<39) {  sfondo.setImageResource(R.drawable.umidita__disagio);labelComparata.setText(R.string.umd);}

			else if(THI<45) {  sfondo.setImageResource(R.drawable.umidita__allerta);labelComparata.setText(R.string.uma);}

			else if(THI<53) {  sfondo.setImageResource(R.drawable.umidita__pericolo);labelComparata.setText(R.string.ump);}

			else { sfondo.setImageResource(R.drawable.umidita__emergenza);labelComparata.setText(R.string.ume);}
			
		}
	}
	public class ValoreReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// An intent carries a single action, so at most one branch runs, and the humidity
			// branch redraws at once.
			if( intent.getAction().toString().equalsIgnoreCase("NOTIFICAUMIDITA")){

			Bundle extras=intent.getExtras();
			
			if(extras!=null){
					valore=extras.getDouble("valore");
				
					System.out.println("valore "+valore);
					aggiorna(null);
					}

			}
			if(intent.getAction().toString().equalsIgnoreCase("NOTIFICATEMPERATURA")){
				Bundle extras=intent.getExtras();
				if(extras!=null){
					// This branch only stores the value and unit; nothing redraws until the next
					// humidity reading or a call to aggiorna. A missing "misura" defaults to 0,
					// meaning Celsius.
					hoTemperatura=true;
							valoretemp=extras.getDouble("valore");
							misura=extras.getInt("misura",0);
							
							System.out.println("valore "+valoretemp);
							
							}
			}
			}
		
	}
	
}
