/*
 * Robolectric tests that build the app's screens and drive them through taps and key events. The
 * tutorial test steps each page through its photo sequence and checks that the back key or the
 * exit button marks that page as seen in the application's flags. The sensor group test inspects
 * the child intent the group registers before its launch fails, then runs that child under the
 * group. The last test opens every other screen with the views its code looks up, collecting
 * controllers in `aperte`, then compares their classes with the activities the manifest declares.
 */
package it.misanor.aroma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The other declared screens (Principale, Notifiche, SensoreGruppo, Tutorial), and every
 * screen of the manifest opening with the views its code looks up.
 */
@RunWith(RobolectricTestRunner.class)
public class SchermateTest {

	/**
	 * The application is cast to ApplicationSENSORE because the tutorial-seen flags that `vista`
	 * reads are fields of that class, shared by every screen built in these tests.
	 */
	private final ApplicationSENSORE app = (ApplicationSENSORE) RuntimeEnvironment.getApplication();

	/** Le foto del tutorial per pagina: 1 HOME, 2 POST, 3 MAPPA, 4 IMPOSTAZIONI, 5 NEWPOST. */
	private static final int[][] FOTO = {
			{ R.drawable.home1, R.drawable.home2, R.drawable.home3, R.drawable.home4, R.drawable.home5,
					R.drawable.home6, R.drawable.home7, R.drawable.home8 },
			{ R.drawable.hpost1, R.drawable.hpost2, R.drawable.hpost3, R.drawable.hpost4 },
			{ R.drawable.hmappa1, R.drawable.hmappa2, R.drawable.hmappa3 },
			{ R.drawable.himpostazioni1, R.drawable.himpostazioni2 },
			{ R.drawable.hnewpost1, R.drawable.hnewpost2, R.drawable.hnewpost3, R.drawable.hnewpost4,
					R.drawable.hnewpost5, R.drawable.hnewpost6 } };

	/**
	 * Maps a tutorial page number to its seen flag. Any number other than 1 to 4 falls to the
	 * default, so page 5, and also 0 or 6, reads `tutorialcreapost`.
	 */
	private boolean vista(int pagina) {
		switch (pagina) {
		case 1: return app.tutorialhome;
		case 2: return app.tutorialpost;
		case 3: return app.tutorialmapppa;
		case 4: return app.tutorialimpostazioni;
		default: return app.tutorialcreapost;
		}
	}

	/**
	 * `setup` runs create, start, resume and make-visible. The "pagina" extra picks which photo
	 * sequence the screen shows, matching row `pagina - 1` of FOTO.
	 */
	private TutorialActivity tutorial(int pagina) {
		return Robolectric.buildActivity(TutorialActivity.class,
				new Intent(app, TutorialActivity.class).putExtra("pagina", pagina)).setup().get();
	}

	/**
	 * Returns the resource id that the view's background drawable was inflated from, read through
	 * Robolectric's shadow, so it can be compared with R.drawable values.
	 */
	private static int foto(View area) {
		return shadowOf(area.getBackground()).getCreatedFromResId();
	}

	/**
	 * For each of the five pages: the first photo shows on open, each tap advances one photo, and
	 * only the back key marks the page as seen and finishes the screen.
	 */
	@Test
	public void tutorialScorreLeFotoDellaPaginaEIndietroLaSegnaVista() {
		for (int pagina = 1; pagina <= 5; pagina++) {
			TutorialActivity tutorial = tutorial(pagina);
			View area = tutorial.findViewById(R.id.tutorial);
			int[] foto = FOTO[pagina - 1];
			// Before any tap the first photo of the row is shown.
			assertEquals(foto[0], foto(area));
			for (int i = 1; i < foto.length; i++) {
				// One tap per step. Page 3 has three photos, so taps 1 and 2 show hmappa2 and
				// hmappa3.
				area.performClick();
				assertEquals("pagina " + pagina + " foto " + i, foto[i], foto(area));
			}
			// Reaching the last photo does not set the flag here, because the main looper is never
			// idled in this loop.
			assertFalse(vista(pagina));

			// A back-key down event is enough to set the page's flag and finish the screen.
			tutorial.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

			assertTrue("pagina " + pagina, vista(pagina));
			assertTrue(tutorial.isFinishing());
		}
	}

	/**
	 * Page 4 has two photos. The first tap shows himpostazioni2, and the second tap lands on the
	 * last photo, which must close the screen after a delay rather than advance. The exit button
	 * closes at once.
	 */
	@Test
	public void tutorialDopoLUltimaFotoSiChiudeDopoUnSecondoEdEsciChiude() {
		TutorialActivity tutorial = tutorial(4);
		View area = tutorial.findViewById(R.id.tutorial);
		area.performClick();
		area.performClick();

		assertEquals(R.drawable.himpostazioni2, foto(area));
		// Idling 999 ms leaves the screen open and one more millisecond finishes it, so the
		// delayed close is due exactly 1000 ms after it was posted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertFalse(tutorial.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(tutorial.isFinishing());
		assertTrue(app.tutorialimpostazioni);

		// On page 5 the exit button finishes immediately and sets the create-post flag, with no
		// looper idling needed.
		tutorial = tutorial(5);
		tutorial.findViewById(R.id.btnexit).performClick();
		assertTrue(tutorial.isFinishing());
		assertTrue(app.tutorialcreapost);
	}

	/**
	 * Only the left button finishes NotificheActivity. The right one is tapped first so that a
	 * finish it might cause would already show at the first check.
	 */
	@Test
	public void notificheIlTastoSinistroChiudeIlDestroNo() {
		NotificheActivity notifiche = Robolectric.buildActivity(NotificheActivity.class).setup().get();

		notifiche.findViewById(R.id.bottonedestra).performClick();
		assertFalse(notifiche.isFinishing());
		notifiche.findViewById(R.id.bottonesinistra).performClick();
		assertTrue(notifiche.isFinishing());
	}

	@Test
	public void sensoreGruppoOspitaSensoreActivity() {
		// Robolectric's ActivityThread can't launch a LocalActivityManager child (startActivityNow
		// fails inside the host), so the group's onCreate stops there: the test checks the child it
		// asks for, then runs that child as the group hosts it, with the group as its parent.
		ActivityController<SensoreGruppoActivity> gruppo = Robolectric.buildActivity(SensoreGruppoActivity.class);
		// `create` is expected to throw when the host tries to start its child. The exception is
		// swallowed because the child's record is already stored in the LocalActivityManager by
		// then.
		try {
			gruppo.create();
		} catch (RuntimeException limiteDelHost) {
		}
		// il record che LocalActivityManager tiene per ogni figlio, prima di lanciarlo
		Map<String, ?> figli = ReflectionHelpers.getField(gruppo.get().getLocalActivityManager(), "mActivities");
		// The record kept under the "SensoreActivity" id holds the Intent that the group asked to
		// start.
		Intent figlio = ReflectionHelpers.getField(figli.get("SensoreActivity"), "intent");
		assertEquals(SensoreActivity.class.getName(), figlio.getComponent().getClassName());

		ActivityController<SensoreActivity> sensore = Robolectric.buildActivity(SensoreActivity.class);
		shadowOf(sensore.get()).setParent(gruppo.get());
		sensore.setup();

		assertNotNull(sensore.get().findViewById(R.id.btnbluetooth));
		// senza BLE l'avviso esce sulla schermata che ospita il sensore
		AlertDialog avviso = ShadowAlertDialog.getLatestAlertDialog();
		// This test never enables FEATURE_BLUETOOTH_LE, so the sensor screen shows its
		// unsupported-device warning during setup.
		assertEquals(app.getString(R.string.avvisoSupporto), shadowOf(avviso).getMessage().toString());
		// The dialog's context is a wrapper, so it is unwrapped with `getBaseContext` before being
		// compared with the group.
		assertEquals(gruppo.get(), ((ContextWrapper) avviso.getContext()).getBaseContext());
		// The child is not in `aperte`, so it is torn down here.
		sensore.pause().stop().destroy();
	}

	/**
	 * Controllers opened by `apri`, in order of opening. The manifest test reads their classes
	 * from this list and then destroys each one.
	 */
	private final List<ActivityController<?>> aperte = new ArrayList<>();

	/**
	 * A null intent builds the screen with its default intent. Otherwise `setClass` points the
	 * given bare Intent at `classe`, keeping its extras. A missing view fails with the class and
	 * resource entry name, e.g. "NotificheActivity bottonedestra".
	 */
	private void apri(Class<? extends Activity> classe, Intent intent, int... viste) {
		ActivityController<? extends Activity> controller = intent == null ? Robolectric.buildActivity(classe)
				: Robolectric.buildActivity(classe, intent.setClass(app, classe));
		Activity activity = controller.setup().get();
		aperte.add(controller);
		for (int id : viste)
			assertNotNull(classe.getSimpleName() + " " + app.getResources().getResourceEntryName(id), activity.findViewById(id));
	}

	@Test
	public void ogniSchermataDichiarataSiApreConLeVisteCheCerca() throws Exception {
		// Each of the three raw sounds is registered with ShadowMediaPlayer, giving a 300 ms
		// duration and no preparation delay, so players created by the screens can prepare without
		// failing.
		for (int suono : new int[] { R.raw.allarme, R.raw.beep, R.raw.beepalto })
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + suono)),
					new ShadowMediaPlayer.MediaInfo(300, 0));
		// A post as JSON, handed as "DATIPOST" to both the post-detail screen and the camera
		// overlay.
		String post = "{\"realName\":\"Anna Bianchi\",\"username\":\"anna\",\"realta\":1,\"data\":\"2015-03-02\","
				+ "\"testo\":\"Aria buona\",\"tag\":\"#aria\",\"foto\":\"\"}";

		apri(AvvioActivity.class, null, R.id.editText1, R.id.editText2);
		apri(HomeActivity.class, null, android.R.id.tabhost, R.id.iconatab, R.id.titolotab);
		apri(PrincipaleActivity.class, null, R.id.principale);
		apri(SensoreActivity.class, null, R.id.areabluetooth, R.id.iconabluetooth, R.id.btnbluetooth, R.id.btnpost,
				R.id.batteria, R.id.labelMisuraAmbientemperature, R.id.labelMisuraBodytemperature,
				R.id.labelMisuraObjtemperature, R.id.labelMisuraPressione, R.id.labelMisuraAltitude, R.id.iconapressione,
				R.id.iconaobjtemperature, R.id.iconaAmbientemperature, R.id.iconaLightintensity, R.id.iconahumidity,
				R.id.iconaAirquality, R.id.iconaUltraviolet, R.id.iconaAltitude, R.id.labelAmbientemperature,
				R.id.labelHumidity, R.id.labelPressione, R.id.labelAltitude, R.id.labelAirquality,
				R.id.labelObjtemperature, R.id.labelLightintensity, R.id.labelUltraviolet);
		// PostActivity is opened with a reading text and a post id as extras, the same extra keys
		// the sensor screen's post button sends.
		apri(PostActivity.class, new Intent().putExtra("parametri", "Temperatura 21 °C").putExtra("id", 7),
				R.id.bottoneposizione, R.id.shareFb, R.id.buttonTwitter, R.id.buttonvideo, R.id.miniImg, R.id.areaFoto,
				R.id.areaVideo, R.id.campotag, R.id.testoCondivisione, R.id.indirizzo, R.id.areaindirizzo2, R.id.keyboard,
				R.id.videoView1);
		apri(RicercaActivity.class, null, R.id.tabella, R.id.areafiltri, R.id.filtro, R.id.testoricerca,
				R.id.bottonepoi3, R.id.arearicerca);
		// Shared by DettaglioPostActivity and CameraOverlayActivity, which are checked for the
		// same views with the same post.
		int[] dettaglio = { R.id.LabelNome, R.id.LabelData, R.id.labelDescrizione, R.id.LabelTag,
				R.id.labelDescrizionePOI, R.id.LabelTagPOI, R.id.cellMiniatura, R.id.camerapreview, R.id.areatesto,
				R.id.realtaaumentata, R.id.marginetesto };
		apri(DettaglioPostActivity.class, new Intent().putExtra("DATIPOST", post), dettaglio);
		apri(CameraOverlayActivity.class, new Intent().putExtra("DATIPOST", post), dettaglio);
		apri(RicercaMappaActivity.class, null, R.id.map, R.id.seekBar1, R.id.raggioricerca, R.id.areaindirizzo,
				R.id.bottonemedie, R.id.indirizzo);
		apri(ImpostazioniActivity.class, null, R.id.bottonedestra, R.id.areabatteria, R.id.percentualeBatteria,
				R.id.batteria, R.id.raggioscansione, R.id.seekBar2, R.id.centigradi, R.id.farn, R.id.kelvin, R.id.atm,
				R.id.pa, R.id.torr, R.id.metri, R.id.feet, R.id.inviosempre, R.id.invio1, R.id.invio2, R.id.invio15,
				R.id.invio30, R.id.invio60, R.id.inviooff, R.id.dati3g, R.id.datiwifi, R.id.posizione);
		apri(NotificheActivity.class, null, R.id.bottonesinistra, R.id.bottonedestra);
		apri(TutorialActivity.class, new Intent().putExtra("pagina", 1), R.id.tutorial, R.id.btnexit);
		apri(AirQualityActivity.class, null, R.id.valoreAir, R.id.dettaglioAirQuality, R.id.bottonesilenzia,
				R.id.tabellaAQ, R.id.freccia04, R.id.freccia49, R.id.freccia912, R.id.freccia1215, R.id.freccia1530,
				R.id.frecciasup30, R.id.sfondoAria);
		apri(UVActivity.class, null, R.id.valoreUV, R.id.tabellaUV, R.id.freccia02, R.id.freccia35, R.id.freccia67,
				R.id.freccia810, R.id.frecciasup11, R.id.avvisoprotezione, R.id.avvisouv, R.id.buttonStart,
				R.id.btnAggiornaUV);
		apri(UVstatisticheActivity.class, null, R.id.tabellastatistiche);
		apri(UVGraficoActivity.class, null, R.id.chart);
		apri(BodyTemperatureActivity.class, null, R.id.valoreBodyTemp, R.id.imageView4, R.id.dettaglioBodyIndicazioni,
				R.id.bottoneStart, R.id.istruzione);
		apri(BodyTemperatureStatisticheActivity.class, null, R.id.tabellastatistiche);
		apri(BodyTempActivity.class, null, R.id.chart);
		apri(HumidityActivity.class, null, R.id.valoreUmidita, R.id.dettaglioConTemperatura, R.id.sfondoUmidita);
		apri(AmbientTemperatureActivity.class, null, R.id.valoreTempAmbiente);
		apri(AlcoolActivity.class, null, R.id.labelistruzioni, R.id.valoreAlcol, R.id.testoverdealcool,
				R.id.testorossoalcool, R.id.paeselimite, R.id.btnStartAlcool, R.id.attesaAlcool,
				R.id.frecciarossaalcool, R.id.frecciaverdealcool);
		apri(AlcoolCaratteristicheActivity.class, null, R.id.eta, R.id.statura, R.id.peso, R.id.sessouomo,
				R.id.sessodonna);

		// ogni activity del manifest e' fra quelle aperte (SensoreGruppoActivity ha il suo test)
		TreeSet<String> dichiarate = new TreeSet<>(), provate = new TreeSet<>();
		// GET_ACTIVITIES fills `activities` with every activity the manifest declares, by fully
		// qualified class name.
		for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities)
			dichiarate.add(info.name);
		// Added by hand because its own test covers it and it cannot be set up through `apri`.
		provate.add(SensoreGruppoActivity.class.getName());
		for (ActivityController<?> controller : aperte) {
			provate.add(controller.get().getClass().getName());
			// Each screen is taken to destroyed after its class is recorded.
			controller.pause().stop().destroy();
		}
		// The sets must be equal in both directions. A declared screen never opened, or an opened
		// screen not declared, fails here, whatever the order of the `apri` calls.
		assertEquals(dichiarate, provate);
	}
}
