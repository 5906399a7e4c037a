// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult: the library
// is not served from any registry here, so this is a plain replacement for the members this app uses.
package com.google.android.gms.common;

public class ConnectionResult {
	public static final int SUCCESS = 0;
}
