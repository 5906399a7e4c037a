/*
 * Button for list rows: it never takes focus, and it ignores being pressed while its parent row is
 * pressed.
 */
package it.misanor.aroma;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class ListButton extends Button {
	
	public ListButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(false);
	}

	public void setPressed(boolean pressed) {
		if (pressed && ((View) getParent()).isPressed()) {
			return;
		}
		super.setPressed(pressed);
	}
	
}
