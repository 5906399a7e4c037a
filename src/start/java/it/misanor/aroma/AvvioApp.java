/*
 * Runs the launcher activity under Robolectric on a 360×640 dp xhdpi screen with native graphics.
 * The activity is found by asking the package manager which activities of the app's own package
 * answer MAIN/LAUNCHER, then built through create, start and resume. Its decor view is walked
 * depth-first by stampa for the text, then drawn into a bitmap of its own size.
 */
package it.misanor.aroma;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric is the app's host here. Launches the activity that the manifest names
 * MAIN/LAUNCHER, prints the texts of its first screen and saves a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AvvioApp {

	@Test
	public void avvia() throws Exception {
		Intent lancio = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// get(0) throws IndexOutOfBoundsException when no activity resolves; when several do, only
		// the first one is launched.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(lancio, 0).get(0);
		// The cast is unchecked because Class.forName returns Class<?>, and the name read from the
		// resolved info is assumed to be an Activity.
		@SuppressWarnings("unchecked")
		Class<? extends Activity> classe = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		Activity activity = Robolectric.buildActivity(classe, lancio).setup().get();
		View radice = activity.getWindow().getDecorView();
		System.out.println("== " + classe.getSimpleName());
		stampa(radice);
		// The decor view must already be laid out by setup(); a zero width or height would make
		// createBitmap throw IllegalArgumentException.
		Bitmap immagine = Bitmap.createBitmap(radice.getWidth(), radice.getHeight(), Bitmap.Config.ARGB_8888);
		radice.draw(new Canvas(immagine));
		// The relative path resolves against the working directory, and FileOutputStream throws
		// FileNotFoundException if target/ does not exist.
		File png = new File("target/avvio.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			immagine.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== PNG: " + png.getAbsolutePath());
	}

	private static void stampa(View vista) {
		// A view that is INVISIBLE or GONE is skipped along with its whole subtree, because this
		// check comes before the recursion.
		if (vista.getVisibility() != View.VISIBLE)
			return;
		// EditText is tested first because it is also a TextView; it prints its hint in brackets,
		// which comes out as "[null]" when no hint is set.
		if (vista instanceof EditText)
			System.out.println("[" + ((EditText) vista).getHint() + "]");
		else if (vista instanceof TextView && ((TextView) vista).getText().length() > 0)
			System.out.println(((TextView) vista).getText());
		// Children are visited in index order, so the output follows the layout's depth-first
		// order.
		if (vista instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++)
				stampa(((ViewGroup) vista).getChildAt(i));
	}
}
