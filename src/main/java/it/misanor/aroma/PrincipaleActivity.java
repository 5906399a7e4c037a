package it.misanor.aroma;

import android.app.Activity;
import android.os.Bundle;

/**
 * Just shows the empty "vuoto" layout.
 */
public class PrincipaleActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.vuoto);
	}
}
