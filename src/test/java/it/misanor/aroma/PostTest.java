/*
 * Robolectric tests that drive the post screen end to end: a sensor screen reading is handed to
 * PostActivity, text is typed key by key on its own keyboard view, a picture is injected as a
 * gallery result, and sending is checked through the dialogs it shows and the JSON the server
 * returns. The three tests share the application, its ARCHIVIO and a list of open sensor
 * controllers that the @After method closes. The helpers tasti and scrivi go through
 * TastieraTest.tasto, and premi taps a dialog button and then runs the main looper so its handler
 * has acted before the next assertion.
 */
package it.misanor.aroma;

import static it.misanor.aroma.Attese.attendi;
import static it.misanor.aroma.Attese.chiama;
import static it.misanor.aroma.Attese.messaggio;
import static it.misanor.aroma.Attese.testo;
import static it.misanor.aroma.TastieraTest.tocca;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import it.misanor.next.SensoreNEXT;

/**
 * A new post (PostActivity) against the stand-in server: from the sensor screen's readings,
 * typed on the emoji keyboard, with a photo from the gallery, a POI at a geocoded address, and its
 * notices; then a whole run, from the login to the post's photo in its detail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The stored user id that the sensor screen puts into the post intent; the first test sets it
	 * to 1 and expects it back as the "id" extra.
	 */
	private final ARCHIVIO store = ((ApplicationSENSORE) app).STORE;
	private final List<ActivityController<SensoreActivity>> sensori = new ArrayList<>();

	@After
	public void chiudiSensori() {
		for (ActivityController<SensoreActivity> c : sensori) c.close();
	}

	@Test
	public void nuovoPostDalleLettureConTastieraFotoEPoiAUnIndirizzo() throws Exception {
		store.salvaid(1);
		// Bluetooth LE must be declared as a feature and the adapter enabled before the bluetooth
		// button is pressed, and the sensor singleton must be in range with a pressure value so
		// that a reading can arrive.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		SensoreNEXT.getInstance().setInPortata(true);
		SensoreNEXT.getInstance().setPressione(1013.25);
		SensoreActivity s = sensore();
		s.findViewById(R.id.btnbluetooth).performClick();
		// The NOTIFICAON broadcast is the sign that the sensor connection has started; the
		// pressure area is tapped only after it.
		attendi(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "NOTIFICAON".equals(i.getAction())));
		s.findViewById(R.id.areapressione).performClick();
		// The label shows "--" until a reading fills it, so the post button waits until the text
		// has changed.
		attendi(() -> !testo(s, R.id.labelPressione).equals("--"));
		s.findViewById(R.id.btnpost).performClick();
		sensori.remove(0).close();		// its timer stops: no POI notice of a zone scan comes later
		Intent nuovo = shadowOf(s).getNextStartedActivity();
		assertEquals(PostActivity.class.getName(), nuovo.getComponent().getClassName());
		// The 1013.25 set on the sensor is shown as 1.00 ATM in the prefilled text, and the next
		// assertions expect 1.0 as "pressure" in the reading's JSON.
		assertEquals(s.getString(R.string.pressione) + " 1.00 ATM", nuovo.getStringExtra("parametri"));
		JSONObject lettura = new JSONObject(nuovo.getStringExtra("json"));
		assertTrue(lettura.getBoolean("TruePressure"));
		assertEquals(1.0, lettura.getDouble("pressure"), 0.001);
		assertEquals(1, nuovo.getIntExtra("id", 0));

		PostActivity p = Robolectric.buildActivity(PostActivity.class, nuovo).setup().get();
		EditText testo = (EditText) p.findViewById(R.id.testoCondivisione);
		assertEquals(nuovo.getStringExtra("parametri"), testo.getText().toString());

		// POI at an address: "duomo", geocoded, chosen
		p.findViewById(R.id.bottoneposizione).performClick();
		// The negative button of the position dialog picks an address instead of the device
		// position, which makes the address area visible.
		premi(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(View.VISIBLE, p.findViewById(R.id.areaindirizzo2).getVisibility());
		tocca(p.findViewById(R.id.indirizzo));
		scrivi(p, "duomo");
		p.findViewById(R.id.buttonricerca).performClick();
		attendi(() -> "Indirizzi trovati".equals(titolo()));
		// The first geocoder result is chosen; the coordinates asserted on the downloaded post
		// show where it places the POI.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

		// the text: letters, the symbols page, shift, enter, an emoji page and an emoji, delete
		String codice = Long.toString(System.nanoTime() % 1000000000L);
		tocca(testo);
		tasti(p, ' ', -2);
		scrivi(p, "#" + codice);
		tasti(p, -2, Keyboard.KEYCODE_SHIFT, 'x', '\n', -10, -21, 0xe006, -11, 'q', Keyboard.KEYCODE_DELETE);
		// The expected composing text shows that shift upper-cases only the next letter ('x'
		// becomes "X"), that the newline is kept, and that the trailing 'q' is removed by the
		// delete key while the emoji before it stays.
		String scritto = s.getString(R.string.pressione) + " 1.00 ATM #" + codice + "X\n\ue006";
		// The typed text is read from the listener's composing buffer, which holds the emoji as
		// its character; the EditText holds it as an ImageSpan, checked just below.
		assertEquals(scritto, p.listner.mComposing.toString());
		ImageSpan[] emoji = testo.getText().getSpans(0, testo.length(), ImageSpan.class);
		assertEquals(1, emoji.length);
		assertEquals("e006", emoji[0].getSource());

		// a photo from the gallery, turned
		fotoDallaGalleria(p, 40, 20);
		assertEquals(View.VISIBLE, p.findViewById(R.id.areaFoto).getVisibility());
		p.findViewById(R.id.buttonruota).performClick();
		// The gallery picture is 40 wide and 20 high, so after one turn the thumbnail's height
		// must be 40.
		assertEquals(40, ((BitmapDrawable) ((ImageView) p.findViewById(R.id.miniImg)).getDrawable()).getBitmap().getHeight());

		// sent as a POI shown over the camera, with progress
		p.findViewById(R.id.bottonepost).performClick();
		// Confirms sending the post as a POI; the progress dialog is expected to have been shown,
		// dismissed and left at 100.
		premi(AlertDialog.BUTTON_POSITIVE);
		attendi(() -> p.getString(R.string.titoloInvioPOI).equals(titolo()));
		assertEquals(p.getString(R.string.avvisoPOIInviato), messaggio());
		assertTrue(ShadowDialog.getShownDialogs().contains(p.progressDialog));
		assertFalse(p.progressDialog.isShowing());
		assertEquals(100, p.progressDialog.getProgress());
		premi(AlertDialog.BUTTON_POSITIVE);
		assertTrue(p.isFinishing());

		// The post is found by the run's code, searched as user 1 on the first page.
		JSONObject post = chiama("download.php", "ut", "1", "page", "1", "cerca", codice).getJSONArray("post").getJSONObject(0);
		assertEquals(scritto, post.getString("testo"));
		assertEquals(1, post.getInt("POI"));
		assertEquals(1, post.getInt("realta"));
		assertEquals(45.4641, post.getDouble("latitudine"), 1e-6);
		assertEquals(9.1919, post.getDouble("longitudine"), 1e-6);
		try (InputStream foto = new URL("http://www.postfoto.example/" + post.getString("foto")).openStream()) {
			// The uploaded photo keeps the turn made on screen, so its height is 40, not 20.
			assertEquals(40, BitmapFactory.decodeStream(foto).getHeight());		// turned
		}
	}

	// Empty text, no network, a post the server refuses (no user), a POI without a position, an address the geocoder
	// doesn't know → their notices; one position receiver however often the form resumes, none once it is closed
	@Test
	public void avvisiDelNuovoPost() throws Exception {
		// Pausing and resuming once checks that resuming does not register a second position
		// receiver.
		ActivityController<PostActivity> form = Robolectric.buildActivity(PostActivity.class).setup().pause().resume();
		PostActivity p = form.get();
		assertEquals(1, ricevitoriPosizione());
		p.findViewById(R.id.bottonepost).performClick();
		assertEquals(p.getString(R.string.avvisoNoPost), messaggio());

		tocca(p.findViewById(R.id.testoCondivisione));
		scrivi(p, "aria");
		ConnectivityManager connessioni = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo rete = connessioni.getActiveNetworkInfo();
		// With no active network the check happens before any request; the saved NetworkInfo is
		// restored so that the next send reaches the server.
		shadowOf(connessioni).setActiveNetworkInfo(null);
		p.findViewById(R.id.bottonepost).performClick();
		assertEquals(p.getString(R.string.loginrete), messaggio());
		shadowOf(connessioni).setActiveNetworkInfo(rete);
		p.findViewById(R.id.bottonepost).performClick();
		// No user id is stored in this test, so the server refuses the post and the screen shows
		// avvisoServerNO.
		attendi(() -> p.getString(R.string.avvisoServerNO).equals(messaggio()));

		p.findViewById(R.id.bottoneposizione).performClick();
		premi(AlertDialog.BUTTON_POSITIVE);		// my position
		p.findViewById(R.id.bottonepost).performClick();
		assertEquals(p.getString(R.string.avvisoPosizioneNO), messaggio());
		// Counts the AGGIORNAPOSIZIONE broadcasts recorded during the whole test, which the
		// own-position choice is expected to have brought to exactly two.
		assertEquals(2, shadowOf(app).getBroadcastIntents().stream().filter(i -> "AGGIORNAPOSIZIONE".equals(i.getAction())).count());

		// The first tap turns the POI off, and the second reopens the position dialog so that an
		// address can be chosen.
		p.findViewById(R.id.bottoneposizione).performClick();		// POI off, then on at another position
		p.findViewById(R.id.bottoneposizione).performClick();
		premi(AlertDialog.BUTTON_NEGATIVE);
		tocca(p.findViewById(R.id.indirizzo));
		scrivi(p, "atlantide");
		p.findViewById(R.id.buttonricerca).performClick();
		attendi(() -> p.getString(R.string.avvisoIndirizzoNo).equals(messaggio()));
		form.destroy();
		// Destroying the form must unregister the position receiver.
		assertEquals(0, ricevitoriPosizione());
	}

	private long ricevitoriPosizione() {
		// Counts the receivers whose filter has the POSIZIONE action, for the checks of one
		// receiver while the form is open and none after it is destroyed.
		return shadowOf(app).getRegisteredReceivers().stream().filter(r -> r.intentFilter.hasAction("POSIZIONE")).count();
	}

	// A seeded user logs in, writes a post with an emoji and a photo, finds it in the list by a word of its text, opens it and sees its photo
	@Test
	public void accettazioneDalLoginAllaFotoDelPost() throws Exception {
		AvvioActivity avvio = Robolectric.buildActivity(AvvioActivity.class).setup().get();
		((EditText) avvio.findViewById(R.id.editText1)).setText("giulia");
		((EditText) avvio.findViewById(R.id.editText2)).setText("giulia123");
		avvio.findViewById(R.id.bottonelogin).performClick();
		// The login runs asynchronously; the test waits until an activity has been started and
		// then checks that it is the home screen.
		attendi(() -> shadowOf(avvio).peekNextStartedActivity() != null);
		assertEquals(HomeActivity.class.getName(), shadowOf(avvio).getNextStartedActivity().getComponent().getClassName());

		SensoreActivity s = sensore();		// the tab sensore
		s.findViewById(R.id.btnpost).performClick();
		sensori.remove(0).close();
		PostActivity p = Robolectric.buildActivity(PostActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
		String parola = "aroma";
		// Turns each digit of nanoTime into a letter ('0' to 'a', '9' to 'j'), so that the search
		// word is all letters and unlikely to repeat; for example "307" becomes "dah".
		for (char c : Long.toString(System.nanoTime()).toCharArray()) parola += (char) ('a' + c - '0');
		tocca(p.findViewById(R.id.testoCondivisione));
		// The trailing space is typed before the emoji; in the detail it shows as a non-breaking
		// space followed by the object replacement character that carries the emoji's ImageSpan.
		scrivi(p, parola + " ");
		tasti(p, -10, 0xe001);
		fotoDallaGalleria(p, 30, 20);
		p.findViewById(R.id.bottonepost).performClick();
		attendi(() -> p.getString(R.string.titoloAvvisoPost).equals(titolo()));

		RicercaActivity r = Robolectric.buildActivity(RicercaActivity.class).setup().get();		// the tab home
		// The search is started only after the first page of posts has loaded.
		attendi(() -> r.listapost.length() > 0);
		r.findViewById(R.id.bottonericerca).performClick();
		((EditText) r.findViewById(R.id.testoricerca)).setText(parola);
		r.findViewById(R.id.buttonricerca).performClick();
		premi(AlertDialog.BUTTON_POSITIVE);
		attendi(() -> r.home.getAdapter().getCount() == 3);		// header, the post, footer
		// Position 1 is the post, since position 0 is the list header.
		r.home.performItemClick(r.home.getAdapter().getView(1, null, r.home), 1, 1);

		DettaglioPostActivity d = Robolectric.buildActivity(DettaglioPostActivity.class, shadowOf(r).getNextStartedActivity()).setup().get();
		assertEquals("Giulia Bianchi", testo(d, R.id.LabelNome));
		assertEquals(parola + "\u00a0\ufffc", testo(d, R.id.labelDescrizione));
		assertEquals("e001", ((Spanned) ((TextView) d.findViewById(R.id.labelDescrizione)).getText()).getSpans(0, 20, ImageSpan.class)[0].getSource());
		ImageView foto = (ImageView) d.findViewById(R.id.cellMiniatura);
		// The detail loads the photo asynchronously; the wait ends when the 30-pixel-wide picture
		// sent by this test is shown.
		attendi(() -> foto.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) foto.getDrawable()).getBitmap().getWidth() == 30);
	}

	private SensoreActivity sensore() {
		// Built with setup(), so the screen has been created, started and resumed; the controller
		// is kept so that it can be closed.
		ActivityController<SensoreActivity> c = Robolectric.buildActivity(SensoreActivity.class).setup();
		sensori.add(c);
		return c.get();
	}

	/** Picks from the gallery a picture of that size, written for the test, as the gallery hands it back. */
	private static void fotoDallaGalleria(PostActivity p, int larghezza, int altezza) throws Exception {
		p.findViewById(R.id.buttonfoto).performClick();
		// Item 1 of the photo source dialog is expected to ask for the gallery, as the assertions
		// on the started intent show.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent galleria = shadowOf(p).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, galleria.getAction());
		assertEquals("image/*", galleria.getType());
		ContentValues valori = new ContentValues();
		valori.put(MediaStore.Images.Media.DISPLAY_NAME, "galleria.png");
		valori.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		// Inserting a row into MediaStore gives the content URI that is handed back as the gallery
		// result.
		Uri uri = p.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, valori);
		Bitmap bitmap = Bitmap.createBitmap(larghezza, altezza, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		// The DATA column holds the file path behind that row; the picture is written there so
		// that the screen can decode it when it opens the URI.
		try (Cursor riga = p.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
			riga.moveToFirst();
			File file = new File(riga.getString(0));
			file.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		// Delivers the picked URI to the screen as the result of the gallery request it started.
		shadowOf(p).receiveResult(galleria, Activity.RESULT_OK, new Intent().setData(uri));
	}

	/** Taps a button of the dialog shown last; its handler runs on the main looper. */
	private static void premi(int bottone) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(bottone).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void scrivi(PostActivity p, String caratteri) {
		// Each character is sent as its own key code, so letters and '#' go through the same key
		// handling as a real tap.
		for (char c : caratteri.toCharArray()) tasti(p, c);
	}

	/** Taps these keys on the post screen's keyboard. */
	private static void tasti(PostActivity p, int... codici) {
		// The keyboard view is looked up again for every key, so a key that changes page still
		// sends the next code to the keyboard now shown.
		for (int codice : codici) TastieraTest.tasto((KeyboardView) p.findViewById(R.id.keyboard), codice);
	}

	private static String titolo() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when no dialog has been shown or it has no title, so that the waits
		// comparing titles can poll before the dialog appears.
		return d == null || shadowOf(d).getTitle() == null ? null : shadowOf(d).getTitle().toString();
	}
}
