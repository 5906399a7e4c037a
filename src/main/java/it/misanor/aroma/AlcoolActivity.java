/*
 * Runs a breath-alcohol test from sensor readings broadcast as "NOTIFICAALCOOL". The start button
 * calls aggiorna, which resets the state and enables recording. The first five readings are then
 * averaged as a pre-check, and the test aborts with a warning if that average exceeds 5.0. Breath
 * readings are then collected until nine in a row fail to beat the running peak. At that point a
 * BAC in g/L is computed from ten buffered readings and compared with the selected country limit.
 * The receiver is registered in onResume and unregistered in onPause, so readings are processed
 * only in the foreground.
 */
package it.misanor.aroma;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * activity di gestione del portatile
 * gestisce il sensore dell'alcol
 *
 */
public class AlcoolActivity extends Activity {

	public int misura;
	public Double valore;
	public MediaPlayer sound;
	private ValoreReceiver ricevitore;
	private TextView paeselimite, testoverde, testorosso, istruzioni, indicazione;
	private ArrayAdapter<Limite> lista;
	private static final String TAG = "ALCOOLACT";
	/**
	 * Step 1 collects five pre-check readings and step 2 collects breath readings; both abort and
	 * completion reset it to 1.
	 */
	private int step = 1; // 1 = tara, 2 = registra
	private ArrayList<Double> misure;
	private int contorilevazioni;
	private int contorilevazionitara;
	private double max;
	/**
	 * True between start and end of a test; the receiver calls misura only while it is set.
	 */
	private boolean registra = false;
	private int totalerilevazioni = 0;
	/**
	 * Counts readings since the last new maximum; counting begins only from the fifth breath
	 * reading.
	 */
	private int rilevazioniDopoPicco = 0; // alla nona scatta l'avviso oramai
											// il picco e stato raggiunto
	private int countDown = 5;
	double baseline;
	private ArrayList<Double> tara;
	private SharedPreferences prefs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alcool);

		istruzioni = (TextView) findViewById(R.id.labelistruzioni);
		indicazione = (TextView) findViewById(R.id.valoreAlcol);
		istruzioni.setText(R.string.alcoolrespiro);

		lista = new ArrayAdapter<Limite>(this.getContext(), android.R.layout.select_dialog_singlechoice);
		lista.add(new Limite(getString(R.string.Italia), 0.5));
		lista.add(new Limite(getString(R.string.regnounito), 0.8));
		lista.add(new Limite(getString(R.string.USA), 0.64));
		testoverde = (TextView) findViewById(R.id.testoverdealcool);
		testorosso = (TextView) findViewById(R.id.testorossoalcool);
		paeselimite = (TextView) findViewById(R.id.paeselimite);
		// The default limit is the first entry, Italia at 0.5 g/L.
		setLimite(lista.getItem(0));
		nascondiFrecce();
		sound = MediaPlayer.create(this, R.raw.beep);
		sound.setLooping(false);
		sound.setVolume(1, 1);

		// If no profile string is stored, or it fails to parse, the characteristics screen is
		// opened.
		prefs = getSharedPreferences("DATIALCOOL", Context.MODE_PRIVATE );
		String dati = prefs.getString( "CALCOOL", null );
		JSONObject caratteristiche = new JSONObject();
		boolean carpresenti = false;
		if(dati != null){
			try {
				caratteristiche = new JSONObject(dati);
				carpresenti = true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			carpresenti = false;
		}
		if(!carpresenti)
			impostaCaratteristiche(null);
		
		// Releases the player created above and builds a fresh one with the same settings.
		sound.release();
		sound = MediaPlayer.create(this, R.raw.beep);
		sound.setLooping(false);
		sound.setVolume(1, 1);
		// baseline is subtracted in the BAC formula; since setTara returns 0.0, the BAC is simply
		// the peak average divided by 1380.
		baseline = setTara();
	}
	
	/**
	 * permettera di raccogliere la taratura dei sensori
	 * @return baseline
	 */
	
	double setTara(){
		return 0.0;
	}
	
	protected void setLimite(Limite lim) {
		paeselimite.setText(lim.paese);
		testorosso.setText("> " + lim.valore + " g/l");
		testoverde.setText("< " + lim.valore + " g/l");
		// limite is read only when a test ends, so a change mid-test affects only that final
		// comparison.
		limite = lim;
	}

	@Override
	protected void onResume() {
		super.onResume();
		ricevitore = new ValoreReceiver();
		registerReceiver(ricevitore, new IntentFilter("NOTIFICAALCOOL"));
		// The information dialog is shown on every resume.
		avvisoMisurazioni();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregisters the receiver created in the matching onResume; each resume builds a new one.
		unregisterReceiver(ricevitore);
	}

	public void indietro(View v) {
		finish();
	}

	public void aggiorna(View v) {
		findViewById(R.id.btnStartAlcool).setVisibility(View.GONE);
		istruzioni.setText("");
		indicazione.setText("" + countDown);
		// Resets state only when not already recording. Seeding misure with 0.0 keeps the final
		// index arithmetic non-negative.
		if (!registra) {
			nascondiFrecce();
			istruzioni.setText(R.string.alcoolrespiro);
			registra = true;
			misure = new ArrayList<Double>();
			tara = new ArrayList<Double>();
			misure.add(0.0);
			max = 0;
			contorilevazioni = 0;
			contorilevazionitara = 0;
			rilevazioniDopoPicco = 0;
			totalerilevazioni = 0;
			contorilevazionitara = 0;
			countDown = 5;
			indicazione.setText("5");
		}
	}

	Limite limite;

	public void misura() {
		if (step == 1) { // la tara
			// Each pre-check reading is stored and decrements the countdown; the fifth triggers
			// the average.
			tara.add(valore);
			contorilevazionitara++;
			countDown--;
			if (countDown >= 0)
				indicazione.setText("" + countDown);
			if (contorilevazionitara == 5) {
				step = 2;
				Double mediaTara = 0.0;
				for (int i = 0; i < tara.size(); i++) {
					mediaTara = mediaTara + tara.get(i);
				}
				mediaTara = mediaTara / tara.size();
				// For example, readings 6, 5, 5, 5 and 4 average exactly 5.0 and pass. Above 5.0
				// the test resets, the start button reappears and a warning is shown. This average
				// is not stored in baseline.
				if (mediaTara > 5.0) { // il monossido non permette misure
					registra = false;
					step = 1;
					findViewById(R.id.btnStartAlcool).setVisibility(View.VISIBLE);
					avvisoMonossido();

				}
				Log.d(TAG, "MONOSSIDO : " + mediaTara);
				if (registra) istruzioni.setText(R.string.alcoolsoffia);
			}
		} else if (step == 2) { // la raccolta dati
			indicazione.setText("");
			((ProgressBar) findViewById(R.id.attesaAlcool)).setVisibility(View.VISIBLE);
			if (valore >= 0.0) {
			}
			misure.add(valore);
			// The first four breath readings are only stored; from the fifth on, each is compared
			// with max.
			if (contorilevazioni > 3) {
				if (max < valore) {
					max = valore;
					rilevazioniDopoPicco = 0;
				} else
					rilevazioniDopoPicco++;
			}
			contorilevazioni++;
			Log.d(TAG, "misurazioni: " + contorilevazioni + ", valore: "
					+ valore);
			// Nine consecutive readings without a new maximum end the test. At the earliest this
			// is reading 13 (if the fifth is not positive), so contorilevazioni - 13 is at least
			// 0.
			if (rilevazioniDopoPicco == 9) { // la misurazione e terminata
				((ProgressBar) findViewById(R.id.attesaAlcool)).setVisibility(View.GONE);
				registra = false;
				step = 1;
				istruzioni.setText("");
				findViewById(R.id.btnStartAlcool).setVisibility(View.VISIBLE);
				registra = false;
				if (!sound.isPlaying()) {
					sound.start();
				}

				// calcolo media dei picchi (che precedono il sommerso a
				// scendere)
				// [1,2,3,4,5,6,7,8,9,10,11,12,13]
				double A = 0;
				// misure[k] holds breath reading k, because slot 0 is the seed. With 14 readings,
				// the loops add readings 13 to 7 and 3 to 1, ten values in all.
				for (int i = 1; i <= 7; i++) {
					int indice = contorilevazioni - i; // partiamo dalla fine
														// e andiamo indietro a
														// ritroso
					Log.d(TAG, "Indice : " + indice);
					A = A + misure.get(indice);
				}
				for (int i = 11; i <= 13; i++) {
					A = A + misure.get(contorilevazioni - i);
				}
				A = A / 10;
				// For example, an average of 690 with a baseline of 0 gives 0.5 g/L.
				double bac = (A - baseline) / 1380; // 1380 e' la pendenza della
													// retta h-p
				Log.d(TAG, "fatto");

				// Rounds to at most two decimals, e.g. 0.4987 becomes 0.5.
				double misurefinale = roundTwoDecimals(bac);
				prefs = getSharedPreferences("DATIALCOOL", Context.MODE_PRIVATE);
				String dati = prefs.getString("CALCOOL", "");
				// The limit is the selected country's value both when the stored profile parses
				// and when it does not; a parse failure is only printed.
				double alcoholLimit = limite.valore;
				try {
					JSONObject caratteristiche = new JSONObject(dati);
					alcoholLimit = limite.valore;
				} catch (JSONException e) {
					e.printStackTrace();
				}
				TextView indicazione = (TextView) findViewById(R.id.valoreAlcol);
				
				String valoretxt = "BAC \n" + String.format("%.2f", misurefinale) + "  g/L";
				indicazione.setText(valoretxt);
				
				nascondiFrecce();
				Log.d(TAG, "BAC : " + bac);
				
				// The comparison is strict: with the Italian 0.5 limit, a result of exactly 0.5
				// counts as regular.
				if (misurefinale > alcoholLimit){ // formula no standard
					istruzioni.setText(R.string.alcoolnotregular);
					ImageView immy = (ImageView) this
							.findViewById(R.id.frecciarossaalcool);
					immy.setVisibility(View.VISIBLE);
				} else {
					istruzioni.setText(R.string.alcoolregular);
					ImageView immy = (ImageView) this
							.findViewById(R.id.frecciaverdealcool);
					immy.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	private double roundTwoDecimals(double d) {
		// separatore decimale fisso, altrimenti Double.valueOf fallisce con la virgola
		DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
		return Double.valueOf(twoDForm.format(d));
	}

	private void nascondiFrecce() {
		((ImageView) this.findViewById(R.id.frecciarossaalcool))
				.setVisibility(View.GONE);
		((ImageView) this.findViewById(R.id.frecciaverdealcool))
				.setVisibility(View.GONE);

	}

	private void avvisoMonossido() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.attenzione);
		builder.setMessage(R.string.alcoolcannotmeasure).setIcon(
				R.drawable.iconanext);
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						// USER pressed ok.
					}
				});

		Dialog dialog;
		dialog = builder.create();
		dialog.show();

	}

	private void avvisoMisurazioni() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.attenzione);
		builder.setMessage(R.string.alcoolinfo).setIcon(R.drawable.iconanext);
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						// USER pressed ok.
					}
				});

		Dialog dialog;
		dialog = builder.create();
		dialog.show();

	}

	/**
	 * A country name and its limit in g/L; toString returns the name, so the adapter lists
	 * countries by name.
	 */
	protected class Limite {
		String paese;
		Double valore;

		public Limite(String paese, double valore) {
			this.paese = paese;
			this.valore = valore;
		}

		public String toString() {
			return this.paese;
		}
	}

	protected class ValoreReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().toString()
					.equalsIgnoreCase("NOTIFICAALCOOL")) {
				Bundle b = intent.getExtras();
				if (b != null) {
					valore = b.getDouble("valore");
					// valore is updated on every broadcast, but it is measured only while a test
					// is running.
					if (registra)
						misura();
				}
			}
		}
	}

	
	public void impostaCaratteristiche(View v) {
		final Context mContext = getContext();
		Intent i = new Intent(mContext, AlcoolCaratteristicheActivity.class);
		startActivity(i);
	}
	
	/**
	 * Lists the countries in lista; picking one applies it through setLimite and closes the
	 * dialog.
	 */
	public void impostaLimite(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
		builder.setTitle(R.string.alcoolsetpaese);
		builder.setAdapter(lista, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				setLimite(lista.getItem(item));
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("Annulla", null);
		Dialog dialog = builder.create();
		dialog.show();
		
	}
	/**
	 * Uses the parent activity when this one is hosted inside another, for dialogs and the
	 * adapter.
	 */
	private Context getContext() {
		return getParent() != null ? getParent() : this;
	}

	@Override
	protected void onDestroy() {
		sound.release();
		super.onDestroy();
	}
}
