/*
 * Tab group host whose creation hands startChildActivity the id "SensoreActivity" and an intent
 * for SensoreActivity.
 */
package it.misanor.aroma;

import android.content.Intent;
import android.os.Bundle;

public class SensoreGruppoActivity extends TabGroupActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity("SensoreActivity", new Intent(this, SensoreActivity.class));
	}
}
