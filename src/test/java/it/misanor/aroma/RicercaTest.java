package it.misanor.aroma;

import static it.misanor.aroma.Attese.attendi;
import static it.misanor.aroma.Attese.testo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The post list (RicercaActivity, tab home) against the stand-in server, and a post's
 * detail. The shared server keeps every run's posts, so each run searches for a word of its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RicercaTest {

	private final String parola = "lista" + System.nanoTime();

	// The first page, the next one when scrolled to the end, and a post made meanwhile after pulling the list down
	@Test
	public void primaPaginaAltreEAggiorna() throws Exception {
		RicercaActivity r = apri();
		attendi(() -> righe(r) == 5);
		assertTrue(r.maxpage >= 2);
		r.home.onScrollStateChanged(r.home, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		r.home.onScroll(r.home, 0, 7, 7);
		attendi(() -> righe(r) > 5);
		assertEquals(2, r.pagina);

		pubblica(parola, "{}", 0, false);
		for (int[] tocco : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}})
			r.home.dispatchTouchEvent(MotionEvent.obtain(0, 0, tocco[0], 10, tocco[1], 0));		// pulled down
		attendi(() -> righe(r) == 5 && riga(r, parola) >= 0);
		assertEquals(1, r.pagina);
	}

	// Search text, photo and video of a row, filter dialog, remove filters, POI toggle; no match → notice and the whole list
	@Test
	public void ricercaFiltriEPoi() throws Exception {
		pubblica(parola + " umido", "{\"TrueHumidity\":true,\"humidity\":71}", 0, true);
		pubblica(parola + " punto", "{\"TrueHumidity\":false}", 1, false);
		RicercaActivity r = apri();
		attendi(() -> righe(r) == 5);
		r.findViewById(R.id.bottonericerca).performClick();
		assertEquals(View.VISIBLE, r.findViewById(R.id.arearicerca).getVisibility());
		cerca(r, parola);
		attendi(() -> righe(r) == 2);

		View umido = r.home.getAdapter().getView(riga(r, parola + " umido") + 1, null, r.home);
		ImageView foto = (ImageView) umido.findViewById(R.id.cellMiniatura);
		attendi(() -> foto.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) foto.getDrawable()).getBitmap().getWidth() == 24);
		assertEquals(View.GONE, umido.findViewById(R.id.areapoi).getVisibility());
		umido.findViewById(R.id.bottoneVideo).performClick();
		Intent video = shadowOf(r).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("video/*", video.getType());
		assertTrue(video.getDataString().matches("http://www\\.portale-dati\\.example/video\\d+\\.mp4"));
		View punto = r.home.getAdapter().getView(riga(r, parola + " punto") + 1, null, r.home);
		assertEquals(View.GONE, punto.findViewById(R.id.bottoneVideo).getVisibility());
		assertEquals(View.VISIBLE, punto.findViewById(R.id.areapoi).getVisibility());

		cerca(r, parola, 5);		// Umidità
		attendi(() -> righe(r) == 1);
		assertEquals(0, riga(r, parola + " umido"));
		assertEquals("FILTRI :  Umidita", r.areafiltri.getText().toString());
		assertEquals(View.VISIBLE, r.zonafiltri.getVisibility());

		((ViewGroup) r.zonafiltri).getChildAt(1).performClick();		// remove filters
		attendi(() -> righe(r) == 5);
		assertEquals(View.GONE, r.zonafiltri.getVisibility());
		assertEquals("", r.testoricerca.getText().toString());

		r.findViewById(R.id.bottonepoi3).performClick();
		attendi(() -> righe(r) > 0 && riga(r, parola + " umido") < 0);
		assertTrue(riga(r, parola + " punto") >= 0);
		for (int i = 1; i <= righe(r); i++)
			assertEquals(1, ((JSONObject) r.home.getItemAtPosition(i)).getInt("POI"));
		r.findViewById(R.id.bottonepoi3).performClick();
		attendi(() -> righe(r) == 5 && riga(r, parola + " umido") >= 0);

		cerca(r, "nessuno" + parola);
		attendi(() -> r.getString(R.string.avvisoPostNO).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		attendi(() -> righe(r) == 5);
		assertEquals("", r.testoricerca.getText().toString());
	}

	// Without network at the opening: a filter search waits for it; a reply with no post gives the whole list once, and asks no more
	@Test
	public void senzaReteESenzaPost() throws Exception {
		ConnectivityManager connessioni = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo rete = connessioni.getActiveNetworkInfo();
		shadowOf(connessioni).setActiveNetworkInfo(null);
		RicercaActivity r = apri();
		cerca(r, parola, 5);
		assertEquals(0, righe(r));

		shadowOf(connessioni).setActiveNetworkInfo(rete);
		JSONObject nessuno = new JSONObject("{\"count\":0,\"pagine\":0,\"corrente\":1,\"zsql\":\"\"}");
		r.checkResponse(nessuno);
		assertTrue(r.attesa.isShowing());
		attendi(() -> righe(r) == 5 && !r.attesa.isShowing());
		r.checkResponse(nessuno);
		assertFalse(r.attesa.isShowing());
	}

	// A post as the list passes it: author (the name, or the username when the name is short), date, text with emoji, tags;
	// no photo leaves a margin; a POI in augmented reality shows over the camera preview
	@Test
	public void dettaglioEPoiSullaFotocamera() throws Exception {
		JSONObject post = new JSONObject().put("realName", "Ada").put("username", "ada78").put("data", "2015-03-02 09:40:00")
				.put("testo", "Aria \ue001 buona").put("tag", "#aria #milano").put("realta", 0).put("foto", "");
		DettaglioPostActivity d = Robolectric.buildActivity(DettaglioPostActivity.class,
				new Intent().putExtra("DATIPOST", post.toString())).setup().get();
		assertEquals("ada78", testo(d, R.id.LabelNome));
		assertEquals("2015-03-02 09:40:00", testo(d, R.id.LabelData));
		assertEquals("Aria\u00a0\ufffc\u00a0buona", testo(d, R.id.labelDescrizione));
		Spanned descrizione = (Spanned) ((TextView) d.findViewById(R.id.labelDescrizione)).getText();
		assertEquals("e001", descrizione.getSpans(0, descrizione.length(), ImageSpan.class)[0].getSource());
		assertEquals("#aria #milano", testo(d, R.id.LabelTag));
		assertEquals(View.GONE, d.findViewById(R.id.cellMiniatura).getVisibility());
		assertEquals(View.VISIBLE, d.findViewById(R.id.marginetesto).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.realtaaumentata).getVisibility());

		post.put("realName", "Giulia Bianchi").put("realta", 1);
		CameraOverlayActivity c = Robolectric.buildActivity(CameraOverlayActivity.class,
				new Intent().putExtra("DATIPOST", post.toString())).setup().get();
		assertEquals("Giulia Bianchi", testo(c, R.id.LabelNome));
		assertEquals(View.GONE, c.findViewById(R.id.areatesto).getVisibility());
		assertEquals(View.VISIBLE, c.findViewById(R.id.realtaaumentata).getVisibility());
		assertEquals("Aria\u00a0\ufffc\u00a0buona", testo(c, R.id.labelDescrizionePOI));
		assertEquals("#aria #milano", testo(c, R.id.LabelTagPOI));
		ShadowSurfaceView.FakeSurfaceHolder superficie = shadowOf((SurfaceView) c.findViewById(R.id.camerapreview)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback cb : superficie.getCallbacks()) cb.surfaceCreated(superficie);
		superficie.emitSurfaceChanged(PixelFormat.RGBA_8888, 480, 800);
		assertTrue(shadowOf(c.camera).isPreviewing());
		assertEquals(90, shadowOf(c.camera).getDisplayOrientation());
	}

	private RicercaActivity apri() {
		((ApplicationSENSORE) RuntimeEnvironment.getApplication()).STORE.salvaid(3);
		return Robolectric.buildActivity(RicercaActivity.class).setup().get();
	}

	/** Searches the text through the filter dialog, ticking the filters given. */
	private static void cerca(RicercaActivity r, String testo, int... filtri) {
		r.testoricerca.setText(testo);
		r.findViewById(R.id.buttonricerca).performClick();
		for (int filtro : filtri) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(filtro);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The posts the list shows (without its header and footer). */
	private static int righe(RicercaActivity r) {
		return r.home.getAdapter() == null ? 0 : r.home.getAdapter().getCount() - 2;
	}

	/** The place in the list of the post with that text, or -1. */
	private static int riga(RicercaActivity r, String testo) {
		for (int i = 0; i < righe(r); i++)
			if (testo.equals(((JSONObject) r.home.getItemAtPosition(i + 1)).optString("testo"))) return i;
		return -1;
	}

	/** A post of user 3 sent straight to the stand-in server, as PostActivity sends it; with a photo and a video if asked. */
	private static void pubblica(String testo, String lettura, int poi, boolean fotoEVideo) throws Exception {
		RequestParams par = new RequestParams();
		par.put("idUtente", "3");
		par.put("testo", testo);
		par.put("tag", "#prova");
		par.put("json", lettura);
		par.put("poi", "" + poi);
		par.put("realta", "0");
		par.put("latitudine", "" + (-70 + Math.random() * 10));		// far from where other tests scan for POIs
		par.put("longitudine", "" + (100 + Math.random() * 50));
		if (fotoEVideo) {
			File foto = File.createTempFile("foto", ".jpg"), video = File.createTempFile("video", ".mp4");
			try (FileOutputStream out = new FileOutputStream(foto)) {
				Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
			par.put("foto", foto);
			par.put("video", video);
		}
		String[] risposta = {""};
		new SyncHttpClient().post("http://www.share-hub.example/APP/post.php", par, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int stato, Header[] intestazioni, String testo) {
				risposta[0] = testo;
			}

			@Override
			public void onFailure(int stato, Header[] intestazioni, String testo, Throwable errore) {
			}
		});
		assertEquals("{\"successo\":\"1\"}", risposta[0]);
	}
}
