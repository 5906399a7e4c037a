/*
 * Turns text into HTML: each character whose lowercase hex code point is a key in the shared
 * emoticons table becomes that markup, other characters are HTML-escaped, and getDrawable later
 * resolves each img src name to a drawable in the context's package.
 */
package it.misanor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;

import java.util.HashMap;

public class EMOJI  implements Html.ImageGetter {
	public static final HashMap<String, String> emoticons = new HashMap<String, String>();

    // Maps private-use emoji code points to <img> tags resolved by getDrawable
    static {
    	// Keys are lowercase hex with no leading zeros, so 0xE001 becomes "e001"; the bound is
    	// exclusive, so the last key is "e537".
    	for ( int i=0x00E001; i<0x00E538; i++ )
    	{
    		emoticons.put(Integer.toHexString(i),"<img src='" + Integer.toHexString(i) + "' />");
    	}
    	// The key for a newline is "a" and for a space is "20", so line breaks and spaces survive
    	// HTML rendering.
    	emoticons.put(Integer.toHexString(10),"<br>");
    	emoticons.put(Integer.toHexString(32),"&nbsp;");
    }
    
    private Context contesto;
    
    public EMOJI(Context cont) {
		super();
		contesto=cont;
	}
    public void SettaContesto(Context cont)
    {
    	contesto=cont;
    }
	public String CambiaEmoji(String stringa)
	{
		String output="";
		
		for (int i = 0; i < stringa.length(); i++ ) {
			String hex;
			hex = Integer.toHexString(Character.codePointAt(stringa, i));
			if ( emoticons.containsKey(hex) ) {
				String immagine= emoticons.get(hex);
				output=output+immagine;
			}
			else
			{
				output=output+ TextUtils.htmlEncode("" + stringa.charAt(i));
			}
		}
		
		return output;
		
	}

	@Override
	public Drawable getDrawable(String source) {
		 Drawable d;
		 try{
		  // A name with no matching drawable gives id 0, whose lookup throws; the catch then
		  // returns null.
		  int id = contesto.getResources().getIdentifier(source, "drawable", contesto.getPackageName());
		  Context t=contesto.getApplicationContext();
		  d = t.getResources().getDrawable(id);
		  d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		}catch(Exception e){
		 e.printStackTrace();
		 d = null;
		}
		return d;
	}
}
