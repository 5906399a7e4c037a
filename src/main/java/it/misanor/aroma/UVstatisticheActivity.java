/*
 * Lists the UV readings saved under "STATISTICHEUV" in the "DATIUV" preferences, one row per
 * record showing date and time on the left and the value with two decimals on the right.
 * preparaTabella parses the stored JSON array and gives it to a fresh StatisticheAdapter, which
 * turns each array entry into a row. azzeraStatistiche stores an empty array and rebuilds the
 * list, and aPriGrAfico opens the graph screen.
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

public class UVstatisticheActivity extends Activity {
	
	private SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_body_temperature_statistiche);
		prefs = getSharedPreferences("DATIUV", Context.MODE_PRIVATE);
		preparaTabella();
	}

	private void preparaTabella() {
		// Text that is missing or does not parse leaves an empty array, so the list shows no rows
		// instead of failing.
		String dati = prefs.getString("STATISTICHEUV", "");
		JSONArray statistiche = new JSONArray();
		if (dati != null)
			try {
				statistiche = new JSONArray(dati);
			} catch (JSONException e) {
				e.printStackTrace();
			}		

		ListView tabella = (ListView) findViewById(R.id.tabellastatistiche);
		StatisticheAdapter adapter = new StatisticheAdapter(getContext(), statistiche);
		tabella.setAdapter(adapter);
	}

	public void indietro(View v) {
		finish();
	}

	public void azzeraStatistiche(View v) {
		// The history is reset by storing an empty array, not by removing the key.
		JSONArray statistiche = new JSONArray();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("STATISTICHEUV", statistiche.toString());
		editor.commit();
		preparaTabella();
	}

	private Context getContext() {
		Context context;
		if (getParent() != null)
			context = getParent();
		else
			context = this;
		return context;
	}
	
	/* APRE IL GRAFICO */    
    public void aPriGrAfico(View v){
    	
    	Intent intent = new Intent(getContext(), UVGraficoActivity.class);
		startActivity(intent);
		
	}
	
	
	/**
	 * Reads rows straight from the JSON array in stored order, oldest first, since new readings
	 * are appended at the end.
	 */
	public class StatisticheAdapter extends BaseAdapter {
		JSONArray lista;
		private LayoutInflater inflater = null;
		private Context contesto;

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
			// Returns null when the entry at position is not a JSON object.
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
			View v = convertView;
			// Reuses a recycled row view when the list provides one and inflates a new row only
			// otherwise.
			if (v == null) {
				v = inflater.inflate(R.layout.cellastatistiche, parent, false);
			}
			TextView testosx = (TextView) v.findViewById(R.id.testoSinistra);
			TextView testodx = (TextView) v.findViewById(R.id.testoDestra);			

			JSONObject dato = UtilityJson.EstraiJson(lista, position);
			
			// Stored timestamps are in seconds; multiplying by the long literal 1000L turns them
			// into milliseconds with long arithmetic before formatting.
			String data = DateFormat.format("dd/MM/yyyy  kk:mm", UtilityJson.EstraiInt(dato, "timestamp") * 1000L).toString();
			testosx.setText(data);

			double val = UtilityJson.EstraiDouble(dato, "valore");
			String valore = String.format("%.2f", val);
			testodx.setText(valore);


			return v;
		}
	}
}
