/*
 * Static helpers for an Android app. They copy org.json values into form widgets and read the
 * chosen values back as strings, and they validate typed times and day/month pairs. They also
 * query connectivity, size ListView and GridView heights to their content, rebuild JSONArrays to
 * replace or drop an element, build location Criteria, show dialogs and compute great-circle
 * distance. The methods share no state, and the JSON-to-widget fillers catch JSONException and
 * print it, so a missing key leaves the widget as it was.
 */
package it.misanor.aroma;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Criteria;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utility {
	
	
	public static String convertiTimestamp1(int timestamp)
	{ 
	
	// The cast to long before multiplying keeps the seconds-to-milliseconds step out of int range;
	// for example, 3000000 seconds times 1000 is 3000000000, which exceeds Integer.MAX_VALUE.
	long times=(timestamp*(long)1000);
	
	 System.out.println("TIMESTAMP "+times);
	
	// DateFormat.format reads the milliseconds in the device's default time zone, so the same
	// timestamp can give a different day on devices in other zones.
	String dato = DateFormat.format("dd/MM/yyyy",times).toString();
	return dato;
	
	}
	
	
	/**
	 * Puts the value under chiave into the field; org.json's getString also turns numbers and
	 * booleans into text, and a missing key leaves the field's text untouched.
	 */
	public static void SettaTesto(EditText campo, JSONObject oggetto, String chiave)
	{
		try {
			String valore = oggetto.getString(chiave);
			campo.setText(valore);
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
	}
	
   /**
    * Checks each child whose label equals the stored value exactly. Every child is cast to
    * RadioButton, so the group must hold only radio buttons, and nothing is unchecked when no
    * label matches.
    */
   public static void CheckRadio(RadioGroup gruppo, JSONObject oggetto, String chiave)
	{
		
	   
		int count = gruppo.getChildCount();
	 
		 try {
			
			String valore = oggetto.getString(chiave);
			for (int i=0;i<count;i++) {
				
				    RadioButton radio = (RadioButton)gruppo.getChildAt(i);
				    if(radio.getText().equals(valore))
				    radio.setChecked(true);		
		       }
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
	}
	
	public static int ControllaSpinner(Spinner spinner)
	{
		// With a list built by CreaLista, position 0 is the prompt entry, so 0 here means no real
		// choice.
		return spinner.getSelectedItemPosition();
	
	}
	
	
	public static String ValoreSpinner(Spinner spinner)
     {
     
	 // The cast requires adapter items to be Strings; getSelectedItem gives null when nothing is
	 // selected.
	 String itemText=(String)spinner.getSelectedItem();
    return itemText;
	
	 }
	
public static void CheckSpinner(Spinner spinner, JSONObject oggetto, String chiave)
{
	int index=0;
		
		 try {
			String valore = oggetto.getString(chiave);
			
			// Compares each item's toString to the value ignoring case, and setting i to getCount
			// ends the loop at the first match.
			for (int i=0;i<spinner.getCount();i++) {
				
				      if(spinner.getItemAtPosition(i).toString().equalsIgnoreCase(valore))
				      {index=i;
				      i=spinner.getCount();}
					
		       }
		} catch (JSONException e) {
		
			e.printStackTrace();
		}
		
		
	     // index starts at 0 and only a positive index is applied, so both a match at position 0
	     // and no match leave the current selection as it was.
	     if(index>0){
		spinner.setSelection(index);}
	
 }
	
public static String ValoreRadio(RadioGroup gruppo)
{
	String valore="";
   // getCheckedRadioButtonId returns -1 when no button is checked, so this test yields the empty
   // string in that case.
   if(gruppo.getCheckedRadioButtonId()>0) 	
   {
   View radioButton = gruppo.findViewById(gruppo.getCheckedRadioButtonId());
    int radioId = gruppo.indexOfChild(radioButton);

    RadioButton btn = (RadioButton) gruppo.getChildAt(radioId);
     // The cast needs the button text to be a plain String.
     valore = (String) btn.getText();}
    return valore;
}

public static String ValoreCheckBox(CheckBox check,String valon,String valoff)
{ 
	String valore=valoff;
	
		if(check.isChecked()) valore=valon;
	
	return valore;
}

/**
 * Builds spinner entries with a fixed prompt at index 0, then the voce field of each object in
 * order, so array item k lands at list position k+1. A JSONException stops the loop quietly and
 * keeps the entries read so far.
 */
public static ArrayList<String> CreaLista(JSONArray valarray, String voce)
{

	System.out.println(" Grandezza " + valarray.length());
	ArrayList<String> lista = new ArrayList<String>();
	    lista.add("Seleziona un valore");
	JSONObject tipi = new JSONObject();
		try {
			for (int i = 0; i < valarray.length(); i++) {
				tipi = valarray.getJSONObject(i);
				String str = tipi.getString(voce);
				lista.add(str);
			}
                } catch (JSONException e) {					
			}
    return lista;
}



/**
 * Returns true when the time is invalid, meaning it has no colon or a part is missing or not numeric.
 * Accepted ranges are hours 0–24 and minutes 0–60.
 */
public static boolean ControlloOra(String ora)
{
	 boolean err = false;
		int ore=0;
		int minuti=0; 
		try
		{
	    // Without a colon the split gives one element, and the contains test below returns before
	    // it is indexed. "7:" splits to just "7", because split drops trailing empty strings, so
	    // clean[1] throws and the method returns true. "12:30:45" passes, since any part after the
	    // second is ignored.
	    String[] clean = ora.split(":");  
	    String divisore=":";
	    if(!ora.toLowerCase().contains(divisore.toLowerCase())) return true;
		ore = Integer.parseInt(clean[0]);
	    minuti = Integer.parseInt(clean[1]);
	        }
	    catch( NumberFormatException | ArrayIndexOutOfBoundsException nfe ) {
	    return true;
	    }
      
	    if ( ore > 24 ) err = true;
	    
	     if ( ore < 0 ) err = true;
	     
	     if ( minuti > 60 ) err = true;
	    
	     if ( minuti < 0 ) err = true;
	     
	     
	     return err;
  
}

 
    /**
     * Returns true for an invalid day/month string. It needs two slash-separated integers, a month
     * of at most 12 and a day of at least 1, with the day within 29 for month 2, 30 for months 4,
     * 6, 9 and 11, and 31 otherwise. Any year part is ignored; day 31 with month 4 takes the
     * 30-day branch and returns true.
     */
    public static boolean ControlloData(String data)
	 {
    	  boolean err = false;
 		int day=0;
 		int mon=0; 
 		try
 		{
 	    String[] clean = data.split("/");  
 	   day = Integer.parseInt(clean[0]);
 	    mon = Integer.parseInt(clean[1]);
 	   System.out.println("ciao "+ day +" " +mon);
 	        }
 	    catch( NumberFormatException | ArrayIndexOutOfBoundsException nfe ) {
 	    return true;
 	    }
    	    if ( mon > 12 ) err = true;
    	    
    	     if ( day < 1 ) err = true;
    	    
    	     if((day>29)&&(mon==2)) err=true;
    	     else if((day>30)&&((mon==11)||(mon==4)||(mon==6)||(mon==9))) err=true;
    	     else if(day>31) err = true;
    	     
    	     return err;
	 }
    
    
    public static boolean ControlloRete(Context mContext)
    {
    ConnectivityManager connectivity = 
            (ConnectivityManager) mContext.getSystemService(
                  Context.CONNECTIVITY_SERVICE);
    // getActiveNetworkInfo returns null when there is no default network, and that counts as
    // offline here.
    NetworkInfo netinfo = connectivity.getActiveNetworkInfo();

    if (netinfo != null && netinfo.isConnected()) {

       return true;             
    }
    
    else {
           return false;
        }
    }
    
    public static boolean ControlloWifi(Context mContext)
    {
    	final ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // The sense is inverted: true means Wi-Fi is not connected.
        if (!mWifi.isConnected()) return true;
        else return false;
    }
    
    
    public static boolean ControlloConnessioneDati(Context mContext)
    {
    	final ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo dati = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Also inverted: true when mobile data is neither connected nor connecting.
        if (!dati.isConnectedOrConnecting()) return true;
        else return false;
    }
    
    /**
     * Sets the list height to show elementi rows without scrolling. It measures the last row only
     * and treats every row as that tall, then adds 10 pixels, so 5 rows measured at 48 px give
     * 250. With elementi 0 the height stays unchanged.
     */
    public static void AltezzaTabella(ListView tabella, int elementi)
    {
    	
	    if (elementi > 0) 
	    { 
	    	ListAdapter mAdapter = tabella.getAdapter(); 
	    	// A null convertView makes the adapter build a fresh row, and elementi must not exceed
	    	// the adapter's count.
	    	View childView = mAdapter.getView(elementi -1, null, tabella);
	    	childView.measure(
	    			View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
	    			View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
	    	int riga = childView.getMeasuredHeight(); 
	    	ViewGroup.LayoutParams params = tabella.getLayoutParams();
	    	{
	    	params.height = riga * elementi + 10;
	    	tabella.setLayoutParams(params);
	    	tabella.requestLayout();
	    	}
	    	
	    }
	    		 	
    }
    
    /**
     * Sizes the grid as if each row holds three cells, using the first cell's measured height. The
     * rows work out to num/3 rounded up and capped at 8, so num 7 gives 3 rows and num 0 gives
     * height 0.
     */
    public static void  AltezzaGridView(GridView tabella, int num)
    {
    	int riga=0;
    	if (num > 0) 
	    { 
	    	View childView = tabella.getAdapter().getView(0, null, tabella);
	    	childView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
	    			View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
	    	 riga = childView.getMeasuredHeight(); 
	    }
    	System.out.println("Numero elementi :"+num);
    	System.out.println("Altezza Cella Grid :" + riga);
	    ViewGroup.LayoutParams params = tabella.getLayoutParams();
	      int righe=1;
	    	if (num==0) righe=0;
	    	if (num>3) righe=2;
	    	if (num>6) righe=3;
	    	if (num>9) righe=4;
	    	if (num>12) righe=5;
	    	if (num>15) righe=6;
	    	if (num>18) righe=7;
	    	if (num>21) righe=8;
	    	
	    	params.height= riga * righe;
	    	
	    	tabella.setLayoutParams(params);
	    	tabella.requestLayout();
	    	System.out.println("Altezz grid : "+riga * righe);
    	
    }
	
           
    
    /**
     * Returns a new array with the object at position swapped for riga, and the other objects are
     * the same instances. Positions count over asList's output, which skips non-object entries,
     * and a position past the end returns the objects unchanged.
     */
    public static JSONArray Sostituisci(int position, JSONArray from,JSONObject riga)
    {
    	JSONArray ja = new JSONArray();
    	  List<JSONObject> objs = asList(from);
    	 int i=0;
    	  for (JSONObject obj : objs) {
    		  if(position==i)
    			    { ja.put(riga);}
    		  else{
	              ja.put(obj);}  
	              i++;
	           }
    	  return ja;
	 }
    public static JSONArray remove(final int idx, final JSONArray from) 
    	{
    	    final List<JSONObject> objs = asList(from);
    	    // idx indexes the object-only list, and an out-of-range idx throws
    	    // IndexOutOfBoundsException; the input array itself is not changed.
    	    objs.remove(idx);
    	    
    	    final JSONArray ja = new JSONArray();
    	    for (final JSONObject obj : objs) {
    	        ja.put(obj);
    	    }
    	    
    	    return ja;
    	}

    	public static List<JSONObject> asList(final JSONArray ja) {
    	    final int len = ja.length();
    	    final ArrayList<JSONObject> result = new ArrayList<JSONObject>(len);
    	    for (int i = 0; i < len; i++) {
    	        // optJSONObject gives null for entries that are not objects, and those are
    	        // skipped, so the result can be shorter than the array.
    	        final JSONObject obj = ja.optJSONObject(i);
    	        if (obj != null) {
    	            result.add(obj);
    	        }
    	    }
    	    return result;
    	}
    	
    	public static String CodiceUnivoco(){
    	    
 		   // Each call returns a new random UUID as a 36-character hyphenated string.
 		   UUID uniqueKey = UUID.randomUUID();
 		  
 		   return uniqueKey.toString();
 	   }
    	
    	
    	
   	
   	/**
   	 * Asks for fine accuracy at low power, with cost allowed and no altitude, bearing or speed.
   	 */
   	public static Criteria createFineCriteria() {
   	    Criteria c = new Criteria();
   	    c.setAccuracy(Criteria.ACCURACY_FINE);
   	    c.setAltitudeRequired(false);
   	    c.setBearingRequired(false);
   	    c.setSpeedRequired(false);
   	    c.setCostAllowed(true);
   	    c.setPowerRequirement(Criteria.POWER_LOW);
   	    return c;
   	}

   	
   	/**
   	 * Coarse accuracy, but with a high power requirement, unlike the fine variant.
   	 */
   	public static Criteria createCoarseCriteria() {
   	    Criteria c = new Criteria();
   	    c.setAccuracy(Criteria.ACCURACY_COARSE);
   	    c.setAltitudeRequired(false);
   	    c.setBearingRequired(false);
   	    c.setSpeedRequired(false);
   	    c.setCostAllowed(true);
   	    c.setPowerRequirement(Criteria.POWER_HIGH);
   	    return c;
   	}
       
   	 /**
   	  * Shows an alert whose OK listener is empty; the builder's button dismisses the dialog by
   	  * default. contesto must be able to host a window, such as an Activity.
   	  */
   	 public static void AvvisoGenerico(Context contesto,String title,String msg)
     {
   		 AlertDialog.Builder builder = new AlertDialog.Builder(contesto);

         builder.setTitle(title);
     	
     	builder.setMessage(msg);
     
     		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
     			public void onClick(DialogInterface dialog, int which) {
     				
               }
     		});
             
             Dialog dialog = builder.create();
              dialog.show();
   		 
     }

   	
   	/**
   	 * Great-circle distance in metres on a sphere of radius 6372795 m. It takes atan2 of the
   	 * cross-product size over the dot product, which stays accurate for tiny and near-antipodal
   	 * separations. Rounding keeps one decimal: 1234.56 becomes 12345.6, rounds to 12346 and
   	 * returns 1234.6.
   	 */
   	public static double distanza(double lat1,double longit1,double lat2,double longit2){
   		double d= Math.PI*lat1/180;
   		double d1=Math.PI*lat2/180;
   		double dist_long=(Math.PI*longit2/180 - Math.PI*longit1/180);
   		double pezzo1=(Math.cos(d1)*Math.sin(dist_long));
   		double pezzo11=(pezzo1*pezzo1);
   		double pezzo2=((Math.cos(d)*Math.sin(d1) - Math.sin(d)* Math.cos(d1)* Math.cos(dist_long)));
   		double pezzo22=(pezzo2*pezzo2);
   		double pezzo3=(Math.sin(d)* Math.sin(d1) + Math.cos(d)* Math.cos(d1)* Math.cos(dist_long));
   		double distance=Math.atan2(Math.sqrt(pezzo11+pezzo22),pezzo3)*6372795.0;
   		
   	    return Math.round(distance*10)/10.0;
   		
   	}
   	
   	/**
   	 * Dialog without a title that can be cancelled, showing strbody in the layout's txtdialogtext
   	 * view.
   	 */
   	public static class PopupAttesa extends Dialog {

   		private TextView testo;
   		

   		public PopupAttesa(Context context, String strtitle, String strbody) {
   			super(context);
   			// Window features must be requested before setContentView, so this call has to come
   			// first.
   			requestWindowFeature(Window.FEATURE_NO_TITLE);
   			setContentView(R.layout.attesa);
   			setCancelable(true);
   		
   		
   			//Set view content
   			testo = (TextView)findViewById(R.id.txtdialogtext);
   			testo.setText(strbody.toString());
   			
   		

   		}
   	}
   	
   	
}
