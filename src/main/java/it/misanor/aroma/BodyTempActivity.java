/*
 * Reads the saved body-temperature readings from preferences and converts each one to Celsius by
 * its own unit code. It then hands the array, in stored order, to GraficoView for drawing.
 */
package it.misanor.aroma;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grafico delle temperature corporee che BodyTemperatureActivity salva sotto "STATISTICHEBODY"
 * in "DATIBODY", dalla piu' vecchia alla piu' recente.
 */
public class BodyTempActivity extends Activity {

	private SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_body_temp);
		prefs = getSharedPreferences("DATIBODY", Context.MODE_PRIVATE);
		preparaGrafico();
	}

	private void preparaGrafico() {
		String dati = prefs.getString("STATISTICHEBODY", "");
		JSONArray statistiche = new JSONArray();
		if (dati != null) {
			try {
				// With no saved data, the default empty string fails to parse; the exception is
				// caught and the chart gets an empty array, so only the axes are drawn.
				statistiche = new JSONArray(dati);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		double[] valori = new double[statistiche.length()];
		for (int i = 0; i < statistiche.length(); i++) {
			JSONObject dato = UtilityJson.EstraiJson(statistiche, i);
			double val = UtilityJson.EstraiDouble(dato, "valore");
			int misura = UtilityJson.EstraiInt(dato, "misura");
			// ogni lettura ha la sua unita': nel grafico tutte in °C
			if (misura == 2) {
				// Fahrenheit to Celsius: 98.6 gives (98.6-32)/1.8 = 37.0.
				val = (val - 32) / 1.8;
			}
			if (misura == 1) {
				// Kelvin to Celsius: 310.15 gives 37.0; code 0 is left as it is.
				val = val - 273.15;
			}
			valori[i] = val;
		}
		GraficoView grafico = (GraficoView) findViewById(R.id.chart);
		grafico.setValori(valori);
	}

	public void indietro(View v) {
		finish();
	}
}
