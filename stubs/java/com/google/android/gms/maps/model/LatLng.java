// Stand-in for Google Play services' maps com.google.android.gms.maps.model.LatLng: the library is
// not served from any registry here, so this is a plain replacement for the members this app uses.
package com.google.android.gms.maps.model;

public final class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
