/*
 * Shows one post passed as JSON text in the DATIPOST extra: author name, date, emoji-converted
 * HTML text, tags and an optional photo loaded by Universal Image Loader. When the post's realta
 * field is 1, the plain text area is hidden and an overlay area is shown instead. The screen also
 * runs a camera preview on a SurfaceView whose life follows the surface callbacks: the camera
 * opens when the surface is created, the preview restarts on every surface change, and all of it
 * is released when the surface is destroyed. Resume and pause flip SalvaPausa on the application's
 * shared STORE.
 */
package it.misanor.aroma;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import it.misanor.EMOJI;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe utilizzata per mostrare il contenuto di uno o più post provenienti dal
 * server.
 */
public class DettaglioPostActivity extends Activity implements
		SurfaceHolder.Callback {
	public ARCHIVIO STORE;
	Camera camera;
	SurfaceHolder surfaceHolder;
	SurfaceView surfaceView;
	/**
	 * Records whether startPreview ran, so stopPreview is called only on a running preview.
	 */
	boolean previewing = false;

	/** Metodo chiamato alla creazione dell'Activity **/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dettagliopost);
		TextView nome = (TextView) findViewById(R.id.LabelNome);
		TextView data = (TextView) findViewById(R.id.LabelData);
		TextView descr = (TextView) findViewById(R.id.labelDescrizione);
		TextView tags = (TextView) findViewById(R.id.LabelTag);
		TextView descrpoi = (TextView) findViewById(R.id.labelDescrizionePOI);
		TextView tagspoi = (TextView) findViewById(R.id.LabelTagPOI);
		ImageView foto = (ImageView) findViewById(R.id.cellMiniatura);
		surfaceView = (SurfaceView) findViewById(R.id.camerapreview);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		// The push-buffer type is needed for camera preview on older Android versions and is
		// ignored on newer ones.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// Images are cached in memory and on disk, and the configuration goes to the shared
		// ImageLoader singleton before any image is requested.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.defaultDisplayImageOptions(defaultOptions).build();
		ImageLoader.getInstance().init(config);
		ImageLoader.getInstance().init(config);
		Bundle bundle = getIntent().getExtras();
		// Precondition: the starting intent must carry extras that include DATIPOST.
		String dati = bundle.getString("DATIPOST");
		// Fields are read in order, so a missing key throws and leaves every later field unset.
		try {
			JSONObject post = new JSONObject(dati);
			String name = post.getString("realName");
			String username = post.getString("username");
			int realta = post.getInt("realta");
			// A realta of 1 swaps the text area for the overlay area; any other value keeps the
			// normal layout.
			if (realta == 1) {
				LinearLayout testo1 = (LinearLayout) findViewById(R.id.areatesto);
				testo1.setVisibility(View.GONE);
				RelativeLayout areapoi = (RelativeLayout) findViewById(R.id.realtaaumentata);
				areapoi.setVisibility(View.VISIBLE);
			}

			String nomestr;
			// Prefers the real name only when it has more than three characters; a two-letter
			// name, for example, falls back to the username.
			if (name.length() > 3) {
				nomestr = name;
			} else {
				nomestr = username;
			}
			nome.setText(nomestr);
			String datavalue = post.getString("data");
			data.setText(datavalue);
			String descrstr = post.getString("testo");
			EMOJI supportoEmoji = new EMOJI(this);
			String testo = supportoEmoji.CambiaEmoji(descrstr);
			// The EMOJI instance also serves as Html's image getter, resolving any img tags in the
			// converted text.
			Spanned spanned = Html.fromHtml(
					testo.toString(), supportoEmoji, null);
			descr.setText(spanned);
			// The same styled text and tags fill both the normal and overlay areas, so either
			// layout shows them.
			descrpoi.setText(spanned);
			String tagsstr = post.getString("tag");
			tags.setText(tagsstr);
			tagspoi.setText(tagsstr);
			String nomefoto = post.getString("foto");
			System.out.println("Mostro fotograf " + nomefoto);
			// A photo name longer than two characters is loaded from the photo server, with the
			// URL kept as the view's tag; otherwise the image is hidden and a text margin is shown
			// in its place.
			if (nomefoto.length() > 2) {
				String urlfoto = "http://www.postfoto.example/"
						+ nomefoto;
				foto.setTag(urlfoto);
				ImageLoader.getInstance().displayImage(urlfoto, foto);
			} else {
				foto.setVisibility(View.GONE);
				View margine = findViewById(R.id.marginetesto);
				margine.setVisibility(View.VISIBLE);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// STORE is fetched here, so onPause relies on onResume having run first.
		STORE = ((ApplicationSENSORE) getApplicationContext()).STORE;
		STORE.SalvaPausa(false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		STORE.SalvaPausa(true);
	}

	public void indietro(View v) {
		finish();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Stops a running preview before pointing the camera at the changed surface and starting
		// it again.
		if (previewing) {
			camera.stopPreview();
			previewing = false;
		}

		if (camera != null) {
			try {
				camera.setPreviewDisplay(surfaceHolder);
				camera.startPreview();
				previewing = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// null on a device without a back-facing camera
		camera = Camera.open();
		if (camera != null) camera.setDisplayOrientation(90);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Releases the camera and sets it to null, so a later surfaceChanged skips the preview
		// until surfaceCreated opens it again.
		if (camera != null) {
		camera.stopPreview();
		camera.release();
		camera = null;
		}
		previewing = false;
	}

}
