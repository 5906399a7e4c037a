// Stand-in for Google Play services' maps com.google.android.gms.maps.model.BitmapDescriptorFactory:
// the library is not served from any registry here, so this is a plain replacement for the calls
// this app makes.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor(hue);
	}
}
