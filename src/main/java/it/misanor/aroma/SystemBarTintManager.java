package it.misanor.aroma;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Colours the status bar of an activity. From Lollipop on the window colours it itself; on KitKat
 * the status bar is made translucent and a coloured view of its height is laid behind it.
 */
public class SystemBarTintManager {

	private Window window;
	private View vistaTinta;
	private boolean abilitato = false;
	private int colore = Color.BLACK;

	public SystemBarTintManager(Activity activity) {
		window = activity.getWindow();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			// Altezza della status bar dalle risorse di sistema
			int altezza = 0;
			int risorsa = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (risorsa > 0)
				altezza = activity.getResources().getDimensionPixelSize(risorsa);
			vistaTinta = new View(activity);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, altezza);
			params.gravity = Gravity.TOP;
			vistaTinta.setLayoutParams(params);
			vistaTinta.setVisibility(View.GONE);
			((ViewGroup) window.getDecorView()).addView(vistaTinta);
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void setStatusBarTintEnabled(boolean enabled) {
		abilitato = enabled;
		if (vistaTinta != null) {
			if (enabled)
				window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			else
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			vistaTinta.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
		applicaColore();
	}

	public void setStatusBarTintColor(int color) {
		colore = color;
		applicaColore();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void applicaColore() {
		if (!abilitato)
			return;
		if (vistaTinta != null)
			vistaTinta.setBackgroundColor(colore);
		else
			window.setStatusBarColor(colore);
	}
}
