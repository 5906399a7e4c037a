package it.misanor.aroma;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Utility with the connection and photo helpers: ControlloRete and PopupAttesa come from Utility.
 */
public class SERVER extends Utility {

	/**
	 * True when Wi-Fi is connected (the opposite of ControlloWifi).
	 */
	public static boolean CheckWiFiConnection(Context mContext)
	{
		return !ControlloWifi(mContext);
	}

	/**
	 * The file the photo is written to: foto.jpg in a folder named by the package on the external
	 * storage. The same file is used for every photo.
	 */
	public static File getTempFile(Context contesto)
	{
		File cartella = new File(Environment.getExternalStorageDirectory(), contesto.getPackageName());
		if (!cartella.exists())
			cartella.mkdirs();
		return new File(cartella, "foto.jpg");
	}

	/**
	 * Returns a new bitmap turned clockwise by angolo degrees.
	 */
	public static Bitmap RotateBitmap(Bitmap sorgente, float angolo)
	{
		Matrix matrix = new Matrix();
		matrix.postRotate(angolo);
		return Bitmap.createBitmap(sorgente, 0, 0, sorgente.getWidth(), sorgente.getHeight(), matrix, true);
	}

	/**
	 * Writes the bitmap to the file as JPEG (quality 90).
	 */
	public static void SalvaFoto(Bitmap foto, File file)
	{
		try {
			FileOutputStream out = new FileOutputStream(file);
			foto.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decodes the image file, scaled down by powers of two until its longer side is at most
	 * LATOMASSIMO pixels. Returns null when the file can't be read or decoded.
	 */
	public static Bitmap DecodeFile(File file)
	{
		final int LATOMASSIMO = 1024;
		try {
			BitmapFactory.Options dimensioni = new BitmapFactory.Options();
			dimensioni.inJustDecodeBounds = true;
			FileInputStream in = new FileInputStream(file);
			BitmapFactory.decodeStream(in, null, dimensioni);
			in.close();

			int scala = 1;
			while (dimensioni.outWidth / scala > LATOMASSIMO || dimensioni.outHeight / scala > LATOMASSIMO)
				scala *= 2;

			BitmapFactory.Options opzioni = new BitmapFactory.Options();
			opzioni.inSampleSize = scala;
			in = new FileInputStream(file);
			Bitmap foto = BitmapFactory.decodeStream(in, null, opzioni);
			in.close();
			return foto;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
