// Stand-in for Google Play services' maps com.google.android.gms.maps.GoogleMap: the library is not
// served from any registry here, so this is a plain replacement for the calls this app makes.
// Nothing is drawn: markers, circles, camera, map type and listeners are kept as state. With
// my-location on, the device's last known fix (GPS, then network) is the map's own position, and
// each fix the LocationManager delivers goes to the OnMyLocationChangeListener. The info window
// adapter and click listener are only stored; a run fires them through the getters below.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_HYBRID = 4;

	public interface OnMyLocationChangeListener {
		void onMyLocationChange(Location location);
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	private final LocationManager lm;
	private final List<Marker> marcatori = new ArrayList<Marker>();
	private final List<Circle> cerchi = new ArrayList<Circle>();
	private int contatoreMarcatori;
	private LatLng centro = new LatLng(0, 0);
	private float zoom = 2;
	private int tipo = MAP_TYPE_NORMAL;
	private boolean posizioneAttiva;
	private OnMyLocationChangeListener ascoltatorePosizione;
	private InfoWindowAdapter adattatore;
	private OnInfoWindowClickListener ascoltatoreFinestra;

	private final LocationListener ricevitore = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			if (ascoltatorePosizione != null) ascoltatorePosizione.onMyLocationChange(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	GoogleMap(Context contesto) {
		lm = (LocationManager) contesto.getSystemService(Context.LOCATION_SERVICE);
	}

	public void setMyLocationEnabled(boolean enabled) {
		if (enabled && !posizioneAttiva) {
			for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
				if (lm.getAllProviders().contains(provider)) lm.requestLocationUpdates(provider, 0, 0, ricevitore);
			}
		} else if (!enabled && posizioneAttiva) {
			lm.removeUpdates(ricevitore);
		}
		posizioneAttiva = enabled;
	}

	/**
	 * The device's last known fix, GPS first, then network; null with my-location off or no fix.
	 */
	public Location getMyLocation() {
		if (!posizioneAttiva) return null;
		Location posizione = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (posizione == null) posizione = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		return posizione;
	}

	public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
		ascoltatorePosizione = listener;
	}

	public void setMapType(int type) {
		tipo = type;
	}

	public int getMapType() {
		return tipo;
	}

	public void animateCamera(CameraUpdate update) {
		if (update.centro != null) centro = update.centro;
		zoom = update.zoom;
	}

	/** Camera target, read by tests. */
	public LatLng getCameraTarget() {
		return centro;
	}

	/** Camera zoom, read by tests. */
	public float getCameraZoom() {
		return zoom;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marcatore = new Marker("m" + contatoreMarcatori++, options);
		marcatori.add(marcatore);
		return marcatore;
	}

	public Circle addCircle(CircleOptions options) {
		Circle cerchio = new Circle(options);
		cerchi.add(cerchio);
		return cerchio;
	}

	/** Removes markers and circles; marker ids keep counting. */
	public void clear() {
		marcatori.clear();
		cerchi.clear();
	}

	/** Markers on the map, read by tests. */
	public List<Marker> getMarkers() {
		return marcatori;
	}

	/** Circles on the map, read by tests. */
	public List<Circle> getCircles() {
		return cerchi;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		adattatore = adapter;
	}

	/** The stored adapter, for a run that opens a marker's info window. */
	public InfoWindowAdapter getInfoWindowAdapter() {
		return adattatore;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		ascoltatoreFinestra = listener;
	}

	/** The stored listener, for a run that clicks an info window. */
	public OnInfoWindowClickListener getOnInfoWindowClickListener() {
		return ascoltatoreFinestra;
	}
}
