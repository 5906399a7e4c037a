// Stand-in for Google Play services' com.google.android.gms.gcm.GoogleCloudMessaging: the library
// is not served from any registry here, so this is a plain replacement for the calls this app
// makes. register makes the registration id itself (package, sender ids and a random UUID).
package com.google.android.gms.gcm;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
	private static GoogleCloudMessaging istanza;

	private final Context contesto;

	private GoogleCloudMessaging(Context contesto) {
		this.contesto = contesto;
	}

	public static synchronized GoogleCloudMessaging getInstance(Context context) {
		if (istanza == null) istanza = new GoogleCloudMessaging(context.getApplicationContext());
		return istanza;
	}

	public String register(String... senderIds) throws IOException {
		return contesto.getPackageName() + ":" + TextUtils.join(",", senderIds) + ":" + UUID.randomUUID();
	}
}
