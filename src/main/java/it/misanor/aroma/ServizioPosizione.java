/*
 * Runs as a started service that listens for location fixes and rebroadcasts the latest latitude,
 * longitude and accuracy as a "POSIZIONE" broadcast delivered only inside this app's package. Each
 * fix reaches onLocationChanged, which stores it in fields and calls inviaNotifica. An inner
 * receiver for "AGGIORNAPOSIZIONE" lets other components have the stored values sent again without
 * waiting for a new fix. onStartCommand sets up the location requests and the receiver, and
 * onDestroy removes both.
 */
package it.misanor.aroma;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class ServizioPosizione extends Service implements LocationListener {

	private final String taggps = "GPSLOG";
	/**
	 * Last fix, shared by onLocationChanged and the update receiver; null until the first fix
	 * arrives, and inviaNotifica sends it as it is.
	 */
	Double latitudine;
	Double longitudine;
	float errore;

	public LocationManager lm; 
	private AggiornamentoReceiver ricevitore;


	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		Toast.makeText(this, "Servizio GPS avviato", Toast.LENGTH_LONG).show();
		
		lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Updates are requested only while the network provider is enabled; otherwise this start
		// registers no location requests and no fixes arrive.
		if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			// Best enabled providers for fine and coarse criteria are looked up separately and may
			// turn out to be the same provider.
			LocationProvider mLocProvider_fine = lm.getProvider(lm.getBestProvider(Utility.createFineCriteria(),true));
			LocationProvider mLocProvider_coarse = lm.getProvider(lm.getBestProvider(Utility.createCoarseCriteria(),true));
			// Minimum interval 1000 ms for the fine provider and 1400 ms for the coarse one, with
			// 0 m minimum distance, so fixes are not filtered by movement.
			lm.requestLocationUpdates(mLocProvider_fine.getName(), 1000,0, this);
			lm.requestLocationUpdates(mLocProvider_coarse.getName(), 1400, 0, this);
			System.out.println("GPS avviato");
		}
		
	
		// One receiver for the service's life, however often it is started.
		if (ricevitore == null) {
			ricevitore = new AggiornamentoReceiver();		
			registerReceiver(ricevitore, new IntentFilter("AGGIORNAPOSIZIONE"));
		}

		
	    // Se il servizio viene arrestato il sistema operativo
	    // provvederà a riavviarlo
	    return START_STICKY;		
	}
	
	@Override
	public void onDestroy() {
	super.onDestroy();
	// Arrestiamo il provider GPS
		if (lm != null) {
		// removeUpdates with this listener drops the fine and coarse requests together.
		lm.removeUpdates(this);
		lm = null;
		System.out.println("GPS fermo");
		}
		// Deregistriamo il receiver
		unregisterReceiver(ricevitore);
		Toast.makeText(this, "Servizio GPS fermato", Toast.LENGTH_LONG).show();
	}	

	
	private void inviaNotifica() {
		Log.d(taggps, "posizione inviata"+errore);
		// setPackage limits delivery to receivers in this app.
		Intent i = new Intent("POSIZIONE");
		i.setPackage(getPackageName());
		i.putExtra("latitudine", latitudine);
		i.putExtra("longitudine", longitudine);
		i.putExtra("errore",errore);
		sendBroadcast(i);

	}

	@Override
	public void onLocationChanged(Location location) {
		latitudine = location.getLatitude();
		longitudine = location.getLongitude();
		errore = location.getAccuracy();
		inviaNotifica();
	}

	@Override
	public void onProviderDisabled(String provider) {}

	@Override
	public void onProviderEnabled(String provider) {}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}
	
	protected class AggiornamentoReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Action compared ignoring case, then the stored fix is re-sent unchanged.
			if (intent.getAction().toString().equalsIgnoreCase("AGGIORNAPOSIZIONE")) {
				Log.d(taggps, "Richiesta ricevuta");
				inviaNotifica();
				}
		}

	}


}
