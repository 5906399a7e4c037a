// Stand-in for Google Play services' maps com.google.android.gms.maps.CameraUpdate: the library is
// not served from any registry here, so this is a plain replacement. It holds the camera move that
// GoogleMap.animateCamera applies: a new target (or none) and a zoom level.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
	final LatLng centro;
	final float zoom;

	CameraUpdate(LatLng centro, float zoom) {
		this.centro = centro;
		this.zoom = zoom;
	}
}
