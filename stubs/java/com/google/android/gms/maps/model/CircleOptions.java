// Stand-in for Google Play services' maps com.google.android.gms.maps.model.CircleOptions: the
// library is not served from any registry here, so this is a plain replacement for the calls this
// app makes.
package com.google.android.gms.maps.model;

public final class CircleOptions {
	LatLng centro;
	double raggio;
	float spessore;
	int coloreBordo;
	int coloreRiempimento;

	public CircleOptions center(LatLng center) {
		centro = center;
		return this;
	}

	/** Radius in metres. */
	public CircleOptions radius(double radius) {
		raggio = radius;
		return this;
	}

	public CircleOptions strokeWidth(float width) {
		spessore = width;
		return this;
	}

	public CircleOptions strokeColor(int color) {
		coloreBordo = color;
		return this;
	}

	public CircleOptions fillColor(int color) {
		coloreRiempimento = color;
		return this;
	}
}
