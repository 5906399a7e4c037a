/*
 * Shows a map centred on the device position, with a circle whose radius the seek bar sets, and
 * searches a server for nearby sensor readings or points of interest. A search starts from
 * AvviaRicerca, which uses the map's own location fix, or from LeggiAddres once the user picks a
 * geocoded address. Either path sets the shared location field and opens MostraListaSensori, whose
 * checklist fills selList before InizioRicerca posts the radius, the centre, the user id, unit
 * settings and the chosen filters. controllo turns the JSON reply into markers whose snippet is
 * itself JSON. FinestraMarker renders that snippet, and onInfoWindowClick uses it to open
 * CameraOverlayActivity.
 */
package it.misanor.aroma;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import it.misanor.EMOJI;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RicercaMappaActivity extends FragmentActivity implements SeekBar.OnSeekBarChangeListener, GoogleMap.OnInfoWindowClickListener {
	/**
	 * Zoom level used for every camera move that centres the map.
	 */
	private static final float MAPZOOM = 15;
	private float fattorezoom = 5000f;
	private GoogleMap mappa;
	protected static final String TAG = null;
	public ApplicationSENSORE droneApp;
	private PosizioneReceiver ricevitore;
	public AVVISI MSG;
	public AVVISI AVVISO;
	public RelativeLayout areaindirizzo;
	public List<Address> address;
	public TextView testoraggio;
	/**
	 * Current search radius in metres: shown in testoraggio, sent as "raggio" and used as the
	 * circle radius.
	 */
	public int corrente;
	public int min = 10;
	public int max = 1000;
	/**
	 * Indices of the filters checked in MostraListaSensori, in the order they were checked; index
	 * 7 selects the point-of-interest search.
	 */
	public ArrayList<Integer> selList;
	private double latitudine;
	private double longitudine;
	public JSONArray lista;
	/**
	 * Centre of the next search, taken from the map's location fix or from the chosen address;
	 * InizioRicerca reads it without a null check, so it must be set first.
	 */
	Location location;
	LocationManager lm;
	/**
	 * "avatar" array from the last reply; a marker's "indice" points into it, so it must stay in
	 * step with the markers on the map.
	 */
	public JSONArray avatarlist;
	private  ARCHIVIO STORE ;
	/**
	 * Set by InizioRicerca and read by controllo to decide whether snippets carry POI data.
	 */
	boolean mostrapoi = false;
	private boolean posizionevalida;
	public Object marker;
	public ArrayList<Marker> listapunti;

	public Button bottonemedie;
	/**
	 * Text from the last reply that MostraMedie shows.
	 */
	public String testomedie;
	boolean areavisibile = false;
	private boolean servizioavviato = false;
	/**
	 * Makes the location listener act only on the first fix.
	 */
	private boolean centrata = false;
	/**
	 * Null means no circle is drawn; disegnaCerchio only adds a circle while this is null.
	 */
	private Circle circle;
	private GoogleMap.OnMyLocationChangeListener myLocationChangeListener;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ricercamappa);
		SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		// getMap can return null while the map is not ready; setUpMapIfNeeded tries again and
		// again in onResume.
		mappa = fm.getMap();
		setUpMapIfNeeded();
		
		
		String test = "[{'nome':'pippo'},{'nome':'pluto'},{'nome':'paperino'}]";
		try {
			lista = new JSONArray(test);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SeekBar sk = (SeekBar) findViewById(R.id.seekBar1);
		sk.setOnSeekBarChangeListener(this);
		testoraggio = (TextView) findViewById(R.id.raggioricerca);
		// The label and corrente both start at min, so they match the circle radius before the
		// seek bar is moved.
		testoraggio.setText(String.valueOf(min) + " mt");
		// MSG uses the tab-group parent as context when there is one, while AVVISO always uses
		// this activity.
		MSG = new AVVISI(getContext());
		AVVISO = new AVVISI(this);
		corrente = min;
		listapunti = new ArrayList<Marker>();
		
		areaindirizzo = (RelativeLayout)findViewById(R.id.areaindirizzo);
		bottonemedie = (Button) findViewById(R.id.bottonemedie);
		droneApp = (ApplicationSENSORE) getApplication();
		// On the first fix this centres the map and draws the circle at that position; centrata
		// then stays true, so later fixes do not recentre it.
		myLocationChangeListener = new GoogleMap.OnMyLocationChangeListener() {
			@Override
		public void onMyLocationChange(Location location) {
				System.out.println("Mappa Centrata");
				
			    if(!centrata){
			    	CentraMappa();
			    	centrata = true;
			    	disegnaCerchio(location.getLatitude(), location.getLongitude());
			    }	
			}
		};
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Mappa
		setUpMapIfNeeded();
		if (mappa != null) {
			// Listener and my-location layer are set again on every resume, because the map may
			// have been obtained only just now.
			mappa.setOnMyLocationChangeListener(myLocationChangeListener);
			mappa.setMyLocationEnabled(true);
			CentraMappa();
			mappa.setMapType(GoogleMap.MAP_TYPE_HYBRID);
			mappa.setInfoWindowAdapter(new FinestraMarker());
			mappa.setOnInfoWindowClickListener(this);
		}
		// STORE must be set here because onPause and the back key use it.
		STORE = ((ApplicationSENSORE)getApplicationContext()).STORE;
		// Paired with SalvaPausa(true) in onPause.
		STORE.SalvaPausa(false);
		bottonemedie.setVisibility(View.GONE);
		// Carico le impostazioni
		JSONObject impostazioni = STORE.GetImpostazioni();
		try {
			impostazioni.getInt("tutorial");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		int tutorial = 1;
		// Opens the tutorial at page 3 only when tutorial is 0 and the application has not marked
		// the map tutorial as seen.
		if (tutorial == 0 && droneApp.tutorialmapppa == false) {
			Intent intent = new Intent(RicercaMappaActivity.this, TutorialActivity.class);
			intent.putExtra("pagina", 3);
			startActivity(intent);
		}
		lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Only the network provider is checked; when it is off, a GPS warning is shown and the
		// position service is not started.
		if (!lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				MSG.AvvisoGps();
			} else {
				AvviaGPS();
			}
		}
	/**
	 * Starts ServizioPosizione at most once for each activity instance, because the flag is never
	 * reset.
	 */
	private  void AvviaGPS()
	{
		// Avvio il servizio di posizione
			if (!servizioavviato) {
				startService(new Intent(getBaseContext(), ServizioPosizione.class));
			}

		servizioavviato = true;
	}

	/**
	 * Inflates one view and reuses it for every marker; returning null from getInfoWindow keeps
	 * the default frame and puts getInfoContents inside it.
	 */
	private class FinestraMarker implements GoogleMap.InfoWindowAdapter {
		Context context = getContext();
		public EMOJI supportoEmoji = new EMOJI(context);
		private View vista = getLayoutInflater().inflate(R.layout.finestramarker, null);

		public FinestraMarker() {
		}

		@Override
		public View getInfoWindow(Marker marker) {
			return null;
		}

		@Override
		public View getInfoContents(Marker marker) {

			// Ricavo il riferimento ai widget
			TextView titolo = ((TextView) vista.findViewById(R.id.titolomarker));
			TextView testo = ((TextView) vista.findViewById(R.id.snippetmarker));

			titolo.setText(marker.getTitle());
			try {
				// The snippet is the JSON that controllo builds. If parsing fails, the reused view
				// keeps the body text of the last marker it showed.
				String snippet = marker.getSnippet().toString();
				System.out.println("Snippet " + snippet);
				JSONObject dati = new JSONObject(snippet);
				// POI text goes through EMOJI conversion and Html.fromHtml, with supportoEmoji as
				// image getter; other text is shown as written.
				if (dati.getBoolean("POI")) {
					String txt = dati.getString("data") + "\n" + dati.getString("testo");
					// Converto il testo in emoji
					txt = supportoEmoji.CambiaEmoji(txt);
					Spanned spanned = Html.fromHtml(txt, supportoEmoji, null);
					testo.setText(spanned);

				} else {
					snippet = dati.getString("data") + "\n" + dati.getString("testo");
					testo.setText(snippet);

				}
				System.out.println("IDutente nel marker " + dati.getInt("idUtente"));

			} catch (JSONException e) {
				e.printStackTrace();

			}

			return vista;

		}

	}
	@Override
	protected void onPause() {
		super.onPause();
		STORE.SalvaPausa(true);
		}
	/**
	 * Takes a map passed in and turns on its my-location layer.
	 */
	public void onMapReady(GoogleMap googleMap) {
		mappa = googleMap;
		mappa.setMyLocationEnabled(true);
	}

	private void setUpMapIfNeeded() {
		// Do a null check to confirm that we have not already instantiated the
		// map.
		if (mappa == null) {
			// Try to obtain the map from the SupportMapFragment.
			SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
			mappa = fm.getMap();
			// Check if we were successful in obtaining the map.
			if (mappa != null) {
				setUpMap();
			}
		}
	}

	/**
	 * Zooms first, then centres; centring does nothing until the map has a location fix.
	 */
	private void setUpMap() {
		// Centro la mappa sulla posizione visualizzata
			mappa.setMyLocationEnabled(true);
			mappa.animateCamera(CameraUpdateFactory.zoomTo(MAPZOOM));
			CentraMappa();
	}
	/**
	 * Uses the map's own location layer, which gives null before the first fix; in that case the
	 * camera stays put.
	 */
	private void CentraMappa(){
					location = mappa.getMyLocation();
						if (location != null) {
							LatLng lastknown = new LatLng(location.getLatitude(), location.getLongitude());
							mappa.animateCamera(CameraUpdateFactory.newLatLngZoom(lastknown, MAPZOOM));
						}
		
	}
	
	// Imposto il tipo della mappa
	public void MappaIbrida(View v) {
		if (mappa != null) {
			mappa.setMapType(GoogleMap.MAP_TYPE_HYBRID);
		}
	}

	public void MappaStradale(View v) {
		if (mappa != null) {
			mappa.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		}
	}

	// Imposto il comportamento alla pressione del tasto back
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is handed to STORE.TastoIndietro, whose return value decides whether the
		// event is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return STORE.TastoIndietro(this, getContext());
		}
		return super.onKeyDown(keyCode, event);
	}

	public void TastoDestroPremuto(View v) {

	}
	/**
	 * Toggles the address panel, but only while a network is available.
	 */
	public void avviaRicercaIndirizzo(View v) {
		if (SERVER.ControlloRete(getContext()) != true) {
			AVVISO.AvvisoNorete1();
			System.out.println("Rete non disponibile");
		} else {
			if (!areavisibile)
			{
				areavisibile = true;
				areaindirizzo.setVisibility(View.VISIBLE);
			}
			else
			{
				areavisibile = false;
				areaindirizzo.setVisibility(View.GONE);
			}
			
		}
	}
	public void RicercaIndirizzo(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
		EditText indirizzo = (EditText) findViewById(R.id.indirizzo);
		// Cleared before the request, so a new search replaces the last result list.
		address = new ArrayList<Address>();
		// Needs at least two characters; anything shorter shows the no-address warning.
		if (indirizzo.getText().length() > 1) {
			String indirizzo1 = indirizzo.getText().toString();
			// Encoded so the address fits in the query string.
			indirizzo1 = Uri.encode(indirizzo1);
			// The language parameter takes the language of the default locale, e.g. "it".
			String address1 = "https://maps.googleapis.com/maps/api/geocode/json?address=" + indirizzo1 + "&sensor=true" + "&language=" + Locale.getDefault().getLanguage();
			System.out.println("IND " + address1);
			AsyncHttpClient client = new AsyncHttpClient();
			client.get(address1, new JsonHttpResponseHandler() {
				
				@Override
				public void onSuccess(int status, Header[] headers, JSONObject response) {
					System.out.println("Converto indirizzi");
					try {
						if (response.getString("status").equalsIgnoreCase("OK")) {
							JSONArray results = response.getJSONArray("results");
							JSONObject result;
							for (int i = 0; i < results.length(); i++) {
								result = results.getJSONObject(i);
								String indiStr = result.getString("formatted_address");
								JSONObject locazione = result.getJSONObject("geometry").getJSONObject("location");
								System.out.println("Indirizzo " + indiStr);
								// The Address locale is always Italian, whatever language was
								// asked for.
								Address addr = new Address(Locale.ITALY);
								addr.setAddressLine(0, indiStr);
								addr.setLatitude(locazione.getDouble("lat"));
								addr.setLongitude(locazione.getDouble("lng"));
								address.add(addr);
								System.out.println(addr);
							}

						}
					} catch (JSONException e) {
						e.printStackTrace();
						
					}
					// Runs even when the status was not OK or parsing stopped partway, so
					// LeggiAddres may get an empty or partial list.
					LeggiAddres(address);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					System.out.println("Fallito ricerca indirizzo");
					AVVISO.AvvisoNoIndirizzo();

				}

				@Override
				public void onFinish() {
					System.out.println("ricerca terminata");

				}
			});

		} else {
			AVVISO.AvvisoNoIndirizzo();
		}
	}
	public void LeggiAddres(List<Address> address) {
		System.out.println("Indirizzo " + this.address);
		// Stored so the click handler can index it; dialog item i is address entry i.
		this.address = address;
		if (null != this.address && this.address.size() > 0) {
			System.out.println("#2 for");
			String[] indirizzi = new String[address.size()];
			Address locationtemp;
			for (int i = 0; i < address.size(); i++) {
				locationtemp = address.get(i);
				String titolo = "";
				// A missing address line becomes an empty item.
				if (locationtemp.getAddressLine(0) != null)
					titolo = locationtemp.getAddressLine(0);
				indirizzi[i] = titolo;
			
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setTitle("Indirizzi trovati");
			// -1 means nothing is preselected; a tap at once moves the camera and closes the
			// dialog.
			builder.setSingleChoiceItems(indirizzi, -1, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
		
					// Muovo la mappa nelle corrette coordinate
					Address locationtemp;
					locationtemp = RicercaMappaActivity.this.address.get(whichButton);
					LatLng lastknown = new LatLng(locationtemp.getLatitude(), locationtemp.getLongitude());
					mappa.animateCamera(CameraUpdateFactory.newLatLngZoom(lastknown, MAPZOOM));
					dialog.dismiss();
					// The chosen point becomes the search centre for InizioRicerca.
					location = new Location("centro");
					location.setLatitude(locationtemp.getLatitude());
					location.setLongitude(locationtemp.getLongitude());
					EditText indirizzo = (EditText) findViewById(R.id.indirizzo);
					indirizzo.setText("");
					
					// Draws only if no circle exists yet; an existing circle keeps its old centre.
					disegnaCerchio(locationtemp.getLatitude(), locationtemp.getLongitude());
					MostraListaSensori();
				}

			});
			Dialog dialog = builder.create();
			dialog.show();

		} else {

			AVVISO.AvvisoNoIndirizzoTrovato();

		}
	}
	
	public void MostraMedie(View v) {
		AlertDialog.Builder avvisomedie = new AlertDialog.Builder(this);
		avvisomedie.setMessage(testomedie);
		avvisomedie.setNegativeButton(getString(R.string.chiudi), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		avvisomedie.show();
	}

	
	/**
	 * Needs a network and a map location fix; with both, the map is centred and the filter dialog
	 * opens.
	 */
	public void AvviaRicerca(View v) {
		if (SERVER.ControlloRete(getContext()) != true) {
			AVVISO.AvvisoNorete1();
			System.out.println("Rete non disponibile");
		} else {
			
			location = mappa.getMyLocation();
					if (location != null){
						CentraMappa();
						MostraListaSensori();
					}
					else
						AVVISO.AvvisoNoPosizione();
			
		}
	}

	public void InizioRicerca() {
		bottonemedie.setVisibility(View.GONE);
		System.out.println("Rete disponibile");
		String url = "https://www.rilevazioni.example/APP/ricercamappa.php";
		System.out.println("Avvio ricerca ");
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// Removes markers before the new request; the circle goes too, although the circle field
		// is only cleared later, in controllo.
		mappa.clear();
		params.put("raggio", Integer.toString(corrente));
		params.put("lat", Double.toString(location.getLatitude()));
		params.put("lon", Double.toString(location.getLongitude()));
		params.put("idUtente", Integer.toString(STORE.leggiId()));
		params.put("android", "1");
		// Unit preferences are sent as ints so the server can format values in them.
		params.put("unitatemperatura", Integer.toString(STORE.RecuperaImpostazione("unitatemperatura")));
		params.put("unitatemperaturair", Integer.toString(STORE.RecuperaImpostazione("unitatemperaturair")));
		params.put("unitapressione", Integer.toString(STORE.RecuperaImpostazione("unitapressione")));
		params.put("unitaaltitudine", Integer.toString(STORE.RecuperaImpostazione("unitaaltitudine")));
		int i;
		// Indices 0 to 6 each add a flag. url and mostrapoi are set again on every pass, so the
		// last index decides: [7, 2] gives the normal search, [2, 7] the POI search. An empty list
		// keeps the default URL and the previous mostrapoi.
		for (i = 0; i < selList.size(); i++) {
			int posizione = selList.get(i);
			System.out.println("Selezionato " + String.valueOf(selList.get(i)));
			if (posizione == 0)
				params.put("qualitaria", "1");
			if (posizione == 1)
				params.put("intensitacolore", "1");
			if (posizione == 2)
				params.put("temperaturair", "1");
			if (posizione == 3)
				params.put("pressione", "1");
			if (posizione == 4)
				params.put("temperatura", "1");
			if (posizione == 5)
				params.put("umidita", "1");
			if (posizione == 6)
				params.put("altitudine", "1");
			if (posizione == 7) {
				mostrapoi = true;
				url = "https://www.rilevazioni.example/APP/ricercamappapoi.php";
			} else {
				url = "https://www.rilevazioni.example/APP/ricercamappa.php";
				mostrapoi = false;
			}
		}
		// The wait popup is closed in onFinish, which runs after success or failure.
		SERVER.PopupAttesa attesa = new SERVER.PopupAttesa(getContext(),"ATTENDERE", "Attendere prego");
		attesa.show();
		System.out.println("Avvio ricerca URL" + url);
		client.post(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int codiceerrore, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				System.out.println("Errore" + codiceerrore);
				AVVISO.AvvisoServerNonDisponibile();
			}

			@Override
			public void onSuccess(int codiceerrore, Header[] headers, JSONObject risposta) {
				controllo(risposta);
			}

			@Override
			public void onFinish() {
				System.out.println("Connessione terminata ");
				attesa.cancel();
			}
		});

	}

	public void controllo(JSONObject risposta) {
		JSONObject markerarray;
		int avatarnum = 0;
		System.out.println(risposta.toString());
		mappa.clear();
		// clear removed the circle too, so the next disegnaCerchio draws it again
		circle = null;
		try {
			avatarlist = new JSONArray();
			listapunti = new ArrayList<Marker>();
		// Read first; if it throws, avatarnum stays 0 and the no-avatar warning appears.
		avatarnum = risposta.getInt("avatarnum");
			testomedie = risposta.getString("testomedie");
			// The averages button appears only for text longer than one character.
			if (testomedie.length() > 1) {
				bottonemedie.setVisibility(View.VISIBLE);
			}
			avatarlist = risposta.getJSONArray("avatar");
			System.out.println("Dati marker " +avatarlist);
			for (int i = 0; i < avatarlist.length(); i++) {
				markerarray = avatarlist.getJSONObject(i);
				double lat = markerarray.getDouble("latitudine");
				double lon = markerarray.getDouble("longitudine");
				String titolo = markerarray.getString("nominativo");
				// Snippet payload read back by FinestraMarker and onInfoWindowClick; "indice" is
				// the entry's position in avatarlist.
				JSONObject dati = new JSONObject();

				dati.put("idUtente", markerarray.getInt("idUtente"));
				dati.put("data", markerarray.getString("data"));
				dati.put("testo", markerarray.getString("testo"));
				dati.put("indice", i);
				if (mostrapoi) {
					dati.put("POI", true);
					// POI entries must carry datipost, or the JSONException stops the loop and
					// only the markers added so far remain.
					dati.put("datipost", markerarray.getJSONObject("datipost"));
				} else {
					dati.put("POI", false);
				}
				
				GeneraMarker(titolo, dati.toString(), lat, lon);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (avatarnum == 0) {
			AVVISO.AvvisoNoAvatar();
			bottonemedie.setVisibility(View.GONE);
		}
		
		
	}
	/**
	 * Hue 0 gives the default red pin; each marker is also kept in listapunti.
	 */
	public void GeneraMarker(String titolo, String snippet, double lat, double lon) {
		LatLng centro = new LatLng(lat, lon);
		Marker punto = mappa.addMarker(new MarkerOptions().position(centro).visible(true).title(titolo).snippet(snippet)
	    .icon(BitmapDescriptorFactory.defaultMarker(0)));
		listapunti.add(punto);
	}
	public void MostraListaSensori() {
		AlertDialog.Builder builderSingle = new AlertDialog.Builder(RicercaMappaActivity.this);
		builderSingle.setIcon(R.drawable.icona);
		builderSingle.setTitle("Seleziona filtro");
		// A new list and all-false checks on each opening, so earlier selections are not carried
		// over.
		selList = new ArrayList<Integer>();
		// Item order fixes the indices that InizioRicerca maps to parameters.
		final CharSequence[] myList = { getString(R.string.qualitaaria1), getString(R.string.intensitacolore1), getString(R.string.irtemperatura1),getString(R.string.pressione), getString(R.string.temperatura), getString(R.string.umidita), getString(R.string.altitudine),
				getString(R.string.cercaPoi) };
		boolean bl[] = new boolean[myList.length];
		builderSingle.setMultiChoiceItems(myList, bl, new DialogInterface.OnMultiChoiceClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton, boolean isChecked) {
					if (isChecked) {
						selList.add(Integer.valueOf(whichButton));
					} else if (selList.contains(whichButton)) {
						// Integer.valueOf makes this remove(Object), removing the value rather
						// than the element at that position.
						selList.remove(Integer.valueOf(whichButton));
					}
				}
			});
		

		builderSingle.setNegativeButton(R.string.annulla, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		// Only the positive button runs the search; cancel discards the selection.
		builderSingle.setPositiveButton(R.string.cercaCerca, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				InizioRicerca();
			}
		});
		builderSingle.show();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Integer maths: progress 50 gives 1000*50/100+10 = 510; progress 0 gives 10; progress 100
		// gives 1010, capped below to 1000.
		corrente = (max * progress) / 100 + min;
		if (corrente > max){
			corrente = max;
		}
			
		testoraggio.setText(String.valueOf(corrente) + " mt");
		// Resizes the drawn circle live; with no circle, only the label changes.
		if (circle != null) {
			circle.setRadius(corrente);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	
	}
	/**
	 * Uses the parent activity when hosted inside a tab group, so dialogs attach to the visible
	 * window.
	 */
	private Context getContext()
	{
		Context context;
		if (getParent() != null)
			context = getParent();
		else
			context = this;
		return context;
	}
	
	/**
	 * For action "POSIZIONE" (any case) it stores the extras' coordinates, marks the position
	 * valid and draws the circle if none exists yet.
	 */
	protected class PosizioneReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().toString().equalsIgnoreCase("POSIZIONE")) {
				Bundle extras = intent.getExtras();
				if (extras != null) {
					
					latitudine = extras.getDouble("latitudine");
					longitudine = extras.getDouble("longitudine");
					posizionevalida = true;
					disegnaCerchio(latitudine, longitudine);
				}
				
			}
		}
	}
	@Override
	public void onInfoWindowClick(Marker marker) {
		try {
			// The parsed id is discarded; only the snippet's "indice" chooses the avatar entry.
			String tipomarker = marker.getId().replace("m", "");
			Integer.parseInt(tipomarker);
			JSONObject dati = new JSONObject(marker.getSnippet());
			int indice = dati.getInt("indice");
			System.out.println("Snippet " +dati + "Indice "+indice);
			
			Intent vista = new Intent(RicercaMappaActivity.this, CameraOverlayActivity.class);
			// If that entry has no datipost object, the catch leaves the activity without opening
			// anything.
			JSONObject mark = avatarlist.getJSONObject(indice);
			vista.putExtra("DATIPOST", mark.getJSONObject("datipost").toString());
			startActivity(vista);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Creates the circle once, with radius corrente and colours from resources; later calls do
	 * nothing while the circle exists.
	 */
	private void disegnaCerchio(Double latitude, Double longitude){
		// Creo un cerchio
		if (circle == null) {
			CircleOptions circleOptions = new CircleOptions().center(new LatLng(latitude, longitude)).radius(corrente).strokeWidth(1).strokeColor(getResources().getColor(R.color.blu)).fillColor(getResources().getColor(R.color.blutrasp));
			circle = mappa.addCircle(circleOptions);
		}
		
	}
}
