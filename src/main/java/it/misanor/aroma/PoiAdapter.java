/*
 * Shows the vuoto layout and has no other behaviour.
 */
package it.misanor.aroma;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.misanor.EMOJI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoiAdapter extends BaseAdapter
{     

	private LayoutInflater inflater=null;


	private JSONArray elencopost;
	private EMOJI supportoEmoji;

	public PoiAdapter(Context context, JSONArray lista)
	{
		elencopost =lista;
		inflater = LayoutInflater.from(context);    
		supportoEmoji = new EMOJI(context);
	}


	public int getCount()
	{
		return elencopost.length();
	}

	public Object getItem(int position)
	{           
		JSONObject oggetto =null;
		try {
			oggetto = elencopost.getJSONObject(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return oggetto;        
	}

	public long getItemId(int position)
	{
		// The row id is simply the position in the array.
		return position;
	}

	public View getView(int position, View v, ViewGroup parent)
	{


		TextView nome, descr,data;


		// Recycled rows are reused, so their texts are emptied before this post's fields load.
		if (v==null) 
			v = inflater.inflate(R.layout.cellapoi, parent, false);

		nome = (TextView) v.findViewById(R.id.autorepoi);
		descr = (TextView) v.findViewById(R.id.testopoi);
		data= (TextView) v.findViewById(R.id.datapoi);
		nome.setText("");
		descr.setText("");
		data.setText("");
		


		try {
			JSONObject post=elencopost.getJSONObject(position);
			// getString throws if a key is missing, and the catch leaves the later fields empty;
			// e.g. a post without "data" shows its name but no date or text.
			String name=post.getString("realName");
			String username=post.getString("username");

			String nomestr;
			// Names of three characters or fewer fall back to the username; e.g. "Al" shows the
			// username.
			if (name.length()>3) nomestr=name;
			else nomestr=username;
			nome.setText(nomestr);

			String datavalue= post.getString("data");
			data.setText(datavalue);

			String descrstr = post.getString("testobreve");

			// CambiaEmoji rewrites the text first, then supportoEmoji serves as the image getter
			// that resolves img tags during HTML parsing.
			String testo= supportoEmoji.CambiaEmoji(descrstr);
			Spanned spanned = Html.fromHtml(testo, supportoEmoji, null);
			descr.setText(spanned);

		} catch (JSONException e) {e.printStackTrace();}		
		return v;
	}
}
