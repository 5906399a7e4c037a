/*
 * Loads the saved UV readings from preferences and passes their values to GraficoView in stored
 * order, without conversion.
 */
package it.misanor.aroma;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Grafico delle letture UV che UVActivity salva sotto "STATISTICHEUV" in "DATIUV",
 * dalla piu' vecchia alla piu' recente.
 */
public class UVGraficoActivity extends Activity {

	private SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uvgrafico);
		prefs = getSharedPreferences("DATIUV", Context.MODE_PRIVATE);
		preparaGrafico();
	}

	private void preparaGrafico() {
		String dati = prefs.getString("STATISTICHEUV", "");
		JSONArray statistiche = new JSONArray();
		if (dati != null)
			try {
				// With nothing saved, the default empty string fails to parse; the exception is
				// caught and the chart gets an empty array, so only the axes are drawn.
				statistiche = new JSONArray(dati);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		// The array length matches the number of entries, so point i on the chart is the i-th
		// saved reading.
		double[] valori = new double[statistiche.length()];
		for (int i = 0; i < statistiche.length(); i++) {
			valori[i] = UtilityJson.EstraiDouble(UtilityJson.EstraiJson(statistiche, i), "valore");
		}
		GraficoView grafico = (GraficoView) findViewById(R.id.chart);
		grafico.setValori(valori);
	}

	public void indietro(View v) {
		finish();
	}
}
