// Stand-in for Google Play services' maps com.google.android.gms.maps.model.Circle: the library is
// not served from any registry here, so this is a plain replacement for the calls this app makes.
// GoogleMap.addCircle makes one from its options.
package com.google.android.gms.maps.model;

public final class Circle {
	private final LatLng centro;
	private double raggio;

	public Circle(CircleOptions opzioni) {
		centro = opzioni.centro;
		raggio = opzioni.raggio;
	}

	public LatLng getCenter() {
		return centro;
	}

	/** Radius in metres. */
	public void setRadius(double radius) {
		raggio = radius;
	}

	public double getRadius() {
		return raggio;
	}
}
