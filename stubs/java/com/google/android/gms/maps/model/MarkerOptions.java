// Stand-in for Google Play services' maps com.google.android.gms.maps.model.MarkerOptions: the
// library is not served from any registry here, so this is a plain replacement for the calls this
// app makes.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
	LatLng posizione;
	boolean visibile = true;
	String titolo;
	String snippet;
	BitmapDescriptor icona;

	public MarkerOptions position(LatLng latlng) {
		posizione = latlng;
		return this;
	}

	public MarkerOptions visible(boolean visible) {
		visibile = visible;
		return this;
	}

	public MarkerOptions title(String title) {
		titolo = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		icona = icon;
		return this;
	}
}
