// Stand-in for Google Play services' maps com.google.android.gms.maps.CameraUpdateFactory: the
// library is not served from any registry here, so this is a plain replacement for the calls this
// app makes.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

	private CameraUpdateFactory() {
	}

	/** Keeps the camera target, changes the zoom. */
	public static CameraUpdate zoomTo(float zoom) {
		return new CameraUpdate(null, zoom);
	}

	public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
		return new CameraUpdate(latLng, zoom);
	}
}
