// Stand-in for Google Play services' maps com.google.android.gms.maps.model.BitmapDescriptor: the
// library is not served from any registry here, so this is a plain replacement. It holds the hue
// of a default marker icon.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
	final float tinta;

	BitmapDescriptor(float tinta) {
		this.tinta = tinta;
	}
}
