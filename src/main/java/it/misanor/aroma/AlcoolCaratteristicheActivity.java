/*
 * Edits the user's sex, age, height and weight and stores them as a single JSON string under
 * "CALCOOL" in the "DATIALCOOL" preferences, the same entry AlcoolActivity checks before a test.
 * onCreate fills the form from that stored JSON. Both the back key and indietro save first and
 * leave only when age, height and weight are all non-empty. Otherwise a dialog lists the missing
 * fields and the screen stays open.
 */
package it.misanor.aroma;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import org.json.JSONException;
import org.json.JSONObject;

public class AlcoolCaratteristicheActivity extends Activity {
	private SharedPreferences prefs;
	/**
	 * Holds "u" by default; setDonna sets "d" and setUomo sets "u" again.
	 */
	private String sesso="u";
	private JSONObject caratteristiche;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alcool_caratteristiche);
		prefs = getSharedPreferences("DATIALCOOL", Context.MODE_PRIVATE);
		
		String dati = prefs.getString( "CALCOOL", null );
		caratteristiche = new JSONObject();
		EditText eta = (EditText)findViewById(R.id.eta);
		EditText statura= (EditText)findViewById(R.id.statura);
		EditText peso =(EditText)findViewById(R.id.peso);
		
		// A missing key makes getString throw, so the fields after it stay blank, while
		// caratteristiche keeps the parsed object.
		try{
			if(dati != null){
				caratteristiche = new JSONObject(dati);
				sesso = caratteristiche.getString("sesso");
				if("u".equals(sesso))
					((RadioButton)findViewById(R.id.sessouomo)).setChecked(true);
				else
					((RadioButton)findViewById(R.id.sessodonna)).setChecked(true);
				eta.setText(caratteristiche.getString("eta"));
				statura.setText(caratteristiche.getString("statura"));
				peso.setText(caratteristiche.getString("peso"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void indietro(View v) {
		if(salvaCaratteristiche())
			finish();
	}
	private boolean salvaCaratteristiche(){ 
		boolean check = true;
		String errori ="";
		EditText eta = (EditText)findViewById(R.id.eta);
		EditText statura= (EditText)findViewById(R.id.statura);
		EditText peso =(EditText)findViewById(R.id.peso);
		// Each empty field appends its own message, so every missing field is reported in one
		// dialog.
		if(eta.getText().length()<1) {check = false; errori = errori + getString(R.string.erroreEta);}
		if(statura.getText().length()<1) {check = false; errori = errori + getString(R.string.errorePeso);}
		if(peso.getText().length()<1) {check = false; errori = errori + getString(R.string.errorePESOg);}
		if(!check){
			AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
			builder.setTitle(R.string.attenzione);
			builder.setMessage((getString(R.string.msgcaratteristichealcool)+errori));
			builder.setIcon(R.drawable.icona);
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// USER pressed ok.
				}
			});
			Dialog dialog;
			dialog = builder.create();
			dialog.show();
		}else{ // salvo le caratteristiche
			try {
				caratteristiche.put("sesso", sesso);
				caratteristiche.put("eta", eta.getText().toString());
				caratteristiche.put("statura", statura.getText().toString());
				caratteristiche.put("peso", peso.getText().toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
	        SharedPreferences.Editor editor = prefs.edit();
	        editor.putString( "CALCOOL", caratteristiche.toString());
	        // commit writes synchronously, so the data is stored before the activity finishes.
	        editor.commit(); //mette
		}
		
		return check;
	}
	public void setUomo(View v){
		sesso= "u";
	}
	
    public void setDonna(View v){
    	sesso= "d";
	}
    
    @Override
    public void onBackPressed() {
    	// Back navigation proceeds only after a successful save.
    	if(salvaCaratteristiche())
			 super.onBackPressed(); 	
	}

    private Context getContext() {
		return getParent() != null ? getParent() : this;
	}

}
