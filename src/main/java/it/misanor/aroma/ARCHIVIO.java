/*
 * Keeps the app's persistent state as one JSON document stored as a string under the "datidown"
 * key of SharedPreferences. The static methods create that document with default values and check
 * that it exists. Most instance methods, reached through the shared instance from getInstance,
 * reload the document with Leggi, read or change one part, and write it back with Salva.
 * settaPrefs or the SharedPreferences constructor must run before any instance method, since Leggi
 * and Salva go through prefs. SistemaFacebook sets up the Facebook configuration and the logout
 * listener that LOGOUT uses.
 */
package it.misanor.aroma;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ARCHIVIO extends Activity 
{
	/**
	 * Shared instance created lazily by getInstance; it starts with prefs unset.
	 */
	private static ARCHIVIO instance = null;
	//JSON
	private JSONObject archiviointerno=null;
	/**
	 * The LETTURE array inside archiviointerno itself, so appending to it changes the document
	 * that Salva writes.
	 */
	public JSONArray letture;
	//Settings
		public SharedPreferences prefs;
	protected static final String TAG = null;
	//Costruttore 
	public ARCHIVIO()
	{}
	
  public ARCHIVIO(SharedPreferences dati)
	  {
		prefs=dati;
		// Empty until the first Leggi, so RecuperaImpostazione called before any reload finds no
		// IMPOSTAZIONI and returns 0.
		archiviointerno= new JSONObject();
		SistemaFacebook();
	  }
  
	public void settaPrefs(SharedPreferences dati)
	{
		prefs=dati;
		archiviointerno= new JSONObject();
		SistemaFacebook();
	}
	
	
	//inizializza l'istanza
	public static ARCHIVIO getInstance()
	{
		// The first call builds the instance with the no-argument constructor, so settaPrefs must
		// be called on it before use.
		if(instance == null)
		instance = new ARCHIVIO();
		
		return instance;
	}
	
	
//	************* inizializza l'ARCHIVIO JSON DI TIPO INTERNO *************
	
	//funzione per creare l'archivio interno
	public static void CreaArchivio(SharedPreferences prefs)
	{
		// Builds the default document and overwrites whatever is stored under datidown, so calling
		// it on an existing archive resets login, readings, posts and settings.
		JSONObject archivio= new JSONObject();
	 try
	   {
		 	System.out.println("Creo l'archivio");
 		 	// creato is the marker ControlloArchivio looks for; logged holds the string "1" or "0"
 		 	// that checkLoggato compares.
 		 	archivio.put("creato", "1");
 		 	archivio.put("logged", "0");
	 		archivio.put("REGID", "");
	 		archivio.put("CHIAVENOTIFICA", "");
	 		archivio.put("IDFB", "");
		   // impostazioni
		   JSONObject impostazioni= new JSONObject();
		   
		//Impostazioni JSON
		   	impostazioni.put("unitatemperatura","C");
		   	impostazioni.put("unitapressione", "A");
		   	impostazioni.put("unitaaltitudine", "M");
		   	
		   	// Integer settings are read back through RecuperaImpostazione; the unit settings above
		   	// are letters, which getInt cannot parse, so asking for them yields 0.
		   	impostazioni.put("intervalloinvio", 2);
		   	impostazioni.put("intervalloaggiornamento", 2);
		   	impostazioni.put("inviodati", 2);
		   	impostazioni.put("raggio", 10);
		   	
		   	impostazioni.put("privacyposizione", 1);
		   	
		   	impostazioni.put("pausa", 0);
		   	impostazioni.put("tutorial", 0);
		   	
		   	JSONArray letture = new JSONArray();
		   	JSONArray post = new JSONArray();
   	
		   	archivio.put("IMPOSTAZIONI", impostazioni);
		   	archivio.put("LETTURE", letture);
		   	archivio.put("POST",post);
		   	
		   	// commit writes synchronously, so the document is stored when this method returns.
		   	SharedPreferences.Editor editor = prefs.edit();
			editor.putString("datidown", archivio.toString());
			editor.commit();
    	
	   }
	   catch (JSONException e)
	   {
		e.printStackTrace();
	   }
 
	}
	
	//controllo esistenza archivio json
	public static boolean ControlloArchivio(SharedPreferences prefs)
   {
		boolean controllo=true;
		// A missing key gives the empty string, which fails to parse and lands in the catch, so
		// the result is false; a stored object without creato also gives false.
		String dati=prefs.getString("datidown", "");
		System.out.println("dati :"+dati);
		try 
		{		
			JSONObject valori = new JSONObject(dati);
			if(valori.isNull("creato")) 
				{
				controllo=false;
				System.out.println("ARCHIVIO NON ESISTENTE");
				}
			else 
			{System.out.println("ARCHIVIO ESISTENTE");
			}
	   } 
		catch (JSONException e)
		{
			e.printStackTrace();
			System.out.println("ERRORE ARCHIVIO NON ESISTENTE");
			controllo=false;
		}
		
		return controllo;
  }
	
//	*************FUNZIONI CANCELLO ECC*******************************************

	//gestione del tasto indietro
	@SuppressWarnings("static-access")
	public boolean TastoIndietro(final Activity vista,final Context contesto)
	{
		System.out.println(" Tasto indietro premuto sensore activity ");
		boolean loggato=checkLoggato();
 		AlertDialog.Builder builder = new AlertDialog.Builder(contesto);
 		builder.setTitle(R.string.avviso);
		builder.setMessage(contesto.getString(R.string.avvisoLogout));
		builder.setIcon(R.drawable.icona);
		// The Logout choice appears only while logged is "1"; cancel and exit are always offered.
		if(loggato==true)
		builder.setPositiveButton("Logout", new DialogInterface.OnClickListener() 
			{
		   		public void onClick(DialogInterface dialog, int which)
				{
					// Clears the stored login before opening AvvioActivity, then closes the
					// calling activity.
					LOGOUT(vista);
					Intent intent2 = new Intent(contesto, AvvioActivity.class);
					contesto.startActivity(intent2);
					vista.finish();
		  		}
			});//posi
		builder.setNegativeButton(R.string.annulla, new DialogInterface.OnClickListener() 
			{
		   		public void onClick(DialogInterface dialog, int which) 
		   		{
		   		}
			});//neg	
		builder.setNeutralButton(R.string.esci, new DialogInterface.OnClickListener() 
			{
	   		public void onClick(DialogInterface dialog, int which) 
	   		{
	   			vista.finish();
	   		}
		});//end button
	
		final Dialog dialog = builder.create();
		dialog.show();
		// Always returns false; the chosen action runs later in the button listeners.
		return false;
	}
	
// *********************    FACEBOOK **************************
	
	public SimpleFacebook mSimpleFacebook; 
	public SimpleFacebookConfiguration configuration;
	public OnLoginListener onLoginListener;
	public OnLogoutListener onLogoutListener; 
	
public void SistemaFacebook()
  {
	    // init Simple-FB configuration
	Permission[] permissions = new Permission[] {
	      Permission.USER_PHOTOS, Permission.EMAIL, Permission.PUBLISH_ACTION
	    };
	// The configuration is set globally on SimpleFacebook, which SimpleFacebook.getInstance in
	// LOGOUT relies on.
	configuration = new SimpleFacebookConfiguration.Builder()
    .setAppId("YOUR_FACEBOOK_APP_ID")		//FACEBOOK ID
    .setNamespace("aromaapp")
    .setPermissions(permissions)
    .build();
    // set the configuration
    SimpleFacebook.setConfiguration(configuration);
	// Listener handed to logout in LOGOUT; it only logs the outcome.
	onLogoutListener = new OnLogoutListener() {

	    @Override
	    public void onFail(String reason) {
	        Log.w(TAG, reason);
	    }

	    @Override
	    public void onException(Throwable throwable) {
	        Log.e(TAG, "Bad thing happened", throwable);
	    }

	    @Override
	    public void onThinking() {
	        // show progress bar or something to the user while logout is happening
	        Log.i(TAG, "In progress");
	    }

	    @Override
	    public void onLogout() {
	        Log.i(TAG, "You are logged out");
	    }

		};
  }
	
	
	private void Leggi()
	  {
			// If datidown is absent the default text is not a JSON object, so parsing throws, the
			// exception is printed, and archiviointerno and letture keep their previous values.
			String dati=prefs.getString("datidown", "us");
			try 
			{		
				archiviointerno= new JSONObject(dati);
				letture=archiviointerno.getJSONArray("LETTURE");
		   } 
			catch (JSONException e)
			{
				e.printStackTrace();
			}
	  }	
	
	
	

   private void Salva()
    {
	    SharedPreferences.Editor editor = prefs.edit();
	    // Serializes the whole in-memory document, so every change made to archiviointerno or
	    // letture since the last Leggi is stored.
	    editor.putString("datidown", archiviointerno.toString());
	    editor.commit();
	    System.gc();
   }

   
	public void salvaid(int idutente)
  	{
		try 
		{
			Leggi();
			// Also marks the user logged in, so checkLoggato returns true afterwards.
			archiviointerno.put("idutente",idutente);
			archiviointerno.put("logged","1");
			Salva();
		}
		catch (JSONException e)
				{e.printStackTrace();}
  	}

	public void SalvaRegid(String codice)
  	{
		try 
		{
			Leggi();
			archiviointerno.put("REGID",codice);
			Salva();
		}
		catch (JSONException e)
				{e.printStackTrace();}
  	}
	
	
	public String LeggiRegId()
  	{
		String codice="";
		Leggi();
		try 
		{
			// Returns "" when the key cannot be read, since the exception leaves the initial
			// value.
			codice=archiviointerno.getString("REGID");
		}
		catch (JSONException e)
				{e.printStackTrace();}
		return codice;
  	}
	
	
	//Logout
	public void  LOGOUT(Activity contesto)
	{
		Leggi();
		try
		{
			Leggi();
			archiviointerno.put("logged","0");
			// The Facebook logout and clearing of IDFB happen only when a Facebook id was stored;
			// logged is saved as "0" in both cases.
			String id=archiviointerno.getString("IDFB");
			if(id.length()>0)
			{
			mSimpleFacebook = SimpleFacebook.getInstance(contesto);
			mSimpleFacebook.logout(onLogoutListener);
			archiviointerno.put("IDFB","");
			Salva();
			}
			Salva();
		}
		catch (JSONException e)
		{e.printStackTrace();}
	}
	
	//Login
	public void  LOGIN()
	{
		Leggi();
		try
		{
			Leggi();
			archiviointerno.put("logged","1");
			Salva();
		}
		catch (JSONException e)
		{e.printStackTrace();}
	}
	
	
	
	//Controllo se sono loggato
	public boolean checkLoggato()
	{
		boolean controllo=false;
		Leggi();
		try
		{
		String leggi=archiviointerno.getString("logged");
		// Only the string "1" counts as logged in; "0", a missing key or a failed read give false.
		if(leggi.equals("1"))
			controllo=true;
		}
		catch (JSONException e)
		{e.printStackTrace();}
		return controllo;
	}
	
	
	
	public int leggiId() {
		int valore = 0;
		Leggi();
		try {
			// Yields 0 until salvaid has stored idutente.
			valore = archiviointerno.getInt("idutente");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return valore;
	}
	
	
	

//IMPOSTAZIONI JSON
	
	public JSONObject GetImpostazioni()
  	{
		JSONObject impostazioni=null;
		try 
		{
  			Leggi();
  			impostazioni=archiviointerno.getJSONObject("IMPOSTAZIONI");
		}
		catch (JSONException e)
				{e.printStackTrace();}
		return impostazioni;
  	} 

	
	public void SetImpostazioni(JSONObject valori)
  	{
		try 
		{
			Leggi();
			// The settings object is replaced whole, so valori must carry every key; any key left
			// out later reads as 0 in RecuperaImpostazione.
			archiviointerno.remove("IMPOSTAZIONI");
			archiviointerno.put("IMPOSTAZIONI",valori);
			Salva();
		}
		catch (JSONException e)
				{e.printStackTrace();}
  	} 

	public int RecuperaImpostazione(String chiave)
  	{
		int valore=0;
		try 
		{
  			// Unlike the other readers this does not call Leggi, so it reads whatever was last
  			// loaded; e.g. after GetImpostazioni on default data, "raggio" gives 10 and
  			// "unitatemperatura" gives 0 because "C" is not a number.
  			JSONObject impostazioni =archiviointerno.getJSONObject("IMPOSTAZIONI");
			valore=impostazioni.getInt(chiave);
		}
		catch (JSONException e)
				{e.printStackTrace();}
		return valore;
  	} 

//END FUNZIONI IMPOSTAZIONI
	
	
	
// LETTURE
	public void salvaLettura(JSONObject valori)
	{
		Leggi();
		// Appends to the array held inside archiviointerno, so Salva persists the new reading.
		letture.put(valori);
		Salva();
	}
	
	//RESTITUISCE IL NUMERO DI LETTURE SALVATE
	public int numeroLetture()
  	{
		Leggi();
		return letture.length();
  	}
	
	
	public void svuotaLetture()
	{
		Leggi();
		// A fresh empty array replaces LETTURE, and letture points to it so later appends land in
		// the stored document.
		letture=new JSONArray();
		try 
		{
			archiviointerno.remove("LETTURE");
			archiviointerno.put("LETTURE", letture);
			Salva();
		}
		catch (JSONException e)	{e.printStackTrace();}
  	}
	
	
	
	public JSONArray leggiLetture()
	{
		Leggi();
		JSONArray listaInterna= new JSONArray();
		try 
		{
			// An empty array is returned when LETTURE cannot be read.
			listaInterna = archiviointerno.getJSONArray("LETTURE");
		} catch (JSONException e) {e.printStackTrace();}	
		return listaInterna;
	}
	

	//PAUSA AROMA
	public Boolean LeggiPausa()
	{
		Leggi();
		Boolean pausa=false;
			try {
			// pausa is read from the top level of the document, not from IMPOSTAZIONI where
			// CreaArchivio put it, so this returns false until SalvaPausa has stored a value.
			pausa=archiviointerno.getBoolean("pausa");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pausa;
	}
	
	
	public void SalvaPausa(Boolean pausa)
	{
		Leggi();
		try {
			archiviointerno.put("pausa",pausa);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Salva runs after the try, so the document is written back whether or not the put
		// succeeded.
		Salva();
	}
	
	
	
	public String LeggiChiaveNotifica()
	{
		Leggi();
		String chiave=null;
			try {
			// Returns null if the key cannot be read; default data holds an empty string here.
			chiave=archiviointerno.getString("CHIAVENOTIFICA");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return chiave;
	}
	
	
	
	public void SalvaChiaveNotifica(String chiave)
	{
		Leggi();
		try {
			archiviointerno.put("CHIAVENOTIFICA",chiave);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Salva();
	}
	
	
	
	
	//FACEBOOK
	public String LeggiFBIB()
	{
		Leggi();
		String chiave=null;
			try {
			// Null when IDFB cannot be read; LOGOUT treats an empty IDFB as no Facebook login.
			chiave=archiviointerno.getString("IDFB");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return chiave;
	}
	
	public void ScriviFBID(String chiave)
	{
		Leggi();
		try {
			// A non-empty id makes LOGOUT also log out of Facebook.
			archiviointerno.put("IDFB",chiave);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Salva();
	}
	
	
}//END MAIN
