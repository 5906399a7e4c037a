// Stand-in for Google Play services' maps com.google.android.gms.maps.model.Marker: the library is
// not served from any registry here, so this is a plain replacement for the calls this app makes.
// GoogleMap.addMarker makes one from its options, with ids "m0", "m1", ... as the maps library does.
package com.google.android.gms.maps.model;

public final class Marker {
	private final String id;
	private final LatLng posizione;
	private final String titolo;
	private final String snippet;

	public Marker(String id, MarkerOptions opzioni) {
		this.id = id;
		posizione = opzioni.posizione;
		titolo = opzioni.titolo;
		snippet = opzioni.snippet;
	}

	public String getId() {
		return id;
	}

	public LatLng getPosition() {
		return posizione;
	}

	public String getTitle() {
		return titolo;
	}

	public String getSnippet() {
		return snippet;
	}
}
