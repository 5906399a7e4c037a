/*
 * Composes a user post made of description text, tags, an optional photo or short video and a
 * position, then uploads it as one multipart request, and can also share the text to Facebook,
 * Twitter and Google Plus. Text is read from the mComposing buffers of three KeyboardListner
 * objects that share one emoji keyboard, not from the EditText fields, so those buffers are the
 * real source of what gets sent. Position comes either from a "POSIZIONE" broadcast, which
 * aggiornaPosizione asks for, or from an address the user types and geocodes. Either path writes
 * latitudine, longitudine and posizionevalida. Media come back through onActivityResult and land
 * in file or videofile. post fills the shared params and InviaPost sends them, with controllo
 * reading the reply.
 */
package it.misanor.aroma;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.plus.PlusShare;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnNewPermissionsListener;
import com.sromku.simple.fb.listeners.OnPublishListener;

import it.misanor.EmojiKeyboardView;
import it.misanor.KeyboardListner;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

public class PostActivity extends Activity  {
	EmojiKeyboardView vistatastiera;
	/**
	 * Taken unchanged from the "json" extra and forwarded as the "json" request parameter.
	 */
	private String json;
	/**
	 * Bitmap currently shown in the thumbnail; RuotaFoto rotates it and writes it back to file so
	 * the upload matches what the user sees.
	 */
	private Bitmap foto;

	/**
	 * Wait popup shown while the Facebook publish and the Twitter request-token fetch are in
	 * progress.
	 */
	public SERVER.PopupAttesa attesa;
	private EditText areaTesto;
	private EditText areaTag;
	private EditText areaPosizione;

	public LinearLayout areaposizione2;
	/**
	 * True once coordinates come from the extras, the position broadcast or a chosen geocoding
	 * result; post sends it as posValida "1" or "0".
	 */
	private boolean posizionevalida=false;
	private double latitudine=0,longitudine=0;
	/**
	 * User id from the "id" extra, sent as idUtente; Bundle.getInt yields 0 when the extra is
	 * absent.
	 */
	private int id;
	ProgressDialog pDialog;
	/**
	 * One RequestParams instance reused by every post call; each put replaces the earlier value
	 * for the same key.
	 */
	RequestParams params;
	private PosizioneReceiver ricevitore;
	/**
	 * Temporary image file: the camera writes into it, and gallery picks are saved into it. It is
	 * uploaded as "foto".
	 */
	private File file;
	/**
	 * File built from the recorded video's media-store path and uploaded as "video".
	 */
	private File videofile;
	private Button mButtonPublishFeed,buttonTwitter;
	Button buttonLoginTwitter;
	RelativeLayout areafoto;
	LinearLayout areavideo;
	private ImageView miniatura;
	public ProgressDialog progressDialog;
	public ApplicationSENSORE droneApp;
	public VideoView videoView;
	ImageButton bottonepoi;
	public Button bottonevideo;
	/**
	 * Upload percentage written by aggiornaProgresso and read by the Runnable it posts to the UI
	 * thread.
	 */
	int progresso=0;
	/**
	 * poicheck is toggled by POI; while it is true, post requires a valid position and asks
	 * whether the point should be flagged with realta.
	 */
	boolean poicheck =false,altraposizione=false,posizionetrovata = false;
	/**
	 * Geocoding results; the chooser dialog in LeggiAddres indexes this list directly by the
	 * tapped row.
	 */
	public List<Address> address = new ArrayList<Address>();

	/**
	 * Each listener owns its own mComposing buffer, one each for the description, the tags and the
	 * address to search.
	 */
	KeyboardListner listner,listnerindirizzo,listnertag;
	public AVVISI AVVISO;

	//per archivio
	public ARCHIVIO STORE;
	private static final String TAGFACE ="faceAct";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_post);	
		// getContext returns the parent activity when this one is embedded, so the popup attaches
		// to the visible window.
		attesa = new SERVER.PopupAttesa(getContext(),"ATTENDERE","Attendere prego");
		//inizializzazione archivio per dati utente
		STORE =((ApplicationSENSORE) getApplicationContext()).STORE;
        bottonepoi = (ImageButton) this.findViewById(R.id.bottoneposizione);
        
        mButtonPublishFeed = (Button) findViewById(R.id.shareFb);
        buttonTwitter = (Button) findViewById(R.id.buttonTwitter);
        bottonevideo = (Button) findViewById(R.id.buttonvideo);
        miniatura = (ImageView) findViewById(R.id.miniImg);
        areafoto = (RelativeLayout) findViewById(R.id.areaFoto);
        // Photo and video previews stay hidden until onActivityResult receives media.
        areafoto.setVisibility(View.GONE);
        areavideo = (LinearLayout) findViewById(R.id.areaVideo);
        areavideo.setVisibility(View.GONE);
        areaTag = ((EditText) findViewById(R.id.campotag));
        areaTesto = ((EditText) findViewById(R.id.testoCondivisione));
        areaPosizione = ((EditText) findViewById(R.id.indirizzo));
        areaposizione2 = (LinearLayout) findViewById(R.id.areaindirizzo2);
        areaposizione2.setVisibility(View.GONE);
        params = new RequestParams();
        
        //tastiera
        vistatastiera = (EmojiKeyboardView)findViewById(R.id.keyboard);
        // All three listeners drive the same keyboard view; only the description listener is
        // attached at start.
        listner = new KeyboardListner(this, vistatastiera, areaTesto,"DESCRIZIONE");
        listnertag = new KeyboardListner(this, vistatastiera, areaTag,"TAG");
        listnerindirizzo = new KeyboardListner(this, vistatastiera, areaPosizione,"INDIRIZZO");
        vistatastiera.setOnKeyboardActionListener(listner);
        AVVISO = new AVVISI(this);

        Bundle bundle = getIntent().getExtras(); 
        if(bundle != null){
         	if(bundle.getString("parametri")!=null){
        		
        		// Prefilled text is applied only when it is longer than one character; for example
        		// "a" is ignored but "ab" is shown.
        		if(bundle.getString("parametri").length()>1){
        		String  letture = bundle.getString("parametri");
        		 areaTesto.setText(letture);
        		 areaTesto.setSelection(letture.toString().length());
        		// The buffer must be seeded too, because post and the share methods read
        		// mComposing rather than the EditText.
        		listner.mComposing.append(areaTesto.getText());
        		}
        	}        	
        	// Missing extras fall back to the Bundle defaults: null, false, 0.0 and 0.
        	json = bundle.getString("json");
        	posizionevalida = bundle.getBoolean("pos");
        	latitudine = bundle.getDouble("lat");
        	longitudine = bundle.getDouble("lon");
        	id = bundle.getInt("id");	
        }
        
        // Horizontal, non-cancelable dialog; InviaPost shows it and the response handler's
        // onFinish closes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getString(R.string.avvisoAttesa));
        progressDialog.setCancelable(false);
        
        videoView = (VideoView)findViewById(R.id.videoView1);
       
        MediaController mc = new MediaController(PostActivity.this);
        videoView.setMediaController(mc);
        getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

	    Display display = getWindowManager().getDefaultDisplay();  
	    @SuppressWarnings("deprecation")
		int altezza = display.getHeight();  
	    System.out.println("Altezza "+altezza);
	    droneApp =  (ApplicationSENSORE)getApplication();

		// Replaced in VerificaPermessi once a configuration has been set.
		mSimpleFacebook = SimpleFacebook.getInstance(this);


		// Must run after mButtonPublishFeed and AVVISO are assigned above, since it attaches a
		// click listener and its callbacks use AVVISO.
		publishFeedExample();
	};

	@Override
	protected void onResume() {
		super.onResume();
		// The alternative-address row is hidden again each time the activity returns to the
		// foreground.
		areaposizione2.setVisibility(View.GONE);
		JSONObject oggetto = STORE.GetImpostazioni();
		try {
			oggetto.getInt("tutorial");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		int tutorial = 1;
		if(tutorial == 0 && !droneApp.tutorialcreapost){
			Intent intent4 = new Intent(PostActivity.this, TutorialActivity.class);
			intent4.putExtra("pagina",5);	
			startActivity(intent4);
		}   //***********Metto in ascolto il ricevitore di callback della posizione*******************
		// onResume runs many times, so the null check registers the receiver only once; onDestroy
		// unregisters it.
		if (ricevitore == null) {
			ricevitore = new PosizioneReceiver();
		    registerReceiver(ricevitore, new IntentFilter("POSIZIONE"));
		}


	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guarded because unregistering a receiver that was never registered throws
		// IllegalArgumentException.
		if (ricevitore != null) unregisterReceiver(ricevitore);

	}
	//################## FUNZIONI DI CONTROLLO DELL'ACTIVITY #########################
	/**
	 * funzione pulsante indietro
	 * 
	 * @param v(view)
	 */
	public void indietro(View v){
		finish();

	}
	/**
	 * Toggles POI mode. The first press shows a non-cancelable choice: "other position" reveals
	 * the address search row, and "my position" requests a fresh fix. A second press restores the
	 * normal hint and hides the row, leaving any coordinates already obtained in place.
	 */
	public void POI(View v){

		if(!poicheck){
		poicheck = true;
        areaTesto.setHint(getString(R.string.hintTestoPOI));
        
        AlertDialog.Builder alert =new AlertDialog.Builder(this);
		alert.setTitle(R.string.posizionepoi);
		alert.setNegativeButton(getString(R.string.altraPosizione),new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				altraposizione = true;
				areaposizione2.setVisibility(View.VISIBLE);
			}
		});
		alert.setPositiveButton(getString(R.string.miaPosizione),new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				altraposizione = false;
				aggiornaPosizione();
			}
		});
		
		alert.setCancelable(false);
		alert.show();
		}else{
			poicheck = false;
			areaTesto.setHint(getString(R.string.hintTestoPost));
			areaposizione2.setVisibility(View.GONE);
		}

		
	}
	/**
	 * Requests a position update by broadcast; the answer is expected back as a "POSIZIONE"
	 * broadcast handled by PosizioneReceiver.
	 */
	public void aggiornaPosizione(){
		Intent i = new Intent("AGGIORNAPOSIZIONE");
		 sendBroadcast(i);
	}
	/**
	 * Geocodes the text in the address buffer and lets the user pick one result as the post
	 * position. The soft keyboard is hidden first through the window's focused view.
	 */
	public void RicercaIndirizzo(View v){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindow().getCurrentFocus()
                        .getWindowToken(), 0);
		String testo = listnerindirizzo.mComposing.toString();
		// The list is reset before each search so results from an earlier query are not mixed in.
		address = new ArrayList<Address>();
		// At least two characters are required; shorter input shows the no-address warning without
		// any request.
		if(testo.length()>1){
			// Uri.encode escapes the query, so "Via Roma 1" becomes "Via%20Roma%201".
			String indirizzo1 = Uri.encode(testo);
			// Results are requested in the device language.
			String address1 = "http://maps.googleapis.com/maps/api/geocode/json?address="
					+ indirizzo1 + "&sensor=true&language=" + Locale.getDefault().getLanguage();
					System.out.println("IND "+address1);

			AsyncHttpClient client = new AsyncHttpClient();
			client.get(address1, new JsonHttpResponseHandler() {

				public void onSuccess(int statusCode,
						Header[] headers, JSONObject response) {
					System.out.println("Converto indirizzi");
					try {
						// Only an "OK" status is parsed; any other status leaves the list empty,
						// and LeggiAddres then shows the nothing-found warning.
						if (response.getString("status").equalsIgnoreCase(
								"OK")) {
							JSONArray results = response
									.getJSONArray("results");
							for (int i = 0; i < results.length(); i++) {
								JSONObject result = results
										.getJSONObject(i);
								String indiStr = result
										.getString("formatted_address");
								JSONObject locazione = result
										.getJSONObject("geometry");
								locazione = locazione
										.getJSONObject("location");
								System.out.println("Indirizzo "
										+ indiStr);
								// Each result becomes an Address whose first line is the formatted
								// address, with coordinates taken from geometry.location.
								Address addr = new Address(
										Locale.ITALY);
								addr.setAddressLine(0, indiStr);
								addr.setLatitude(locazione
										.getDouble("lat"));
								addr.setLongitude(locazione
										.getDouble("lng"));
								address.add(addr);
								System.out.println(addr);
							}
						}
					} catch (JSONException e1) {
						e1.printStackTrace();

					}
					// Called after parsing in every success case, including an empty list.
					LeggiAddres(address);
				}
				
				public void onFailure(
				        int statusCode, Header[] headers, Throwable throwable,
				        JSONObject errorResponse) {
					System.out.println("Fallito ricerca indirizzo");
				 AVVISO.AvvisoNoIndirizzo();
				}
				
				public void onFinish() {
					System.out.println("ricerca terminata");
				}
			});

		}else{
			AVVISO.AvvisoNoIndirizzo();			
		}
	}
	/**
	 * Replaces the field with the given list, then offers the first address line of each entry in
	 * a single-choice dialog with nothing preselected (-1). A null or empty list shows the
	 * nothing-found warning instead.
	 */
	public void LeggiAddres(List<Address> address1){
			 System.out.println("Indirizzo "+address);
			 address =address1; 

			if(address!=null){
		    	if(address.size()>0){
		    		System.out.println("#2 for");
		    		
		    		String indirizzi [] =new String[address.size()];//stringa degli indirizzi trovati
		    	for (int i = 0; i < address.size(); i++) {
		    			Address locationtemp = address.get(i);
					String titolo = "";
		    			System.out.println("Locazioni : "+locationtemp);
					// An entry without a first line is shown as an empty row so that row indexes
					// stay aligned with the list.
					if (locationtemp.getAddressLine(0) != null) {
						titolo = locationtemp.getAddressLine(0);
					}
		    			indirizzi[i] = titolo;
		    			
		    	}

				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setTitle("Indirizzi trovati"); 
				builder.setSingleChoiceItems(indirizzi, -1, new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int whichButton) {
				    	
				    	// The tapped row index is the list index; choosing it sets the post
				    	// coordinates, marks them valid and closes the dialog.
				    	Address locationtemp =address.get(whichButton);
				    	latitudine = locationtemp.getLatitude();
				    	longitudine = locationtemp.getLongitude();
				    	posizionevalida = true;
				    	System.out.println("Lat "+latitudine+" Longitudine "+longitudine);
				        dialog.dismiss();
				    }
				});	   	
				Dialog dialog = builder.create();
				dialog.show();
		    		
		    	}else{
		            AVVISO.AvvisoNoIndirizzoTrovato();
		    	}
		    	}else{
		            AVVISO.AvvisoNoIndirizzoTrovato();
		    	}
		}


	
	public void TastoSinistroPremuto(View v){
		
	}

	public void TastoDestroPremuto(View v){
		// post ignores its View argument, so null is accepted.
		post(null);
	}
	public void MiaPosizione(View v){
		v.setPressed(true);
	}
	public void AltraPosizione(View v){
	}
	/**
	 * Launches the video recorder with request code 3; onActivityResult handles the result.
	 */
	public void AvviaVideo(View v){
		System.gc();
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
 
        // durata massima del video in secondi
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 5); 

        // Limits recording to 5 seconds; a quality value of 0 asks MediaStore for low quality.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);

        startActivityForResult(intent, 3);
	}

	/**
	 * Offers three choices: item 0 opens the camera with request code 1, item 1 opens the image
	 * picker with request code 2, and item 2 just closes the dialog.
	 */
	public void AvvioCatturaFoto(View v){

		//finestra di dialogo che permette di scegliere la fotocamera o la galleria per scegliere una foto da inviare
		//se viene scelta la fotocamera si attiva quella e viene restituita al form
		CharSequence[] items = {getText(R.string.postScattaFoto),getText(R.string.postPrelevaFoto),getText(R.string.postAnnulla)};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(items, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int item)
			{
				if (item == 0)
				{
					//apre fotocamera
					Intent i = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		
			        // A fresh temporary file replaces the previous one on each capture, so only
			        // the latest photo is uploaded.
			        file = null;
			        file = SERVER.getTempFile(PostActivity.this);
			        // The camera writes the full image into file, and onActivityResult decodes it
			        // from there.
			        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));

					startActivityForResult(i,1);
				}
				else if(item == 1)
				{
					System.gc();
					//apre galleria
					Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			        file = null;

			        file = SERVER.getTempFile(PostActivity.this);
					i.setType("image/*");
					// For a gallery pick the temporary file is only the save target;
					// onActivityResult copies the chosen image into it.
					i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));

					startActivityForResult(i, 2);
				}
				else
				{
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}
	/**
	 * Precondition: foto must already hold a picture. Each press turns it 90 degrees clockwise, so
	 * four presses restore the original orientation.
	 */
	public void RuotaFoto(View v){
		foto = SERVER.RotateBitmap(foto, 90f);
		SERVER.SalvaFoto(foto,file);
		miniatura.setImageBitmap(foto);
	}



	/**
	 * Resolves the media-store file path for the URI and decodes the full-size bitmap from it.
	 */
	private Bitmap getPath(Uri uri) {
	    String[] projection = { MediaStore.Images.Media.DATA };
	    Cursor cursor = managedQuery(uri, projection, null, null, null);
	    int column_index = cursor
	            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    cursor.moveToFirst();
	    String filePath = cursor.getString(column_index);
	    cursor.close();
	    Bitmap bitmap = BitmapFactory.decodeFile(filePath); 
	    return bitmap;
	}
	
	/**
	 * Returns the file-system path of a recorded video; size and duration are read only for
	 * logging.
	 */
	private String getVideoPath(Uri uri) {
	    String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION};
	    Cursor cursor = managedQuery(uri, projection, null, null, null);
	    cursor.moveToFirst();
	    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
	    int fileSize = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
	    long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
	    // The duration column is in milliseconds; for example 4800 ms becomes 4 s, because
	    // toSeconds truncates.
	    duration = TimeUnit.MILLISECONDS.toSeconds(duration);
	    System.out.println("size: "+fileSize);
	    System.out.println("path: "+filePath);
	    System.out.println("duration: "+duration);
	    return filePath;
	}
    
	  @Override
	  protected void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);

	    Uri uri = intent.getData();
	    System.out.println("Callback primo task " + uri);
	    
		TwitterToken(uri);

	  }
	

	/**
	 * A negative resultCode means RESULT_OK (-1), while RESULT_CANCELED is 0. Request codes 1, 2
	 * and 3 are camera, gallery and video. Every other code, including the Google Plus share's 0,
	 * is handed to SimpleFacebook.
	 */
	@Override
	  protected void onActivityResult(int requestCode, int resultCode,
	      Intent imageReturnedIntent) {
		System.out.println("tipo risposta "+requestCode);
	    System.out.println("tipo result "+resultCode);

	    // resultCode < 0 corrisponde a RESULT_OK
	    if(requestCode==1){
			if(resultCode<0){
				areafoto.setVisibility(LinearLayout.VISIBLE);
				// The camera wrote into file; the decoded bitmap is shown and saved back into the
				// same file.
				foto =SERVER.DecodeFile(file);
				miniatura.setImageBitmap(foto);
				SERVER.SalvaFoto(foto,file);
				System.gc();
			}else{
				Toast.makeText(PostActivity.this,"Scelta foto annullata",Toast.LENGTH_SHORT).show();
			}
	    }else if(requestCode==2){
			if(resultCode<0){
				areafoto.setVisibility(LinearLayout.VISIBLE);
				Uri _uri = imageReturnedIntent.getData(); 
				 // The picked image is decoded from its media-store path and saved into the
				 // temporary file, which is what gets uploaded.
				 foto  = Percorso(_uri);
				 SERVER.SalvaFoto(foto,file);
				 miniatura.setImageBitmap(foto);
			}else{
				Toast.makeText(PostActivity.this,"Scelta foto annullata",Toast.LENGTH_SHORT).show();

			}
	    }else if(requestCode==3){
			if(resultCode<0){
				areavideo.setVisibility(LinearLayout.VISIBLE);
				// The upload uses the resolved file path, while the preview plays from the content
				// URI.
				String pathvideo = getVideoPath(imageReturnedIntent.getData());
				videofile = new File(  pathvideo);
				videoView.setVideoURI(imageReturnedIntent.getData());
				videoView.requestFocus();
			}else{
				Toast.makeText(PostActivity.this,"Scelta video annullata",Toast.LENGTH_SHORT).show();

			}
	    }else{
	    	//se non è nessuna delle precedenti è un requestcode di facebook;
	    	Log.d(TAGFACE, "onActivityResult di facebook, req: "+requestCode+", res: "+resultCode);

	    	mSimpleFacebook.onActivityResult(this, requestCode, resultCode, imageReturnedIntent);
	    }
	    // The superclass receives every result, whichever branch handled it.
	    super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
	  }
	
	/**
	 * Decodes the image behind a content URI through SERVER.DecodeFile, using the DATA column as a
	 * file path.
	 */
	protected Bitmap Percorso(Uri uri) {
		String filePath="";
	    String[] projection = { MediaStore.Images.Media.DATA };
	    Cursor cursor = managedQuery(uri, projection, null, null, null);
	    if (cursor != null) {
	        int columnIndex = cursor
	                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	        cursor.moveToFirst();

	        filePath = cursor.getString(columnIndex); 
	        try {
	          // il cursore gestito va chiuso a mano solo sulle versioni precedenti alla 14
	          if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
	            cursor.close();
	        }
	       }
	  catch (Exception e) {
	  }
	}
		File file = new File(filePath);

		return SERVER.DecodeFile(file);
	}

	
	
	/**
	 * funzione post che controlla testo, rete e posizione e invia il post al server;
	 * per i POI chiede tramite un dialog box se mostrarli in realtà aumentata
	 * 
	 *  
	 * @param v(view)
	 */
	//bottone post
	public void post(View v){	
		String testo = listner.mComposing.toString();
		if(testo.length()>0){
			if (!SERVER.ControlloRete(getContext()))//controlla la connettività
			{
				AVVISO.AvvisoNoRete();
				System.out.println("Rete non disponibile");

			}else if(posizionevalida==false && poicheck==true)//controlla se la posizione attuale è stata recuperata
			{
				AVVISO.AvvisoNoPosizione1();
				System.out.println("Posizione gps non disponibile");
				aggiornaPosizione();
			}else{
				System.out.println("Rete disponibile");
				
				//###IMPOSTAZIONE PARAMETRI###
				params.put("testo", listner.mComposing.toString());
				params.put("tag", listnertag.mComposing.toString());
				
				params.put("json", json);

				params.put("idUtente", Integer.toString(id));
				if(posizionevalida)//imposta parametro correttezza posizione utente
					params.put("posValida","1");
				else
					params.put("posValida","0");
				params.put("latitudine", Double.toString(latitudine));
				params.put("longitudine", Double.toString(longitudine));
				
				// RequestParams.put rejects a missing file with FileNotFoundException; it is
				// swallowed, so the post goes out without a photo or video part.
				try {
					params.put("foto", file);
				} catch (FileNotFoundException e1) {
				}
				try {
					params.put("video", videofile);
				} catch (FileNotFoundException e1) {
				}
				params.put("android","1");
				// Outside POI mode, poi and realta are "0" and the post is sent immediately. In
				// POI mode poi is "1", and the dialog's NO or SI sets realta to "0" or "1" before
				// sending. Cancel sends nothing.
				if(poicheck==false){
				params.put("poi","0");
				params.put("realta","0");
				InviaPost();}else 
					{
					params.put("poi","1");
			    	AlertDialog.Builder alert =new AlertDialog.Builder(this);
					alert.setTitle(R.string.mostraRealtaInvio);
					
					alert.setNegativeButton(getString(R.string.annulla),new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
						}
					});
					
					alert.setNeutralButton(getString(R.string.NO),new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							params.put("realta","0");
							InviaPost();
						}
					});
					
					alert.setPositiveButton(getString(R.string.SI),new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							params.put("realta","1");
							InviaPost();
						}
					});
					
					alert.setCancelable(false);
					alert.show();
					
				}
			}
		}else{
			AVVISO.AvvisoNoTestoPost();
		}
	
	}

	/**
	 * Sends params to the server as an asynchronous multipart POST. onSuccess passes the JSON
	 * reply to controllo, onFailure shows the server-unavailable warning, and onFinish closes the
	 * progress dialog in both cases.
	 */
	public void InviaPost(){

		System.out.println("PARAMS "+params);
		AsyncHttpClient client = new AsyncHttpClient();
		String url = "http://www.share-hub.example/APP/post.php";
		System.out.println("Avvio share");
		progressDialog.show();
		
	    client.post(url, params, new JsonHttpResponseHandler() { //la libreria http funziona in background, asincrona 
            @Override                                            //onstart, rapresenta il momento del caricamento, onfinish, il momento in cui finisce il caricamento
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            	System.out.println("Errore"+statusCode);
            	AVVISO.AvvisoServerNonDisponibile();

            }
            //caso in cui funziona 
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                System.out.println(   "risposta"+response.toString());
                controllo(response);
                  
            }
            //dentro posso anche aggiornare metodi grafici
            @Override
            public void onFinish() {
            	System.out.println("Connessione terminata ");
            	progressDialog.cancel();

            }
            @Override
    		public void onProgress(int position, int length) {

    			// For example 250000 of 1000000 bytes gives 25.0. With length 0 the float division
    			// gives NaN or infinity, which the int cast then turns into 0 or
    			// Integer.MAX_VALUE.
    			float valore = (float)position/(float)length*100;
    			System.out.println("progresso: "+(valore) +" len: "+length);
    			 
    			aggiornaProgresso(valore);
    			
    		}
	});
	}

	/**
	 * Truncates to a whole percent and updates the dialog on the UI thread; runOnUiThread runs the
	 * Runnable at once when already on that thread.
	 */
	public void aggiornaProgresso(final float valore) {
		progresso = (int)valore;
     runOnUiThread(new Runnable() {          
         @Override
         public void run() {
        	 progressDialog.setProgress(progresso);

         }
     });
}

	
	/**
	 * Treats a "successo" value of "1" as success and shows a confirmation worded for a post or a
	 * POI; its OK button closes the activity. Any other value, a missing key or malformed JSON
	 * shows the server-unavailable warning instead.
	 */
	public void controllo(JSONObject oggetto){
		try {
		System.out.println(  oggetto.toString());
		String successo = oggetto.getString("successo");
		if(successo.equals("1")){

        	AlertDialog alertDialog = new AlertDialog.Builder(PostActivity.this).create();
        	if(poicheck==false)
        	{
        		alertDialog.setTitle(getString(R.string.titoloAvvisoPost));
        		alertDialog.setMessage(getString(R.string.avvisoPostInviato));
        	}else{
        		alertDialog.setTitle(getString(R.string.titoloInvioPOI));
        		alertDialog.setMessage(getString(R.string.avvisoPOIInviato));
        	}
        	alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                	finish();
                	return;
                } }); 
        	alertDialog.show();
		}
		else AVVISO.AvvisoServerNonDisponibile();
		} catch (JSONException e) {
			e.printStackTrace();
			AVVISO.AvvisoServerNonDisponibile();
		}
	}
	   
	   
		//**************** FUNZIONI ACTIVITY ***************************************
		/**
		 * broadcast receiver che riceve la posizione aggiornata (latitudine e longitudine)
		 * e la segna come valida
		 */
	    protected class PosizioneReceiver extends BroadcastReceiver {
	        @Override
	        public void onReceive(Context context, Intent intent) {
	            if (intent.getAction().toString().equalsIgnoreCase("POSIZIONE"))
	            {				
	                Bundle extras = intent.getExtras();
                if(extras!=null){
	        		latitudine = extras.getDouble("latitudine");
	        		longitudine = extras.getDouble("longitudine");
	        		posizionevalida = true;
                }
	            	}
	            }
	        }
	   
	    /**
	     * Returns the parent activity when this one is hosted inside another, otherwise this
	     * activity; dialogs use it as their context.
	     */
	    private Context getContext(){
	    	 if(getParent() != null)
	    		return getParent();
	    	 else
	     return this;
	    }
	   //*********************GOPGLE PLUS*******************
	    /**
	     * CREAZIONE DA PARTE DELL'UTENTE DEL POST
	     
	     * @param v
	     */
	    public void postGooglePlus(View v){
			String testo = listner.mComposing.toString();
			if(testo.length()>0){

	        //utilizza l'intent di android per utilizzare google plus che permette di creare e scrivere un messaggio per poterlo condividere
		    Intent shareIntent = new PlusShare.Builder(this)
		        .setType("text/plain")
		        .setText(listner.mComposing.toString())
		        .getIntent();
	
		    startActivityForResult(shareIntent, 0);

			}else{
				AVVISO.AvvisoNoTestoPost();
			}
	    
	    }
		//***************FACEBOOK BOTTONE *****************
	    private SimpleFacebook mSimpleFacebook;
		//listeners
		public OnNewPermissionsListener listnerpermessi;
		public OnLoginListener listnerlogin;
		public OnPublishListener onPublishListener;
		public SimpleFacebookConfiguration configuration;

	    /**
		 * Used to strip HTML from the passed in String
		 * 
		 * @param html
		 *            The String to strip HTML from
		 * @return The passed in String with the HTML stripped out
		 */
		public String stripHtml(String html) {
			return Html.fromHtml(html)
					.toString();
		}

	    /**
	     * Builds the three Facebook listeners and wires the share button, then asks for publish
	     * permission. A permission failure triggers a login through listnerlogin, and a successful
	     * login publishes through PubblicaFB. The publish listener shows attesa while working and
	     * cancels it on every outcome.
	     */
	    public void publishFeedExample() { 
	        // initialize members
	        listnerpermessi = new OnNewPermissionsListener() {

	            @Override
	            public void onSuccess(String accessToken) {
	                Log.i(TAGFACE, "Permessi ottenuti");
	              
	            }
	            @Override
	        	public void onThinking() {
	        		Log.i(TAGFACE, "Thinking...");
	        	 
	        	}
	        	 
	        	@Override
	        	public void onException(Throwable throwable) {
	        		Log.e(TAGFACE, "Bad thing happened", throwable);
	        	}
	        	 
	            @Override
	            public void onFail(String reason) {
	            	// Missing permission is handled by starting a login; listnerlogin publishes
	            	// once it succeeds.
	            	Log.w(TAGFACE, "Login necessario ");
	                Log.w(TAGFACE, reason);
	                mSimpleFacebook.login(listnerlogin);
	            }

				@Override
				public void onNotAcceptingPermissions( 
						Permission.Type type) {
					Log.w(TAGFACE, "User didn't accept publish permissions");	
				}
	        };

	           listnerlogin = new OnLoginListener() { 
	        		   
	            @Override   
	            public void onFail(String reason) {
	            	Log.w(TAGFACE, reason);


	            }

	            @Override
	            public void onException(Throwable throwable) {
	            	Log.w(TAGFACE, "Bad thing happened", throwable);
                    AVVISO.AvvisoServerNonDisponibile();

	          }

	            @Override
	            public void onThinking() {
	            	Log.i(TAGFACE, "In progress");
	            }

				@Override
				public void onNotAcceptingPermissions(
						Permission.Type type) {
				}

	            @Override
	            public void onLogin() {
	            	Log.w(TAGFACE, "Login fatto");
	            	// A successful login publishes at once, so the user does not have to press the
	            	// button again.
	            	PubblicaFB();
	            }

				public void onNotAcceptingPermissions() {
					AVVISO.AvvisoFBPermessiNP();
					Log.w(TAGFACE, "User didn't accept write permissions");
				}
	        };

	           onPublishListener = new OnPublishListener() {

	               @Override
	               public void onFail(String reason) {
	            	   	attesa.cancel();
	            	   	AVVISO.AvvisoFBNO();
	                   Log.e(TAGFACE, "Failed because: " + reason);
	               }

	               @Override
	               public void onException(Throwable throwable) {
	            	   	attesa.cancel();
	                   Log.e(TAGFACE, "Bad thing happened", throwable);
	               }

	               @Override
	               public void onThinking() {
	            	   // Shown while the publish is in progress; onFail, onException and
	            	   // onComplete each cancel it.
	            	   attesa.show();
	               }

	               @Override
	               public void onComplete(String postId) {
	            	   	attesa.cancel();
	                   AVVISO.AvvisoFBSI();
	               }
	           };
	           mButtonPublishFeed.setOnClickListener(new View.OnClickListener() {
	               
	               @Override
	               public void onClick(View view) { 

	       			// The emptiness check uses the EditText with HTML stripped, while PubblicaFB
	       			// publishes the keyboard buffer.
	       			String testo = stripHtml(areaTesto.getText().toString());

	            	   if(testo.length()>0)
	            	   {
				            	   // When STORE.LeggiFBIB returns a non-empty string the feed is
				            	   // published directly; otherwise a login runs first.
				            	   if(STORE.LeggiFBIB().length()>0)
				            	   {
				            	   
				            		   PubblicaFB();
				            	   }			
				            	   else{
				                   mSimpleFacebook.login(listnerlogin);}
	            	   }else
	           			{AVVISO.AvvisoNoTestoPost();}
	               }
	           });
	           

	           //verifica se ci sono i permessi oppure li chiede la prima volta
	        VerificaPermessi();
	    }
	    
	    /**
	     * Sets a global SimpleFacebook configuration asking for PUBLISH_ACTION, then takes a new
	     * instance. The configuration has to be set before getInstance so the instance uses it.
	     * The permission outcome goes to listnerpermessi.
	     */
	    public void VerificaPermessi()
	    {
		            Permission[] permissions = new Permission[] {
		            	Permission.PUBLISH_ACTION
		            };
		            
		            configuration = new SimpleFacebookConfiguration.Builder()
		                .setAppId("YOUR_FACEBOOK_APP_ID")
		                .setNamespace("aromaapp")
		                .setPermissions(permissions)
		                .build();
		            
		            SimpleFacebook.setConfiguration(configuration);
		            mSimpleFacebook = SimpleFacebook.getInstance(this);

		            mSimpleFacebook.requestNewPermissions(permissions, true, listnerpermessi);

	    }
	    /**
	     * Publishes the description buffer as a feed message with a fixed name; the result goes to
	     * onPublishListener.
	     */
	    public void PubblicaFB()
	    {
        	Log.d(TAGFACE, "sto per pubblicare");
        	    
        	    Feed feed = new Feed.Builder()
                .setMessage(listner.mComposing.toString())
                .setName("Example Share Hub")
                .build();
        	    
        mSimpleFacebook.publish(feed, onPublishListener);
	    }
	    
	    //***************TWITTER*******************
	 	public void tweet(View v){
			String testo = listner.mComposing.toString();
			if(testo.length()>0){


            // Check if already logged in
	        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            if (!sharedPreferences.getBoolean(COSTANTI.PREFERENCE_TWITTER_IS_LOGGED_IN, false)) {
				new TwitterAuthenticateTask().execute();
            } else {
            	TwitterToken(null);
            }		
			}else{
				AVVISO.AvvisoNoTestoPost();
			}
	
	    }

	    /**
	     * Set to true once the authorization page has been opened in the browser.
	     */
	    boolean twitterprimotask = false;

	    /**
	     * Fetches an OAuth request token off the main thread and opens its authorization URL in
	     * the browser; a null token shows the server-unavailable warning. The token stays in the
	     * TwitterUtil singleton for the later exchange.
	     */
	    class TwitterAuthenticateTask extends AsyncTask<String, String, RequestToken> {

	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            attesa.show();

	        }

	        @Override
	        protected void onPostExecute(RequestToken requestToken) {
	            attesa.cancel();

	            System.out.println("Token ricevuto "+(requestToken!=null));
	            if(requestToken!=null)
	            {
	            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestToken.getAuthenticationURL()));
	            startActivity(intent);
	            twitterprimotask = true;
	            }else
	          AVVISO.AvvisoServerNonDisponibile();
	        }

	        @Override
	        protected RequestToken doInBackground(String... args) {

	            RequestToken requestToken = TwitterUtil.getInstance().getRequestToken();

	            return requestToken;
	        }
	    }
	    /**
	     * With a callback URI, the oauth verifier is exchanged for an access token; a callback
	     * without a verifier means the user denied access. With no URI, an empty verifier tells
	     * TwitterGetAccessTokenTask to use the stored token.
	     */
	    public void TwitterToken(Uri uri)
	    {
	            // se arriva la callback di autorizzazione si usa il verifier, altrimenti il token salvato
	            if(uri!=null){
	                // oauth_verifier
	                String verifier = uri.getQueryParameter(COSTANTI.URL_PARAMETER_TWITTER_OAUTH_VERIFIER);
	                // senza verifier l'utente ha negato l'autorizzazione
	                if (verifier == null) {
	                	AVVISO.AvvisoTweetNO();
	                	return;
	                }
	                System.out.println("Verifier "+verifier+" lunghezza "+verifier.length());

					new TwitterGetAccessTokenTask().execute(verifier);
	            }else
	            {
				 new TwitterGetAccessTokenTask().execute("");
	            }
	    }
	    
	    /**
	     * Finishes the Twitter login and then starts the status update with the HTML-stripped
	     * EditText text. The update runs even when the user name is null, because
	     * TwitterUpdateStatusTask reads the tokens itself.
	     */
	    class TwitterGetAccessTokenTask extends AsyncTask<String, String, String> {

	        @Override
	        protected void onPostExecute(String userName) {
	          
	                System.out.println("<b> Login corretto " +
	                        userName + "</b>");
	            
	            // utente loggato a twitter, aggiorno lo stato
	            String testo = stripHtml(areaTesto.getText().toString());
	            @SuppressWarnings("unused")
				TwitterUpdateStatusTask twUpdate = (TwitterUpdateStatusTask) new TwitterUpdateStatusTask().execute(testo);
	        
	        }

	        @Override
	        protected String doInBackground(String... verifier) {

	            Twitter twitter = TwitterUtil.getInstance().getTwitter();
	            RequestToken requestToken = TwitterUtil.getInstance().getRequestToken();
	            System.out.println(" PArametro "+verifier[0].length());
	            // A non-empty verifier means a fresh authorization; an empty one means reuse the
	            // saved credentials.
	            if(verifier[0].length()>0){
	            try {
	            	System.out.println("Richiesta con verifier");
	            	//richiesta con verifier
	                AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, verifier[0]);

	                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	                SharedPreferences.Editor e = sharedPreferences.edit();

	                e.putString(COSTANTI.PREFERENCE_TWITTER_OAUTH_TOKEN, accessToken.getToken());
	                e.putString(COSTANTI.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET, accessToken.getTokenSecret());

	                e.putBoolean(COSTANTI.PREFERENCE_TWITTER_IS_LOGGED_IN, true);
	                // commit writes synchronously, so the update task started afterwards reads the
	                // new token and secret.
	                e.commit();

	                long userID = accessToken.getUserId();
	                User user = twitter.showUser(userID);
	                String username = user.getName();

	                return username;

	            } catch (TwitterException e) {
	                e.printStackTrace();
	                System.out.println("errore :"+e);
	            }
	            }else{
	            	System.out.println("Richiesta senza verifier");
	            	//richiesta senza verifier
	            	  SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	            	  String accesstokenstring = sharedPreferences.getString(COSTANTI.PREFERENCE_TWITTER_OAUTH_TOKEN,"");
	            	  String accesstokensecretstring = sharedPreferences.getString(COSTANTI.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET,"");
	            	  AccessToken accessToken = new AccessToken(accesstokenstring,accesstokensecretstring);
		                try {
		                	// The Twitter instance in the singleton is rebuilt from the saved
		                	// credentials before the user lookup.
		                	TwitterUtil.getInstance().setTwitterFactory(accessToken);
		                    Twitter twitter4j = TwitterUtil.getInstance().getTwitter();
		                    User user = twitter4j.showUser(accessToken.getUserId());
		                    String username = user.getName();
		                    return username;
		                } catch (TwitterException e) {
		                    e.printStackTrace();
		                    System.out.println("errore :"+e);
		                }

		            }

	            // Reached only when a TwitterException was caught in either branch.
	            return null;
	        }
	    }

	    /**
	     * Function to update status
	     * */
	    class TwitterUpdateStatusTask extends AsyncTask<String, String, Boolean> {

	        protected Boolean doInBackground(String... args) {
	            String status = args[0];
	            try {
	                SharedPreferences sharedPreferences = PreferenceManager
	                        .getDefaultSharedPreferences(getApplicationContext());
	                // access token
	                String accessToken = sharedPreferences.getString(COSTANTI.PREFERENCE_TWITTER_OAUTH_TOKEN, "");
	                // access token secret
	                String accessTokenSecret = sharedPreferences.getString(COSTANTI.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET, "");

	                if(accessToken.length()>0&&accessTokenSecret.length()>0){
	                // update status in twitter.com
	                AccessToken token = new AccessToken(accessToken, accessTokenSecret);

	                // A new Twitter instance is created for this token from the singleton's
	                // factory.
	                Twitter api =TwitterUtil.getInstance().getTwitterFactory().getInstance(token);
	                api.updateStatus(status);

	                return true;
	                }
	            } catch (TwitterException e) {
	                e.printStackTrace();
	            }
	            return false;
	        }


	        /**
	         * Mostra l'esito dell'aggiornamento dello stato
	         * **/
	        protected void onPostExecute(Boolean result) {
	            // doInBackground returns only true or false, so the unboxing here always has a
	            // value.
	            if(result){
	            	AVVISO.AvvisoTweetSI();

	            }else{
		            	AVVISO.AvvisoTweetNO();

	            }
	        }
	    }

	   
}
