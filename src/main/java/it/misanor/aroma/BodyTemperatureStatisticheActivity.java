/*
 * Lists the saved body-temperature history from the DATIBODY preferences, one row per JSON entry
 * with its date and its value in the stored unit, and can wipe that history. preparaTabella parses
 * the STATISTICHEBODY text into a JSONArray and hands it to a new StatisticheAdapter on each call.
 * Clearing therefore rewrites the key as an empty array and rebuilds the list from it.
 */
package it.misanor.aroma;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BodyTemperatureStatisticheActivity extends Activity {
	private SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_body_temperature_statistiche);
		prefs = getSharedPreferences("DATIBODY", Context.MODE_PRIVATE);
		preparaTabella();
	}

	/**
	 * Mostra la tabella delle statistiche salvate
	 */
	private void preparaTabella() {
		// If the stored text does not parse, the error is logged and the table is built from an
		// empty array.
		String dati = prefs.getString("STATISTICHEBODY", "");
		JSONArray statistiche = new JSONArray();
		if (dati != null) {
			try {
				statistiche = new JSONArray(dati);
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
		ListView tabella = (ListView) findViewById(R.id.tabellastatistiche);
		// A fresh adapter is built on every call, so the list reflects what was just read.
		StatisticheAdapter adapter = new StatisticheAdapter(getContext(),statistiche);
		tabella.setAdapter(adapter);
	}

	/**
	 * Torna all'Activity precedente
	 * 
	 * @param v
	 */
	public void indietro(View v) {
		finish();
	}
	
	public void aPriGrAfico(View v) {
		Intent intent = new Intent(getContext(), BodyTempActivity.class);
		startActivity(intent);
	}

	public void azzeraStatistiche(View v) {
		// Clears the history by storing an empty JSON array rather than removing the key, then
		// reloads the list so it shows no rows at once.
		JSONArray statistiche = new JSONArray();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("STATISTICHEBODY", statistiche.toString());
		editor.commit();
		preparaTabella();
	}

	/**
	 * The parent Activity when this one is embedded in another, otherwise this Activity.
	 */
	private Context getContext() {
		Context context;
		if (this.getParent() != null)
			context = this.getParent();
		else
			context = this;
		return context;
	}

	/**
	 * Realizza un adattatore per la tabella delle statistiche salvate
	 */
	public class StatisticheAdapter extends BaseAdapter {
		private LayoutInflater inflater = null;
		private Context contesto;
		private JSONArray lista;

		public StatisticheAdapter(Context contesto, JSONArray lista) {
			this.contesto = contesto;
			this.lista = lista;
			inflater = LayoutInflater.from(this.contesto);
		}

		@Override
		public int getCount() {
			return lista.length();
		}

		@Override
		public Object getItem(int position) {
			// Returns null when the entry at position is missing or is not an object.
			JSONObject oggetto = null;
			try {
				oggetto = lista.getJSONObject(position);
			} catch (JSONException e) {
			}
			return oggetto;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when the list offers one and inflates a new row only
			// otherwise.
			View v = convertView;
			if (v == null)
				v = inflater.inflate(R.layout.cellastatistiche, parent, false);
			TextView testosx = (TextView) v
					.findViewById(R.id.testoSinistra);
			TextView testodx = (TextView) v.findViewById(R.id.testoDestra);
			JSONObject dato = UtilityJson.EstraiJson(lista, position);
			// Unit codes match the measuring screen: 2 is Fahrenheit, 1 is Kelvin, and anything
			// else is Celsius.
			int misura = UtilityJson.EstraiInt(dato, "misura");
			String misuratxt = " °C";
			if (misura == 2) {
				misuratxt = " °F";
			}
			if (misura == 1) {
				misuratxt = " °K";
			}
			// Timestamps are stored in seconds, so multiplying by 1000L gives milliseconds as a
			// long; the pattern kk prints the hour as 1 to 24.
			String data = DateFormat.format("dd/MM/yyyy  kk:mm",UtilityJson.EstraiInt(dato, "timestamp") * 1000L).toString();
			testosx.setText(data);

			double val = UtilityJson.EstraiDouble(dato, "valore");
			String valore = String.format("%.2f", val);
			testodx.setText(valore + " " + misuratxt);
			return v;
		}
	}
}
