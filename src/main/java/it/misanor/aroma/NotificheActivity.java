/*
 * Shows the notifiche layout; the left button closes the screen and the right button does nothing.
 */
package it.misanor.aroma;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class NotificheActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.notifiche);
		
	}
	
	
	
	public void TastoSinistroPremuto (View v) {finish();}
	public void TastoDestroPremuto (View v) {}
}
