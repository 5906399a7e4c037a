/*
 * Shows a paged list of posts downloaded from a server, with a text search, a multi-choice filter
 * dialog and a POI toggle that all narrow the same request. Each user action resets the shared
 * fields pagina and listapost and then calls scaricaDati. scaricaDati builds the POST parameters
 * from the current state (pagina, testoricerca, poiattivi, chiavepoi, selList) and sends them
 * asynchronously. checkResponse appends the returned rows to listapost and updates maxpage, and
 * MostraPost rebuilds PostADAPTER over that array. Because rows are appended, callers must clear
 * listapost whenever they restart from page 1, and the pull-to-refresh and load-more listeners
 * drive pagina between requests.
 */
package it.misanor.aroma;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import it.misanor.EMOJI;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class RicercaActivity extends Activity implements AdapterView.OnItemClickListener {
	
	private LinearLayout arearicerca;
	private ARCHIVIO STORE;

	public PullAndLoadListView home;

	private PostADAPTER postadapter;
	/**
	 * One-based page number sent as "page": load-more increments it, refresh and every filter,
	 * search or POI action reset it to 1, and a failed request steps it back.
	 */
	public int pagina = 1;
	public int scaricati = 5; 
	public int visibili = 5;
	private static final String TAG = "scaricaDati";
	/**
	 * Toggled by mostraBarraRicerca to show or hide the search area.
	 */
	private boolean ricercavisibile = false;

	public AVVISI AVVISO;

	SERVER.PopupAttesa attesa;
	
	/**
	 * Rows accumulated across pages, because checkResponse appends to it; MostraPost hands this
	 * same array to a new adapter, and onItemClick reads it to find the clicked post.
	 */
	public JSONArray listapost;
	/**
	 * Total page count from the last response's "pagine"; it stays 0 until a response arrives, so
	 * a load-more before then just hides the footer (1 >= 0).
	 */
	public int maxpage;

	public EditText testoricerca;
	public TextView areafiltri;
	/**
	 * Indices of the checked filter items; null until the dialog or RimuoviFiltri first creates
	 * it, and scaricaDati adds no filter parameters while it is null.
	 */
	public ArrayList<Integer> selList;
	public LinearLayout zonafiltri;

	ImageButton bottonepoi;
	public ApplicationSENSORE droneApp;

	Camera camera;
	boolean previewing = false;

	SurfaceView surfaceView;
	SurfaceHolder surfaceHolder;

	/**
	 * True only during a pull-to-refresh; it keeps the wait popup hidden and is cleared again by
	 * MostraPost.
	 */
	boolean refresh =false;

	LayoutInflater controlInflater = null;
	/**
	 * When true, requests send poi=1 instead of poi=0.
	 */
	boolean poiattivi= false;

	/**
	 * Notification key read from STORE, sent once as "chiavepoi" and then cleared.
	 */
	String chiavepoi;
	
	/**
	 * Milliseconds passed to the HTTP client: 180000 ms is three minutes.
	 */
	final int DEFAULT_TIMEOUT = 180000;		
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ricerca);
		
		// ELENCO POST
		home = (PullAndLoadListView) findViewById(R.id.tabella);
		// Clicks land in onItemClick, which shifts the position by one before indexing listapost.
		home.setOnItemClickListener(this); // Click su post dettaglio
		
		// Built with getContext so the dialog attaches to the parent activity when there is one.
		attesa = new SERVER.PopupAttesa(getContext(), "ATTENDERE", "Attendere prego");		
		
		zonafiltri = (LinearLayout) findViewById(R.id.areafiltri);
		areafiltri = (TextView) findViewById(R.id.filtro);
		// The filter banner stays hidden until scaricaDati finds at least one selected filter.
		zonafiltri.setVisibility(View.GONE);
		testoricerca = (EditText) findViewById(R.id.testoricerca);
		
		bottonepoi = (ImageButton) findViewById(R.id.bottonepoi3);

		arearicerca = (LinearLayout) findViewById(R.id.arearicerca);
		
		// FOTO ASINCRONA
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
		                .cacheInMemory(true)
		                .cacheOnDisc(true)
		                .build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
		                .defaultDisplayImageOptions(defaultOptions)
		                .build();

		// The ImageLoader singleton must be initialised before getView calls displayImage on it.
		ImageLoader.getInstance().init(config);

		ImageLoader.getInstance().init(config);

		AVVISO			= new AVVISI(this);

		// Vista mostrata quando la lista è vuota
		home.setEmptyView(getLayoutInflater().inflate(R.layout.listavuota, null));
		
		// Scroll verso il basso -> carica la pagina successiva
		home.setOnLoadMoreListener(new PullAndLoadListView.OnLoadMoreListener() {

			// Stops at the last known page; for example, with maxpage 3, pagina 3 hides the
			// footer, while pagina 2 becomes 3 and downloads. listapost is not cleared here, so
			// the new rows append below the current ones.
			public void onLoadMore() {
				//GET DATI POSIZIONE IN BASE A pAGINA SELLEZIONATA
				if( pagina >= maxpage ){  
					home.HideMore();
					
				}
				else{
					pagina = pagina + 1;	
					scaricaDati();	
				}
			}
		});

		//REFRESH PAGE ( ricarica post )
		home.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

			// Clears the list and restarts from page 1; setting refresh to true keeps the wait
			// popup from showing.
			public void onRefresh() {	
				//GET DATI POSIZIONE IN BASE A UT E pAGINA
				pagina = 1;
				refresh =true;
				listapost = new JSONArray();
				scaricaDati();				
			}

			public void onScroll() {
			}

		});
		
		// STORE must be set here, before the notification key is read and before the first
		// download uses STORE.leggiId.
		STORE = ((ApplicationSENSORE)getApplicationContext()).STORE;
		//PRIMA SCARICAMENTO 
		listapost = new JSONArray();
		

		if (COSTANTI.poisupost == true){
			chiavepoi = STORE.LeggiChiaveNotifica();			
			home.onRefreshComplete();
			// A key counts as active only when it is longer than 3 characters; the stored copy is
			// overwritten so it is not picked up again, while the local chiavepoi still goes out
			// with the scaricaDati call at the end of onCreate.
			if (chiavepoi != null && chiavepoi.length() > 3){
				// ho una chiave poi attiva
				//svuoto la chiave 
				STORE.SalvaChiaveNotifica("");	
				bottonepoi.setBackgroundResource(R.drawable.bottonepoi);	
				// Turns POI mode on, so the first request sends poi=1 and, with poisupost, the
				// key.
				poiattivi = true;
				pagina = 1;
				System.out.println("Ho una chiave poi");
			}
			else{
				System.out.println("Non ho una chiave poi");
			}
		}		
		areafiltri.setText("");

		droneApp = (ApplicationSENSORE) getApplication();
		
		//T U T O R I A L
		JSONObject impostazioni 	= STORE.GetImpostazioni();

		try {
			impostazioni.getInt("tutorial");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		int tutorial = 1;
		
		if (tutorial == 0 && droneApp.tutorialpost == false){
		}
		// First download: pagina is 1 and refresh is false, so the wait popup is shown until the
		// request finishes.
		scaricaDati();

	}
	
	/**
	 * Re-reads the notification key and marks the store as not paused; onPause sets the paused
	 * flag back.
	 */
	protected void onResume() {
		super.onResume();

		chiavepoi = STORE.LeggiChiaveNotifica();
		STORE.SalvaPausa(false);		

		//T U T O R I A L
		JSONObject impostazioni 	= STORE.GetImpostazioni();

		try {
			impostazioni.getInt("tutorial");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		int tutorial = 1;
		//il popup lo faccio partire una volta sola 
		if (tutorial == 0 &&  droneApp.tutorialpost == false){			
			Intent vista = new Intent(this, TutorialActivity.class);
			vista.putExtra("pagina", 2);
			startActivity(vista);
		}

		if (tutorial == 0 && droneApp.tutorialpost == true){
			attesa.cancel();			
		}
	}


	protected void onPause() {
		super.onPause();
		STORE.SalvaPausa(true);
		

	}
	
	/**
	 * Returns the parent activity when this one is hosted inside another, otherwise this activity;
	 * dialogs, the network check and the adapter all use it.
	 */
	public Context getContext() {
		Context context;
		if (this.getParent() != null)
			context = this.getParent();
		else
			context = this;
		return context;
	}

	/**
	 * The back key is handled entirely by STORE.TastoIndietro, whose return value decides whether
	 * the event is consumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) 
			return STORE.TastoIndietro(this, this.getContext());
		return super.onKeyDown(keyCode, event);
	}

	public void mostraBarraRicerca(View v) {
		ricercavisibile = !ricercavisibile;
		if (ricercavisibile == true)
			arearicerca.setVisibility(View.VISIBLE);
		else
			arearicerca.setVisibility(View.GONE);

	}

	/**
	 * Opens the filter dialog; any text typed in testoricerca is read by the download that the
	 * dialog's "cerca" button starts.
	 */
	public void Cerca(View v) {
		MostraListaSensori();
	}

	/**
	 * Flips POI mode and reloads from page 1 with an empty list; clearing chiavepoi means a
	 * pending notification key is not sent after a manual toggle.
	 */
	public void MostraPOI(View v){
		poiattivi = !poiattivi;
		ImageButton bottone = (ImageButton) v;
		if (poiattivi == true){
			//tolgo la notifica		
			chiavepoi = "";		
			bottonepoi.setBackgroundResource(R.drawable.p_o_i);	
		}
		else{
			bottonepoi.setBackgroundResource(R.drawable.post__selezionato_next);
		}
		pagina =  1;
		// With refresh false, this reload shows the wait popup.
		refresh = false;
		listapost = new JSONArray();		
		scaricaDati();
	}


	public void MostraOverlay(){
		
		Intent vista = new Intent(this, CameraOverlayActivity.class);
		startActivity(vista);		
	}

	/**
	 * Each opening replaces selList with an empty list, and bl starts all false, so every item
	 * appears unchecked and earlier choices are dropped. Item indices 0–6 follow myList order and
	 * match the codes that scaricaDati maps to request flags.
	 */
	public void MostraListaSensori(){	
		AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
		builderSingle.setTitle("Seleziona filtro");

		selList = new ArrayList<Integer>();

		//Selezionati -> Genera Ricerca
		final CharSequence[] myList = { getString(R.string.qualitaaria1), getString(R.string.intensitacolore1), getString(R.string.irtemperatura1), getString(R.string.pressione),
				getString(R.string.temperatura),getString(R.string.umidita),getString(R.string.altitudine)};

		boolean[] bl = new boolean[myList.length];
		builderSingle.setMultiChoiceItems(myList, bl, new DialogInterface.OnMultiChoiceClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton, boolean isChecked) {

				if(isChecked) {
					selList.add(whichButton); 
				} else if (selList.contains(whichButton)) {
					// Boxing with Integer.valueOf removes the element by value; remove(int) would
					// remove by index instead.
					selList.remove(Integer.valueOf(whichButton)); 
				}
			}
		});

		builderSingle.setNegativeButton("annulla", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builderSingle.setPositiveButton("cerca", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();					

				// Clears the list and restarts at page 1, so the filtered results replace the old
				// rows instead of being appended.
				listapost = new JSONArray();

				pagina = 1;	
				if (postadapter != null) postadapter.notifyDataSetChanged();
				//CERCA DA PAGINA 1 DIRETTAMENTE
				scaricaDati();				 

			}
		});
		builderSingle.show();
	}


	/**
	 * Drops filters and search text and reloads the unfiltered first page.
	 */
	public void RimuoviFiltri(View v){
		zonafiltri.setVisibility(View.GONE);
		selList = new ArrayList<Integer>();
		pagina = 1;
		listapost = new JSONArray();
		testoricerca.setText("");
		scaricaDati();
	}



	/**
	 * Does nothing beyond a log line when SERVER.ControlloRete reports no connection; otherwise it
	 * posts asynchronously, and the result arrives through checkResponse.
	 */
	public void scaricaDati(){
		
		//genero le query POST
		
		if (SERVER.ControlloRete(getContext())){ 

			Log.w(TAG, "preparo la richiesta"); 
			
			String url = "http://www.portale-dati.example/APP/download.php"; 

			AsyncHttpClient client = new AsyncHttpClient();
			client.setTimeout(DEFAULT_TIMEOUT);
			
			RequestParams params = new RequestParams(); //parametri, valori

			// The user id from STORE and the current page are both sent as strings.
			params.put("ut",Integer.toString(STORE.leggiId()));
			params.put("page", Integer.toString(pagina));


			// Search text is sent only when longer than 3 characters: "abc" is ignored, "abcd" is
			// sent.
			if (testoricerca.length() > 3){
				params.put("cerca", testoricerca.getText().toString());
			}

			if (poiattivi == true){
				params.put("poi", "1");
				
				// The key goes only with this one request and is cleared, so later pages do not
				// resend it.
				if (COSTANTI.poisupost == true && chiavepoi.length() > 0 ){
					params.put("chiavepoi", chiavepoi.toString());
					chiavepoi = "";
				}

			}
			else{
				params.put("poi", "0");
			}			

			// Each selected index adds its flag set to "1" and appends a label to the banner; for
			// example, [3, 5] sends pressione=1 and umidita=1 and shows "FILTRI :  Pressione
			// Umidita". Index 7 forces poi back to "1".
			if (selList != null){
				int posizione;
				String testo = "FILTRI : ";
				for(int i = 0; i < selList.size(); i++) {
					posizione = selList.get(i);
					System.out.println("Selezionato " + selList.get(i));
					//					Codice 	Categoria 
					//					0 		Qualita aria
					//					1		Intensita colore
					//					2		Temperatura IR
					//					3		Pressione
					//					4		Temperatura
					//					5		Umidita
					//					6		Altitudine
					//					7		Ricerca POI

					if (posizione == 0){
						params.put("qualitaria", "1");
						testo = testo + " Qualit\ufffd aria"; 
					}
					if (posizione == 1){
						params.put("intensitacolore", "1");
						testo = testo + " Intensit\ufffd colore"; 				
					}
					if (posizione == 2){
						params.put("temperaturair", "1");
						testo = testo + " Temperatura ir"; 
					}
					if (posizione == 3){
						params.put("pressione", "1");
						testo = testo + " Pressione";
					}
					if (posizione == 4){
						params.put("temperatura", "1");
						testo = testo + " Temperatura";
					}
					if (posizione == 5){
						params.put("umidita", "1");
						testo = testo + " Umidita";
					}
					if (posizione == 6){
						params.put("altitudine", "1");
						testo = testo + " Altitudine";
					}
					if (posizione == 7){
						params.put("poi", "1");
						testo = testo + " Ricerca POI";						
					}
				}
				// The banner is shown only when at least one filter is selected.
				if (selList.size() > 0){ 
					areafiltri.setText(testo); 
					zonafiltri.setVisibility(View.VISIBLE);
				}
				else{
					zonafiltri.setVisibility(View.GONE);
				}
			}

			// The popup appears only for a first-page load that is not a pull-to-refresh; onFinish
			// checks the same condition to cancel it.
			if (pagina == 1 && refresh == false ){
				attesa.show();

			}


			client.post(url, params, new JsonHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response){ 
					// RISPOSTA SERVER AFFERMATIVA

					checkResponse(response); //leggo la risposta dal server
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse){  
					
					//server non disponibile: la pagina richiesta resta da scaricare
					System.out.println("Fallito " + statusCode);
					// Steps the page back so the next load-more asks for the same page again; for
					// example, a failed page 3 leaves pagina at 2. Both list indicators are
					// stopped, and the user is told the server is unavailable.
					if (pagina > 1) pagina = pagina - 1;
					home.onRefreshComplete();
					home.onLoadMoreComplete();
					AVVISO.AvvisoServerNonDisponibile();
				}

				@Override
				public void onFinish() {

					// Runs after both success and failure, so the popup shown for page 1 is closed
					// either way.
					if (pagina == 1 && refresh == false )
						attesa.cancel();
				}


			});
		}
		else{
			Log.w(TAG, "nessuna lettura in archivio oppure nessuna connessione permessa"); 
		}
	}

	
	//##################>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>####
	//     =====================  CONTROLLO RISPOSTA================================
	//##################>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>####
	
	public void checkResponse(JSONObject oggetto){ 
		
		System.out.println("RISPOSTA POST " + oggetto);
		try{
			// A missing "count", "pagine", "corrente" or "zsql" key throws a JSONException, which
			// is caught below; in that case the list is not updated.
			int numeroLetture = oggetto.getInt("count");
			maxpage			 	= oggetto.getInt("pagine");					
			System.out.println("Corrente " + oggetto.getInt("corrente") + " Numero post " + numeroLetture );
			System.out.println("QUERY : " + oggetto.getString("zsql"));
			//numero di elementi 
			
			if (numeroLetture > 0){
				
				// Rows are appended to listapost in the order the server returns them.
				JSONArray listaletta 	= oggetto.getJSONArray("post");			

				//riempio lista elenco post
				for(int i = 0; i < listaletta.length(); i++){
					JSONObject riga = listaletta.getJSONObject(i);
					listapost.put(riga);
				}					
				MostraPost(); //chiamo l'update delle liste
			}
			else {
				AVVISO.AvvisoNoPost();		
				// only a search or filters give way to the whole list
				boolean filtrata = selList.size() > 0 || testoricerca.length() > 3;
				selList = new ArrayList<Integer>();
				pagina = 1;
				testoricerca.setText("");				
				MostraPost();
				if (filtrata) scaricaDati();
			}


		} 
		catch (JSONException e) {
			e.printStackTrace();
		}	


	}


	/**
	 * Builds a fresh adapter over listapost on each call and restores the list's saved scroll
	 * state, so appending a page does not jump back to the top; it also stops both the refresh and
	 * the load-more indicators.
	 */
	protected void MostraPost() {

        Parcelable state = home.onSaveInstanceState();

		postadapter = new PostADAPTER(this, listapost); 
		home.setAdapter(postadapter);
		postadapter.notifyDataSetChanged();
		home.onRefreshComplete();
		home.onLoadMoreComplete();

		if (refresh == true){
			home.onRefreshComplete();
			refresh = false;
		}
        home.onRestoreInstanceState(state);

	}


	public void TastoSinistroPremuto(View v){
		
	}

	public void TastoDestroPremuto(View v){

	}

	/**
	 * List position 1 maps to listapost index 0; an index outside the array throws a
	 * JSONException, which is caught, so nothing opens. The post goes to the detail screen as a
	 * JSON string under "DATIPOST".
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//Click su un post
		int indice = position - 1;
		System.out.println("Click sulla cella " + indice);
		try {
			JSONObject oggetto	= listapost.getJSONObject(indice);
			int realta = oggetto.getInt("realta");
			
			
			Intent vista = new Intent(this, DettaglioPostActivity.class);
			vista.putExtra("DATIPOST", oggetto.toString());
			startActivity(vista);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	//##################>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>####
	//     =====================  ADAPTER POST ================================
	//##################>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>####

	public class PostADAPTER extends BaseAdapter { 

		private LayoutInflater inflater = null;
		public FotoASINCRONA mImageLoader = null;
		Context c = getContext();		
		/**
		 * Built from the outer getContext when the adapter is created; getView uses it both to
		 * convert emoji and as the image getter for Html.fromHtml.
		 */
		public	EMOJI supportoEmoji = new EMOJI(c);
		private JSONArray  elencopost; 

 
		//##################>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>####
		//     =====================  0 - COSTRUTTORE ================================
		//##################>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

		public PostADAPTER(Context context, JSONArray lista) {
			super();
			// Keeps a reference to the caller's array, so rows appended to listapost later are
			// visible after notifyDataSetChanged.
			elencopost = lista;
			inflater = LayoutInflater.from(context); 
			mImageLoader = new FotoASINCRONA(context, R.drawable.loading1,1, false, true);
		}

		//##################>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>####
		//     =====================  ADAPTER - 1 - Carical totale =====================   
		//##################>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>####

		public int getCount() {

			return elencopost.length(); 
		}

		//##################>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>####
		//     =====================  ADAPTER - 2 - prendo l'item         
		//##################>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>####

		public Object getItem(int position) { 
			JSONObject oggetto = null;
			try {
				// On an out-of-range position the exception is caught and null is returned.
				oggetto = elencopost.getJSONObject(position);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return oggetto;
		}

		//##################>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>####
		//     =====================  ADAPTER - 3 - numero di riga        
		//##################>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>####

		public long getItemId(int position) { 
			// The id is simply the row position.
			return position;
		}

		//##################>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>####
		//     =====================  ADAPTER - 4 - riempio la cella          
		//##################>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>####

		public View getView(int position, View convertView, ViewGroup parent) {

			View v = convertView;

			if (v == null) {
				v = inflater.inflate(R.layout.cellapost, parent, false); 
			}

			v = inflater.inflate(R.layout.cellapost, parent, false);

			TextView nome 	= (TextView) v.findViewById(R.id.cellLabelNome);
			TextView data 	= (TextView) v.findViewById(R.id.cellLabelData);
			TextView descr	= (TextView) v.findViewById(R.id.cellTextViewDescrizione);
			TextView tags		= (TextView) v.findViewById(R.id.cellLabelTag);
			ImageView areapoi	= (ImageView) v.findViewById(R.id.areapoi);			

			Button  bottonevideo 	= (Button) v.findViewById(R.id.bottoneVideo);

			ImageView foto		= (ImageView) v.findViewById(R.id.cellMiniatura);			


			try {

				JSONObject post	= elencopost.getJSONObject(position);

				String name = post.getString("realName");								
				String username = post.getString("username");
				String nomestr;
				// realName is shown only when it is longer than 3 characters, otherwise the
				// username; "Bob" has exactly 3, so the username is shown.
				if (name.length() > 3){ nomestr = name; }
				else{ nomestr = username; }
				
				nome.setText(nomestr);

				String datavalue = post.getString("data");
				data.setText(datavalue);

				String descrstr = post.getString("testobreve");

				// Emoji are converted before the HTML parse, and supportoEmoji resolves any images
				// embedded in the text.
				String testo = supportoEmoji.CambiaEmoji(descrstr);					 
				Spanned spanned = Html.fromHtml(testo, supportoEmoji, null);

				descr.setText(spanned);		

				String tagsstr = post.getString("tag");
				tags.setText(tagsstr);

				int poi = post.getInt("POI");

				// Any nonzero "POI" value shows the marker.
				if (poi == 0){
					areapoi.setVisibility(View.GONE);				
				}
				else {
					areapoi.setVisibility(View.VISIBLE);
				}

				//MINIATURA
				String nomefoto = post.getString("foto");
				System.out.println("Mostro fotograf " + nomefoto );
				// A thumbnail is loaded only for names longer than 2 characters, with the full URL
				// also stored as the view's tag.
				if (nomefoto.length() > 2){
					final String urlfoto = "http://www.portale-dati.example/" + nomefoto;

					foto.setTag(urlfoto); 
					ImageLoader.getInstance().displayImage(urlfoto, foto); 
				}

				//VIDEO
				final String video		= post.getString("video");		

				if (video.length() > 3){

					bottonevideo.setVisibility(View.VISIBLE);
					bottonevideo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							System.out.println("Click sul bottone video ");

							 Intent intent = new Intent();  
						        intent.setAction(android.content.Intent.ACTION_VIEW);  
						        Uri data = Uri.parse("http://www.portale-dati.example/" + video);  						      
						        intent.setDataAndType(data, "video/*");  
						        startActivity(intent);
						}
					});


				}
				else{
					bottonevideo.setVisibility(View.GONE);
				}




			} catch (JSONException e) {
				// A missing key stops filling at that field, and the partly filled cell is still
				// returned.
				e.printStackTrace();
			}
			return v;
		}


	}
	//-----------------------------------------------------------------------------------
	//##################>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>####
	//     =====================  FINE ADAPTER POST ================================
	//##################>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>####
}
