package it.misanor.aroma;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.Window;

/**
 * ActivityGroup that shows a child activity as its own content.
 */
@SuppressWarnings("deprecation")
public class TabGroupActivity extends ActivityGroup {

	/**
	 * Starts the child under the given id through the LocalActivityManager and shows its window.
	 */
	public void startChildActivity(String id, Intent intent) {
		Window window = getLocalActivityManager().startActivity(id, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		if (window != null) {
			setContentView(window.getDecorView());
		}
	}
}
