/*
 * Settings screen that loads a JSON settings object from the shared ARCHIVIO store, mirrors it
 * into radio buttons, switches and a radius slider, and writes it back on each change. onCreate
 * binds the views and hands the "dati" preferences to the store. onResume reads the settings into
 * fields and widgets and registers a receiver for battery broadcasts. Each click handler sets one
 * field and calls SalvaImpostazioni, which rewrites all eight keys and passes the object to the
 * store. onPause unregisters the receiver and marks the store as paused, and the fields hold the
 * current choices between these calls.
 */
package it.misanor.aroma;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import org.json.JSONException;
import org.json.JSONObject;

public class ImpostazioniActivity extends Activity implements SeekBar.OnSeekBarChangeListener{

	
	private final static int REQUEST_ENABLE_BT = 1;
	Menu mArrayAdapter=null;
	BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
	Button avviabt;
	Button salva;
	private ARCHIVIO STORE;		

	public SharedPreferences prefs; // The file to store with default preferences.
	
	private JSONObject impostazioni;
	
	public boolean devoSalvare=false;

	ToggleButton leggitemp;
	TextView labeltemp;

	/**
	 * Upper bound for the radius slider, applied by setMax in onCreate; after the clamp in
	 * onProgressChanged the shown radius runs from 10 to 500.
	 */
	public int maxraggio=500;


	private RelativeLayout areabatteria;
	TextView testobatteria;		
	ProgressBar batteryBar;			

	Button checkdrone;
	Button stopdrone;


	/**
	 * A new receiver is created on each resume and unregistered on each pause, so registration
	 * stays paired across the lifecycle.
	 */
	private ValoreReceiver ricevitore;

	private static final String TAG="BATTERIA";
	

	public TextView traggio;

	public SeekBar sk;

	/**
	 * These defaults are what SalvaImpostazioni writes if no stored settings were loaded; the
	 * letters and numbers are the codes the setters assign and onResume matches.
	 */
	private String temperatura = "C";
	private String pressione = "A";
	private String altitudine = "M";

	private int intervallorilevazioni =2;
	private int inviodati =1;
	private int tutorial =0;
	private int mostraposizione =1;


	/**
	 * Radius in metres; it stays 0 until onResume loads it or the slider moves.
	 */
	private int raggio;

	public ApplicationSENSORE droneApp;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.impostazioni);
		setTitle(R.string.impostazioni);
		salva= (Button) findViewById(R.id.bottonedestra);
		
		areabatteria =(RelativeLayout) findViewById(R.id.areabatteria);
		testobatteria= (TextView) findViewById(R.id.percentualeBatteria);			
		batteryBar = (ProgressBar) findViewById(R.id.batteria);			
		traggio = (TextView) findViewById(R.id.raggioscansione);
		sk=(SeekBar)findViewById(R.id.seekBar2);
		// With this activity as listener, onProgressChanged updates the label while dragging and
		// onStopTrackingTouch saves.
		sk.setOnSeekBarChangeListener(this);
		sk.setMax(maxraggio);
		// The cast throws ClassCastException unless the app's application class is
		// ApplicationSENSORE; only its tutorialimpostazioni flag is read here.
		droneApp = (ApplicationSENSORE) this.getApplicationContext();
		prefs = getSharedPreferences("dati", Context.MODE_PRIVATE);
		STORE= ARCHIVIO.getInstance();
	// The store gets the preferences here, and onCreate always runs before the onResume that reads
	// settings from it.
	STORE.settaPrefs(prefs);	



	}



	protected void onResume() {
		super.onResume();

		// Hidden again on every resume; only a NOTIFICABATTERIA broadcast makes it visible.
		areabatteria.setVisibility(View.GONE); //percentuale segnale nascosta

		//A questo punto devo ricevere le notifiche dal servizio che intgerisce col device
		IntentFilter filter = new IntentFilter("NOTIFICAON");
		filter.addAction("NOTIFICAOFF");      
		filter.addAction("NOTIFICABATTERIA");      

		ricevitore = new ValoreReceiver();
		// A receiver registered this way runs onReceive on the main thread, so it can touch the
		// views directly.
		registerReceiver(ricevitore,new IntentFilter(filter));

		// Marks the store as not paused; onPause sets it back to true.
		STORE.SalvaPausa(false);

			impostazioni=STORE.GetImpostazioni();
					System.out.println("IMP : "+impostazioni);
		
		// With no stored settings, the widgets keep their layout state and the fields keep their
		// initial values, which the next save writes out.
		if (impostazioni!=null){

			
			
try {
temperatura=UtilityJson.EstraiStringa(impostazioni,"unitatemperatura");
pressione=UtilityJson.EstraiStringa(impostazioni,"unitapressione");
altitudine=UtilityJson.EstraiStringa(impostazioni,"unitaaltitudine");
intervallorilevazioni=UtilityJson.EstraiInt(impostazioni,"intervalloinvio");	
inviodati=UtilityJson.EstraiInt(impostazioni,"inviodati");
tutorial=UtilityJson.EstraiInt(impostazioni,"tutorial");
((Switch)findViewById(R.id.tutorial)).setChecked(tutorial==1);

// Codes compare case-insensitively, so "k" also checks the kelvin button; a null or unknown code
// checks none of the three.
if (temperatura!=null && temperatura.equalsIgnoreCase("C")){
	RadioButton ra= (RadioButton)findViewById(R.id.centigradi); ra.setChecked(true);}
if (temperatura!=null && temperatura.equalsIgnoreCase("F")){RadioButton ra= (RadioButton)findViewById(R.id.farn); ra.setChecked(true);}
if (temperatura!=null && temperatura.equalsIgnoreCase("K")){RadioButton ra= (RadioButton)findViewById(R.id.kelvin); ra.setChecked(true);}

if (pressione!=null && pressione.equalsIgnoreCase("A")) {RadioButton ra= (RadioButton)findViewById(R.id.atm); ra.setChecked(true);}
if (pressione!=null && pressione.equalsIgnoreCase("P")) {RadioButton ra= (RadioButton)findViewById(R.id.pa); ra.setChecked(true);}
if (pressione!=null && pressione.equalsIgnoreCase("T")) {RadioButton ra= (RadioButton)findViewById(R.id.torr); ra.setChecked(true);}

if (altitudine!=null && altitudine.equalsIgnoreCase("M")) {RadioButton ra= (RadioButton)findViewById(R.id.metri); ra.setChecked(true);}
if (altitudine!=null && altitudine.equalsIgnoreCase("F")) {RadioButton ra= (RadioButton)findViewById(R.id.feet); ra.setChecked(true);}

// Interval codes 1 to 7 map in order to the buttons inviosempre through inviooff, e.g. 4 checks
// invio15; any other value checks none.
if (intervallorilevazioni==1) {RadioButton ra= (RadioButton)findViewById(R.id.inviosempre); ra.setChecked(true);}
if (intervallorilevazioni==2) {RadioButton ra= (RadioButton)findViewById(R.id.invio1); ra.setChecked(true);}
if (intervallorilevazioni==3) {RadioButton ra= (RadioButton)findViewById(R.id.invio2); ra.setChecked(true);}
if (intervallorilevazioni==4) {RadioButton ra= (RadioButton)findViewById(R.id.invio15); ra.setChecked(true);}
if (intervallorilevazioni==5) {RadioButton ra= (RadioButton)findViewById(R.id.invio30); ra.setChecked(true);}
if (intervallorilevazioni==6) {RadioButton ra= (RadioButton)findViewById(R.id.invio60); ra.setChecked(true);}
if (intervallorilevazioni==7) {RadioButton ra= (RadioButton)findViewById(R.id.inviooff); ra.setChecked(true);}

if (inviodati==1) {RadioButton ra= (RadioButton)findViewById(R.id.dati3g); ra.setChecked(true);}
if (inviodati==2) {RadioButton ra= (RadioButton)findViewById(R.id.datiwifi); ra.setChecked(true);}


	// getInt throws JSONException if raggio is missing or not numeric, and the catch then skips
	// the slider and the position switch too. setProgress fires onProgressChanged when the value
	// differs from the slider's current one, so a stored 5 becomes 10 in the field and label.
	raggio=impostazioni.getInt("raggio");
				
			traggio.setText(String.valueOf(raggio) + " mt");
			sk.setProgress(raggio);

			Switch pos=(Switch)findViewById(R.id.posizione);
			
			// Any nonzero value turns the switch on; only 0 turns it off.
			int p=impostazioni.getInt("privacyposizione");
			mostraposizione=p;
			if (p==0) pos.setChecked(false);
			else pos.setChecked(true);

		
		}
		catch (JSONException e) {e.printStackTrace();}
		}
		else System.out.println("Errore lettura impostazioni");



			//TUTORIAL
			JSONObject sav=STORE.GetImpostazioni();
			if (sav!=null) try {
				sav.getInt("tutorial");
			} catch (JSONException e) {e.printStackTrace();}

			int tutorial=1;
			if (tutorial==0 && !droneApp.tutorialimpostazioni){

				Intent intent = new Intent(this, TutorialActivity.class);
				intent.putExtra("pagina", 4);
				startActivity(intent);
				
			}

	}


	protected void onPause() {
		super.onPause();
		// Saves on pause only when devoSalvare is set; the click handlers already save each change
		// as it happens.
		if (devoSalvare) {
			System.out.println("Impostazioni salvate");

			SalvaImpostazioni();
		}
		STORE.SalvaPausa(true);
		System.out.println("App in pausa "+STORE.LeggiPausa());
		// Pairs with registerReceiver in onResume; without it the receiver would stay registered
		// and the next resume would add another.
		unregisterReceiver(ricevitore);

	}




	protected void onDestroy() {
		super.onDestroy();

	}



	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			// Back is handed to the store together with the tab-group-aware context, and its
			// return value decides whether the key counts as handled.
			return STORE.TastoIndietro(this, getContext());
		}
		return super.onKeyDown(keyCode, event);
	}





	public void TastoDestroPremuto (View v) {
		int id = v.getId();
		if (id == R.id.bottonedestra) { SalvaImpostazioni();}
	}

	/**
	 * Rewrites every key from the fields on each call, so one changed choice still stores the full
	 * set; a null impostazioni starts from an empty object. If a put throws JSONException, it is
	 * printed and the store is not updated.
	 */
	public void SalvaImpostazioni() {

		if(impostazioni==null) impostazioni=new JSONObject();

		try {
			impostazioni.put("unitatemperatura", temperatura);	
			impostazioni.put("unitapressione", pressione);	
			impostazioni.put("unitaaltitudine", altitudine);	
			impostazioni.put("intervalloinvio", intervallorilevazioni);	
			impostazioni.put("tutorial", tutorial);	
			impostazioni.put("inviodati", inviodati);	
			impostazioni.put("raggio", raggio);	

			impostazioni.put("privacyposizione", mostraposizione);	



			//SALVO SEMPRE TUTTO EFFETTUANDO UN REFRESH DELLO STORAGE
			if (STORE!=null) STORE=ARCHIVIO.getInstance();
			if (impostazioni!=null) STORE.SetImpostazioni (impostazioni);


		} catch (JSONException e) {	e.printStackTrace();}

	}


	/**
	 * Each setter records one code and saves at once; e.g. setKelvin stores "K" under
	 * unitatemperatura, which onResume later matches to the kelvin button.
	 */
	public void setCentigradi(View v) {temperatura = "C"; SalvaImpostazioni();}
	public void setFareneit(View v) {temperatura = "F";SalvaImpostazioni();}
	public void setKelvin(View v) {temperatura = "K";SalvaImpostazioni();}

	public void setAtm(View v) {pressione = "A";SalvaImpostazioni();}
	public void setPa(View v) {pressione = "P";SalvaImpostazioni();}
	public void setTorr(View v) {pressione = "T";SalvaImpostazioni();}

	public void setMt(View v) {altitudine = "M";SalvaImpostazioni();	}
	public void setFt(View v) {altitudine = "F";SalvaImpostazioni();}

	/**
	 * The numbers 1 to 7 must match the interval mapping in onResume, or the saved choice would
	 * reload with no button checked.
	 */
	public void setSempre(View v) {intervallorilevazioni = 1;SalvaImpostazioni();	}
	public void set1(View v) {intervallorilevazioni = 2;SalvaImpostazioni();}
	public void set2(View v) {intervallorilevazioni = 3;SalvaImpostazioni();}
	public void set15(View v) {intervallorilevazioni = 4;SalvaImpostazioni();	}
	public void set30(View v) {intervallorilevazioni = 5;SalvaImpostazioni();}
	public void set60(View v) {intervallorilevazioni = 6;SalvaImpostazioni();	}
	public void setOff(View v) {intervallorilevazioni = 7;SalvaImpostazioni();}

	public void set3g(View v) {inviodati = 1;SalvaImpostazioni();	}
	public void setWifi(View v) {inviodati = 2;SalvaImpostazioni();}



	/**
	 * The switch state is stored as 1 or 0, the same encoding onResume reads back into the switch.
	 */
	public void setTutorial(View s){
		boolean statoswitch=((Switch) s).isChecked();
		if (statoswitch) tutorial =1;
		else tutorial =0;
		SalvaImpostazioni();	
		
	}

	public void setPosizione(View s){
		boolean statoswitch=((Switch) s).isChecked();
		if (statoswitch) mostraposizione =1;
		else mostraposizione =0;
		SalvaImpostazioni();	
		
	}







	/**
	 * Inside a tab group the parent activity is returned instead of this one; dialogs and the
	 * back-key call use it.
	 */
	private Context getContext(){
		Context contesto = this; //imposto il contesto standard

		//se sono in una tab group non recupero il contesto corretto
		if (getParent()!=null) contesto = getParent();

		return contesto;
	}
	//*******************************************************
	//************** AVVISO ORDINARIO ***********************
	//*******************************************************
	public void AVVISO(String messaggio){
		Toast.makeText(this, messaggio, Toast.LENGTH_SHORT).show();

	}

	public void AvvisoGenerico(String titolo, String testo){
		// Built on getContext so the dialog attaches to the parent activity in a tab group; the OK
		// listener is empty because the button dismisses the dialog on its own.
		AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
		alert.setTitle(titolo); 
		alert.setMessage(testo);   
		alert.setIcon(R.drawable.icona);
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});	
		Dialog ad=alert.create();
		ad.show();
	}	

	//funzione per modificare label tramite Thread
	public void SettaTesto(final TextView label, final String testo){
		// Posts the change to the UI thread, so callers on background threads can update a label.
		runOnUiThread(new Runnable(){
			public void run() {
				label.setText(testo);

			}
		});

	}







	/**
	 * Only NOTIFICABATTERIA changes the screen; the other registered actions arrive here and are
	 * ignored.
	 */
	public class ValoreReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context,
				Intent intent) {
			// Get extra data included in the Intent
			if(intent.getAction().toString().equalsIgnoreCase("NOTIFICABATTERIA")){
				Bundle extras = intent.getExtras();    
				Log.d(TAG, "notifica percentuale "+String.valueOf(extras));
				if(extras!=null){
					// A missing percent extra reads as 0 from the Bundle.
					int percentuale = extras.getInt("percent");

					testobatteria.setText(percentuale+" %");
					// The same percentage drives the label and the bar before the hidden area is
					// shown; e.g. 42 gives "42 %".
					batteryBar.setProgress(percentuale);
					areabatteria.setVisibility(View.VISIBLE);



				}
			}


		}
	}




	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		//slider 2
		 raggio= progress;
		 // Progress below 10 is raised to 10 for the field and label, though the slider stays
		 // where it is; e.g. progress 4 shows "10 mt". Nothing is saved until the touch ends.
		 if (raggio<10) raggio=10;
		traggio.setText(String.valueOf(raggio)+" mt");




	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {	
		
		// Saves once when the drag ends instead of on every progress step.
		SalvaImpostazioni();
	}


	

}
