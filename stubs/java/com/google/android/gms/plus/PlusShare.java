// Stand-in for Google Play services' com.google.android.gms.plus.PlusShare: the library is not
// served from any registry here, so this is a plain replacement for the calls this app makes.
// The builder makes an ordinary ACTION_SEND intent carrying the type and the text.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;

public class PlusShare {

	public static class Builder {
		private final Intent intent = new Intent(Intent.ACTION_SEND);

		public Builder(Context context) {
		}

		public Builder setType(String mimeType) {
			intent.setType(mimeType);
			return this;
		}

		public Builder setText(CharSequence text) {
			intent.putExtra(Intent.EXTRA_TEXT, text);
			return this;
		}

		public Intent getIntent() {
			return intent;
		}
	}
}
