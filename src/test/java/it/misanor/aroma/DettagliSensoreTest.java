package it.misanor.aroma;

import static it.misanor.aroma.Attese.attendi;
import static it.misanor.aroma.Attese.chiama;
import static it.misanor.aroma.Attese.testo;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import it.misanor.next.SensoreNEXT;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The sensor's detail screens: one test each through SensoreActivity and libreriaBluetooth
 * with the NEXT sensor set, then the rules they rest on (bands, averages, units) fed with the
 * broadcasts the library sends.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class DettagliSensoreTest {

	private static final int[] FRECCE_ARIA = { R.id.freccia04, R.id.freccia49, R.id.freccia912, R.id.freccia1215, R.id.freccia1530, R.id.frecciasup30 };
	private static final int[] FRECCE_UV = { R.id.freccia02, R.id.freccia35, R.id.freccia67, R.id.freccia810, R.id.frecciasup11 };

	private final Context app = RuntimeEnvironment.getApplication();
	private final SensoreNEXT next = SensoreNEXT.getInstance();
	private ActivityController<SensoreActivity> sensore;

	@Before
	public void registraSuoni() {
		for (int suono : new int[] { R.raw.allarme, R.raw.beep, R.raw.beepalto })
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + suono)),
					new ShadowMediaPlayer.MediaInfo(300, 0));
	}

	@After
	public void chiudiSensore() {
		// ferma il controllo di ogni secondo e i timer della schermata del sensore
		if (sensore != null)
			sensore.destroy();
	}

	/** 4.0 ppm dal sensore → dopo tre letture 4.00 PPM, aria buona, prima freccia, niente allarme; il post porta il valore. */
	@Test
	public void qualitaAriaDalSensoreEPost() throws Exception {
		next.setGas(4.0);
		SensoreActivity s = collega("C");
		s.findViewById(R.id.areaAirquality).performClick();
		AirQualityActivity aria = apri(s, AirQualityActivity.class);
		attendi(() -> testo(aria, R.id.valoreAir).endsWith("PPM"));

		assertEquals("4.00 PPM", testo(aria, R.id.valoreAir));
		assertEquals(aria.getString(R.string.qualitaBuona), testo(aria, R.id.dettaglioAirQuality));
		assertEquals(R.drawable.qualita___b_u_o_n_a_next, immagine(aria, R.id.sfondoAria));
		assertEquals(asList(R.id.freccia04), visibili(aria, FRECCE_ARIA));
		assertFalse(aria.sound.isPlaying());

		((ApplicationSENSORE) app).STORE.salvaid(1);
		aria.findViewById(R.id.bottonepost).performClick();
		Intent post = shadowOf(aria).getNextStartedActivity();
		assertEquals(PostActivity.class.getName(), post.getComponent().getClassName());
		assertEquals("Air quality 4.00 PPM", post.getStringExtra("parametri"));
		JSONObject lettura = new JSONObject(post.getStringExtra("json"));
		assertEquals(4.0, lettura.getDouble("airQuality"), 1e-9);
		assertTrue(lettura.getBoolean("TrueAirQuality"));

		// inviato, il post si trova tra quelli dell'aria ma non con il filtro Umidità
		PostActivity p = Robolectric.buildActivity(PostActivity.class, post).setup().get();
		int primaAria = postAria("0"), primaUmidita = postAria("1");
		p.findViewById(R.id.bottonepost).performClick();
		attendi(() -> postAria("0") == primaAria + 1);
		assertEquals(primaUmidita, postAria("1"));
	}

	/** La lettura UV arriva solo a richiesta, con fascia e protezione, ed è salvata; statistiche, grafico, azzeramento. */
	@Test
	public void ultraviolettiARichiestaStatisticheEGrafico() throws Exception {
		next.setUv(7.0);
		SensoreActivity s = collega("C");
		s.findViewById(R.id.areaUltraviolet).performClick();
		UVActivity uv = apri(s, UVActivity.class);
		uv.findViewById(R.id.buttonStart).performClick();
		attendi(() -> uv.findViewById(R.id.tabellaUV).getVisibility() == View.VISIBLE);
		assertEquals("7.00", testo(uv, R.id.valoreUV));
		assertEquals("SPF 30+", testo(uv, R.id.avvisoprotezione));
		assertEquals(asList(R.id.freccia67), visibili(uv, FRECCE_UV));

		// il sensore legge 2.0, ma la schermata resta a 7.00 finché non si chiede una nuova lettura
		next.setUv(2.0);
		attendi(() -> testo(s, R.id.labelUltraviolet).equals("2.00"));
		assertEquals("7.00", testo(uv, R.id.valoreUV));
		uv.findViewById(R.id.btnAggiornaUV).performClick();
		attendi(() -> testo(uv, R.id.valoreUV).equals("2.00"));
		assertEquals(asList(R.id.freccia02), visibili(uv, FRECCE_UV));

		uv.findViewById(R.id.bottonestatistiche).performClick();
		UVstatisticheActivity statistiche = apri(uv, UVstatisticheActivity.class);
		ListView lista = statistiche.findViewById(R.id.tabellastatistiche);
		assertEquals(asList("7.00", "2.00"), righe(lista));
		statistiche.aPriGrAfico(null);
		assertEquals(asList("7.00", "2.00", "punti 2"), disegno(apri(statistiche, UVGraficoActivity.class)));
		statistiche.azzeraStatistiche(null);
		assertEquals(0, lista.getAdapter().getCount());
	}

	/** Quattro letture a 38.5 °C → 38.50 °C, febbre (immagine 38) e suono alto, salvata; statistiche, grafico, azzeramento. */
	@Test
	public void temperaturaCorporeaQuattroLetture() throws Exception {
		next.setTemperaturaIR(38.5);
		SensoreActivity s = collega("C");
		s.findViewById(R.id.areaBodytemperature).performClick();
		BodyTemperatureActivity corpo = apri(s, BodyTemperatureActivity.class);
		corpo.findViewById(R.id.bottoneStart).performClick();
		attendi(() -> corpo.findViewById(R.id.imageView4).getVisibility() == View.VISIBLE);

		assertEquals("38.50  °C", testo(corpo, R.id.valoreBodyTemp));
		assertEquals(corpo.getString(R.string.febbre), testo(corpo, R.id.dettaglioBodyIndicazioni));
		assertEquals(R.drawable.febbre38, immagine(corpo, R.id.imageView4));
		assertTrue(corpo.sound2.isPlaying());
		assertFalse(corpo.sound.isPlaying());

		corpo.findViewById(R.id.bottonestatistiche).performClick();
		BodyTemperatureStatisticheActivity statistiche = apri(corpo, BodyTemperatureStatisticheActivity.class);
		ListView lista = statistiche.findViewById(R.id.tabellastatistiche);
		assertEquals(asList("38.50  °C"), righe(lista));
		TextView data = lista.getAdapter().getView(0, null, lista).findViewById(R.id.testoSinistra);
		assertTrue(data.getText().toString().matches("\\d\\d/\\d\\d/\\d{4}  \\d\\d:\\d\\d"));
		corpo.findViewById(R.id.bottonegraficob).performClick();
		assertEquals(asList("38.50", "38.50", "punti 1"), disegno(apri(corpo, BodyTempActivity.class)));
		statistiche.azzeraStatistiche(null);
		assertEquals(0, lista.getAdapter().getCount());
	}

	/** Accesa l'umidità si apre la sua schermata; 303.15 K (30 °C) e 50 % → indice di disagio. */
	@Test
	public void umiditaConTemperaturaInKelvin() throws Exception {
		next.setTemperatura(30);
		next.setUmidita(50);
		SensoreActivity s = collega("K");
		s.findViewById(R.id.areaambienttemperature).performClick();
		shadowOf(s).getNextStartedActivity();
		s.findViewById(R.id.areahumidity).performClick();
		HumidityActivity umidita = apri(s, HumidityActivity.class);
		attendi(() -> testo(umidita, R.id.dettaglioConTemperatura).length() > 0);

		assertEquals("50.00 %", testo(umidita, R.id.valoreUmidita));
		assertEquals(umidita.getString(R.string.umd), testo(umidita, R.id.dettaglioConTemperatura));
		assertEquals(R.drawable.umidita__disagio, immagine(umidita, R.id.sfondoUmidita));
	}

	/** La temperatura ambiente nell'unità scelta: 21.5 °C in Fahrenheit → 70.70 °F. */
	@Test
	public void temperaturaAmbienteInFahrenheit() throws Exception {
		next.setTemperatura(21.5);
		SensoreActivity s = collega("F");
		s.findViewById(R.id.areaambienttemperature).performClick();
		AmbientTemperatureActivity ambiente = apri(s, AmbientTemperatureActivity.class);
		attendi(() -> testo(ambiente, R.id.valoreTempAmbiente).endsWith("°F"));
		assertEquals("70.70 °F", testo(ambiente, R.id.valoreTempAmbiente));
	}

	/** Qualità dell'aria: la media delle ultime tre letture sceglie immagine, testo e freccia; ogni fascia esclude il limite alto. */
	@Test
	public void qualitaAriaFasce() {
		AirQualityActivity aria = Robolectric.buildActivity(AirQualityActivity.class).setup().get();
		double[] valori = { 4.39, 4.4, 9.5, 12.5, 15.5, 30.5 };
		int[] immagini = { R.drawable.qualita___b_u_o_n_a_next, R.drawable.qualita___m_o_d_e_r_a_t_a_next,
				R.drawable.qualita___p_e_r_i_c_o_l_o_s_a_p_e_r_i_n_d_i_v_i_d_u_i_s_e_n_s_i_b_i_l_i_next, R.drawable.qualita___p_e_r_i_c_o_l_o_s_a_next,
				R.drawable.qualita___m_o_l_t_o_p_e_r_i_c_o_l_o_s_a_next, R.drawable.qualita___n_o_c_i_v_a_next };
		int[] testi = { R.string.qualitaBuona, R.string.qualitaModerata, R.string.qualitaPericolosaIndividui, R.string.qualitaPericolosa,
				R.string.qualitaMoltoPericolosa, R.string.qualitaNociva };
		for (int i = 0; i < valori.length; i++) {
			for (int lettura = 0; lettura < 3; lettura++)
				invia("NOTIFICAQUALITAARIA", valori[i]);
			assertEquals(immagini[i], immagine(aria, R.id.sfondoAria));
			assertEquals(aria.getString(testi[i]), testo(aria, R.id.dettaglioAirQuality));
			assertEquals(asList(FRECCE_ARIA[i]), visibili(aria, FRECCE_ARIA));
		}
	}

	/** Qualità dell'aria, anche di ritorno da un'altra schermata: nulla prima di tre letture, poi media mobile; allarme sopra 9.7 ppm, silenziato e riattivato. */
	@Test
	public void qualitaAriaMediaMobileEAllarme() {
		AirQualityActivity aria = Robolectric.buildActivity(AirQualityActivity.class).setup().pause().resume().get();
		invia("NOTIFICAQUALITAARIA", 8);
		invia("NOTIFICAQUALITAARIA", 10);
		assertEquals(aria.getString(R.string.avvisoMisurazione), testo(aria, R.id.dettaglioAirQuality));
		assertEquals("--", testo(aria, R.id.valoreAir));
		invia("NOTIFICAQUALITAARIA", 12);
		assertEquals("10.00 PPM", testo(aria, R.id.valoreAir));
		assertTrue(aria.sound.isPlaying());

		aria.findViewById(R.id.bottonesilenzia).performClick();
		assertFalse(aria.sound.isPlaying());
		assertEquals(R.drawable.audio__muto, shadowOf(aria.findViewById(R.id.bottonesilenzia).getBackground()).getCreatedFromResId());
		invia("NOTIFICAQUALITAARIA", 14);		// 14, 10, 12
		assertEquals("12.00 PPM", testo(aria, R.id.valoreAir));
		assertFalse(aria.sound.isPlaying());

		aria.findViewById(R.id.bottonesilenzia).performClick();
		assertFalse(aria.sound.isPlaying());
		invia("NOTIFICAQUALITAARIA", 14);		// 14, 14, 12
		assertEquals("13.33 PPM", testo(aria, R.id.valoreAir));
		assertTrue(aria.sound.isPlaying());

		for (int lettura = 0; lettura < 3; lettura++)
			invia("NOTIFICAQUALITAARIA", 9.7);
		assertEquals(aria.getString(R.string.qualitaPericolosaIndividui), testo(aria, R.id.dettaglioAirQuality));
		assertFalse(aria.sound.isPlaying());
	}

	/** UV: ogni fascia comincia dal suo limite basso, con la sua protezione; ogni lettura chiesta è salvata. */
	@Test
	public void ultraviolettiFasce() throws Exception {
		UVActivity uv = Robolectric.buildActivity(UVActivity.class).setup().get();
		double[] valori = { 2.99, 3, 6, 8, 11 };
		String[] protezioni = { "Nessuna Protezione", "SPF 15+", "SPF 30+", "SPF 30+", "Non esporsi al sole" };
		for (int i = 0; i < valori.length; i++) {
			uv.findViewById(R.id.btnAggiornaUV).performClick();
			invia("NOTIFICAULTRAVIOLET", valori[i]);
			assertEquals(asList(FRECCE_UV[i]), visibili(uv, FRECCE_UV));
			assertEquals(protezioni[i], testo(uv, R.id.avvisoprotezione));
		}
		assertEquals(5, new JSONArray(app.getSharedPreferences("DATIUV", Context.MODE_PRIVATE).getString("STATISTICHEUV", "")).length());
	}

	/** Temperatura corporea: contano solo le letture tra 34 e 42 °C; la media di quattro sceglie immagine e suono; °F e K convertiti. */
	@Test
	public void temperaturaCorporeaFasceEUnita() throws Exception {
		BodyTemperatureActivity corpo = Robolectric.buildActivity(BodyTemperatureActivity.class).setup().get();
		corpo.findViewById(R.id.bottoneStart).performClick();
		invia("NOTIFICATEMPERATURACORPO", 33, 0);
		assertEquals(corpo.getString(R.string.bodySensorLow), testo(corpo, R.id.dettaglioBodyIndicazioni));
		invia("NOTIFICATEMPERATURACORPO", 43, 0);
		assertEquals("Errore posizione sensore", testo(corpo, R.id.dettaglioBodyIndicazioni));
		for (double valore : new double[] { 36, 36.5, 37, 37.5 })
			invia("NOTIFICATEMPERATURACORPO", valore, 0);
		assertEquals("36.75  °C", testo(corpo, R.id.valoreBodyTemp));
		assertEquals("OK", testo(corpo, R.id.dettaglioBodyIndicazioni));
		assertEquals(R.drawable.no__febbre, immagine(corpo, R.id.imageView4));
		assertTrue(corpo.sound.isPlaying());
		assertFalse(corpo.sound2.isPlaying());

		// gradi, unità (0 °C, 2 °F, 1 K), testo atteso, immagine attesa
		Object[][] prove = { { 37.99, 0, "37.99  °C", R.drawable.febbre37 }, { 38.99, 0, "38.99  °C", R.drawable.febbre38 },
				{ 39.99, 0, "39.99  °C", R.drawable.febbre39 }, { 40.5, 0, "40.50  °C", R.drawable.febbre40 },
				{ 100.4, 2, "100.40  °F", R.drawable.febbre38 }, { 308.65, 1, "308.65  °K", R.drawable.no__febbre } };
		for (Object[] prova : prove) {
			corpo.findViewById(R.id.bottoneStart).performClick();
			for (int lettura = 0; lettura < 4; lettura++)
				invia("NOTIFICATEMPERATURACORPO", (Double) prova[0], (Integer) prova[1]);
			assertEquals(prova[2], testo(corpo, R.id.valoreBodyTemp));
			assertEquals(prova[3], immagine(corpo, R.id.imageView4));
		}
		// il grafico porta in °C ogni misura salvata: da 40.5 °C a 308.65 K = 35.5 °C
		assertEquals(asList("40.50", "35.50", "punti 7"), disegno(Robolectric.buildActivity(BodyTempActivity.class).setup().get()));
	}

	/** Temperatura corporea: statistica e grafico tengono la media mostrata, in °C e in °F; Grafico delle statistiche apre il grafico; il post porta la misura mostrata, non l'ultima lettura, con il codice °F (2). */
	@Test
	public void temperaturaCorporeaSalvaLaMediaMostrata() throws Exception {
		BodyTemperatureActivity corpo = Robolectric.buildActivity(BodyTemperatureActivity.class).setup().get();
		corpo.findViewById(R.id.bottoneStart).performClick();
		for (double valore : new double[] { 36.9, 37.8, 38.4, 39.1 })
			invia("NOTIFICATEMPERATURACORPO", valore, 0);
		assertEquals("38.05  °C", testo(corpo, R.id.valoreBodyTemp));
		corpo.findViewById(R.id.bottoneStart).performClick();
		for (double valore : new double[] { 97.2, 97.5, 97.9, 98.2 })
			invia("NOTIFICATEMPERATURACORPO", valore, 2);
		assertEquals("97.70  °F", testo(corpo, R.id.valoreBodyTemp));

		corpo.findViewById(R.id.bottonestatistiche).performClick();
		BodyTemperatureStatisticheActivity statistiche = apri(corpo, BodyTemperatureStatisticheActivity.class);
		assertEquals(asList("38.05  °C", "97.70  °F"), righe(statistiche.findViewById(R.id.tabellastatistiche)));
		((ViewGroup) statistiche.findViewById(R.id.barratastiStatistiche)).getChildAt(1).performClick();		// Grafico
		// il grafico in °C: 97.70 °F = 36.50 °C
		assertEquals(asList("38.05", "36.50", "punti 2"), disegno(apri(statistiche, BodyTempActivity.class)));

		// il sensore tolto legge ancora: il post porta la misura mostrata
		invia("NOTIFICATEMPERATURACORPO", 84.2, 2);
		assertEquals("97.70  °F", testo(corpo, R.id.valoreBodyTemp));
		corpo.findViewById(R.id.bottonepost).performClick();
		Intent post = shadowOf(corpo).getNextStartedActivity();
		assertEquals("Body temperature 97.70 %", post.getStringExtra("parametri"));
		JSONObject lettura = new JSONObject(post.getStringExtra("json"));
		assertEquals(97.7, lettura.getDouble("irTemperature"), 0.001);
		assertEquals(2, lettura.getInt("tipoTIR"));
		assertEquals(2, lettura.getInt("tipoT"));
	}

	/** Umidità: sola, mostra il valore; con la temperatura, sei fasce dell'indice di comfort; °F portati in °C. */
	@Test
	public void umiditaFasceDiComfort() {
		HumidityActivity umidita = Robolectric.buildActivity(HumidityActivity.class).setup().get();
		invia("NOTIFICAUMIDITA", 40);
		assertEquals("40.00 %", testo(umidita, R.id.valoreUmidita));
		assertEquals("", testo(umidita, R.id.dettaglioConTemperatura));

		// °C, %, immagine e testo attesi
		Object[][] prove = { { 20, 50, R.drawable.umidita__ottimale, R.string.umb }, { 27, 50, R.drawable.umidita__lievedisagio, R.string.umld },
				{ 30, 50, R.drawable.umidita__disagio, R.string.umd }, { 30, 80, R.drawable.umidita__allerta, R.string.uma },
				{ 33, 70, R.drawable.umidita__pericolo, R.string.ump }, { 38, 60, R.drawable.umidita__emergenza, R.string.ume } };
		for (Object[] prova : prove) {
			invia("NOTIFICATEMPERATURA", (Integer) prova[0], 0);
			invia("NOTIFICAUMIDITA", (Integer) prova[1]);
			assertEquals(prova[2], immagine(umidita, R.id.sfondoUmidita));
			assertEquals(umidita.getString((Integer) prova[3]), testo(umidita, R.id.dettaglioConTemperatura));
		}
		invia("NOTIFICATEMPERATURA", 86, 2);	// 30 °C
		invia("NOTIFICAUMIDITA", 50);
		assertEquals(umidita.getString(R.string.umd), testo(umidita, R.id.dettaglioConTemperatura));
	}

	/** Collega il sensore NEXT (in portata, batteria carica) dalla schermata del sensore, nell'unità di temperatura data. */
	private SensoreActivity collega(String unitaTemperatura) throws Exception {
		ARCHIVIO store = ((ApplicationSENSORE) app).STORE;
		JSONObject impostazioni = store.GetImpostazioni();
		impostazioni.put("unitatemperatura", unitaTemperatura);
		store.SetImpostazioni(impostazioni);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		next.setInPortata(true);
		next.setBatteria(80);
		sensore = Robolectric.buildActivity(SensoreActivity.class).setup();
		SensoreActivity s = sensore.get();
		s.findViewById(R.id.btnbluetooth).performClick();
		attendi(() -> s.sensoreattivo);
		return s;
	}

	/** La schermata che da ha appena aperto, avviata. */
	private static <T extends Activity> T apri(Activity da, Class<T> schermata) {
		Intent intent = shadowOf(da).getNextStartedActivity();
		assertEquals(schermata.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(schermata, intent).setup().get();
	}


	/** Quanti post "Air quality" dà l'elenco del server (download.php), con il filtro Umidità ("1") o senza ("0"). */
	private static int postAria(String umidita) {
		try {
			return chiama("download.php", "ut", "1", "page", "1", "cerca", "Air quality", "umidita", umidita).getInt("count");
		} catch (JSONException e) {
			throw new AssertionError(e);
		}
	}

	/** La notifica che la libreria manda per una lettura (con l'unità, per le temperature). */
	private void invia(String azione, double valore, int... misura) {
		Intent lettura = new Intent(azione).putExtra("valore", valore);
		if (misura.length > 0)
			lettura.putExtra("misura", misura[0]);
		app.sendBroadcast(lettura);
		shadowOf(Looper.getMainLooper()).idle();
	}


	private static int immagine(Activity a, int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static List<Integer> visibili(Activity a, int[] frecce) {
		List<Integer> visibili = new ArrayList<>();
		for (int freccia : frecce)
			if (a.findViewById(freccia).getVisibility() == View.VISIBLE)
				visibili.add(freccia);
		return visibili;
	}

	/** I valori (colonna destra) delle righe delle statistiche. */
	private static List<String> righe(ListView lista) {
		List<String> righe = new ArrayList<>();
		for (int i = 0; i < lista.getAdapter().getCount(); i++)
			righe.add(((TextView) lista.getAdapter().getView(i, null, lista).findViewById(R.id.testoDestra)).getText().toString());
		return righe;
	}

	/** Disegna il grafico: i testi scritti (massimo, minimo) e il numero dei punti. */
	private static List<String> disegno(Activity schermata) {
		Canvas tela = new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
		schermata.findViewById(R.id.chart).draw(tela);
		ShadowLegacyCanvas ombra = Shadow.extract(tela);
		List<String> testi = new ArrayList<>();
		for (int i = 0; i < ombra.getTextHistoryCount(); i++)
			testi.add(ombra.getDrawnTextEvent(i).text);
		testi.add("punti " + ombra.getCirclePaintHistoryCount());
		return testi;
	}
}
