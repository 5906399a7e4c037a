package it.misanor.aroma;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button of the sensor screen whose picture comes from the layout (background or compound
 * drawable).
 */
public class bottoniConFoto extends Button {

	public bottoniConFoto(Context context) {
		super(context);
	}

	public bottoniConFoto(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public bottoniConFoto(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
