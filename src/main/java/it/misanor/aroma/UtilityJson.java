/*
 * Wrappers around org.json lookups that never throw JSONException. Each Estrai method reads one
 * key or index and, on failure, prints the stack trace and returns a fallback: null for arrays and
 * objects, an empty string for strings, or 0 for numbers. Callers therefore cannot tell a stored 0
 * or empty string from a missing key. remove and asList work like the same-named methods in
 * Utility.
 */
package it.misanor.aroma;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UtilityJson {
	
	
	public static JSONArray remove(final int idx, final JSONArray from) 
	{
	    final List<JSONObject> objs = asList(from);
	    // idx counts only object entries, and an out-of-range idx throws
	    // IndexOutOfBoundsException.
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
	        // Entries that are not JSON objects give null and are left out.
	        final JSONObject obj = ja.optJSONObject(i);
	        if (obj != null) {
	            result.add(obj);
	        }
	    }
	    return result;
	}

	
	public static JSONArray EstraiArray(JSONObject oggetto,String chiave)
	{
	  JSONArray lista=null;
	  
	  try {
		lista=oggetto.getJSONArray(chiave);
	} catch (JSONException e) {
		
		e.printStackTrace();
	}
	  return lista; 
	} 
	
	public static JSONObject EstraiJson(JSONArray lista,int posizione)
	{
	  JSONObject oggetto=null;
	  
	  try {
		oggetto=lista.getJSONObject(posizione);
	} catch (JSONException e) {
		
		e.printStackTrace();
	}
	  return oggetto; 
	} 	
	
	public static String EstraiStringa(JSONObject oggetto,String chiave)
	{
	  String valore="";
	  try {
		valore = oggetto.getString(chiave);
		
	} catch (JSONException e) {
		
		e.printStackTrace();
	}
	  
	  return valore;
	  
	}
	
	public static int EstraiInt(JSONObject oggetto,String chiave)
	{
	  int valore=0;
	  try {
		// getInt also accepts numeric strings and cuts off fractions, so 3.7 gives 3.
		valore = oggetto.getInt(chiave);
		
	} catch (JSONException e) {
		
		e.printStackTrace();
	}
	  
	  return valore;
	  
	}
	public static double EstraiDouble(JSONObject oggetto,String chiave)
	{
	  double valore=0;
	  try {
		valore = oggetto.getDouble(chiave);
		
	} catch (JSONException e) {
		
		e.printStackTrace();
	}
	  
	  return valore;
	  
	}
	
	public static JSONObject EstraiOggettoJson(JSONObject oggetto,String chiave)
	{
	  JSONObject obj=null;
	  try {
		obj = oggetto.getJSONObject(chiave);
		
	} catch (JSONException e) {
		
		e.printStackTrace();
	}
	  
	  return obj;
	  
	}
	
	public static JSONArray EstraiArrayJson(JSONObject oggetto,String chiave)
	{
	  JSONArray obj=null;
	  try {
		obj = oggetto.getJSONArray(chiave);
		
	} catch (JSONException e) {
		
		e.printStackTrace();
	}
	  
	  return obj;
	  
	}
}
