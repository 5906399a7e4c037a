/*
 * Shows the app's user messages for one Context. Almost every public method picks a title and
 * message, mostly from string resources, and passes them to AvvisoGenerico, which builds and shows
 * an alert with a single OK button; AvvisoNoPosizione and AvvisoNorete1 instead show a long Toast.
 * The class holds no state beyond the context, so each call shows a new message independently of
 * earlier ones.
 */
package it.misanor.aroma;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

public class AVVISI
{
	/**
	 * Used both to look up strings and as the owner of each dialog or Toast; AlertDialog.Builder
	 * needs a context that can host a window, such as an Activity.
	 */
	Context contesto;
	
	public AVVISI(Context cont)
	{
		contesto=cont;
	}
	
	
	// *******************************  FUNZIONI  ***************************************
	public void bluetoothOff()
	{
		AvvisoGenerico(contesto.getString(R.string.avviso), contesto.getString(R.string.erroreBluetoothSpento));
	}//End Sensori
	
	
	public void sensoreNonSupportato()
	{
		AvvisoGenerico(contesto.getString(R.string.avviso), contesto.getString(R.string.avvisoSupporto));
	}//End Sensori
	
	public void AvvisoGps()
	{
 		// Title and message are fixed Italian text rather than resources, so they are not
 		// localized.
 		AvvisoGenerico("GPS", "Si prega di attivare il GPS");
	}
	
	
	public void AvvisoLogout()
	{
 		// Shows the same GPS title and text as AvvisoGps.
 		AvvisoGenerico("GPS", "Si prega di attivare il GPS");
	}
	

	public void AvvisoNoPosizione()
	{
		// A Toast rather than a dialog, so it needs no tap and disappears on its own;
		// AvvisoNoPosizione1 shows the same text as a dialog.
		Toast toast=Toast.makeText(contesto, R.string.avvisoPosizioneNO, Toast.LENGTH_LONG);
		toast.show();
	}//END Aroma
	
	public void AvvisoNoPosizione1()
	{
 		AvvisoGenerico(contesto.getString(R.string.avviso), contesto.getString(R.string.avvisoPosizioneNO));
	}//END Aroma
	
	
	public void AvvisoNoAvatar()
	{
 		AvvisoGenerico(contesto.getString(R.string.titoloAvvisoRicerca), contesto.getString(R.string.avvisoAvatarNO));
	}//END Aroma
	
	
	public void AvvisoPostCaricato()
	{
 		// Same title and message as AvvisoPostInviato.
 		AvvisoGenerico(contesto.getString(R.string.titoloAvvisoPost), contesto.getString(R.string.avvisoPostInviato));
	}//END Aroma
	
	
	public void AvvisoNoPost()
	{
 		AvvisoGenerico(contesto.getString(R.string.titoloAvvisoRicerca), contesto.getString(R.string.avvisoPostNO));
	}//END Aroma
	
	
	public void AvvisBatteria()
	{
 		AvvisoGenerico(contesto.getString(R.string.titoloAvvisoBL), contesto.getString(R.string.avvisoBL));
	}//END Aroma
	
	
	public void AvvisoTweetSI()
	{
 		// Passes an empty title, so only the message carries text; AvvisoFBSI does the same.
 		AvvisoGenerico("", contesto.getString(R.string.avvisoTweetSI));
	}//END Aroma
	
	
	public void AvvisoTweetNO()
	{
 		AvvisoGenerico(contesto.getString(R.string.avviso), contesto.getString(R.string.avvisoTweetNO));
	}//END Aroma
	
	public void AvvisoBatteria()
	{
 		AvvisoGenerico(contesto.getString(R.string.avviso), contesto.getString(R.string.avvisoBatteria));
	}//END Aroma
	
	public void AvvisoLoginNO()
	{
 		AvvisoGenerico(contesto.getString(R.string.avviso), contesto.getString(R.string.avvisoLoginNO));
	}//END Aroma
	
	public void AvvisoLoginMail()
	{
 		AvvisoGenerico(contesto.getString(R.string.avviso), contesto.getString(R.string.avvisoLoginCONFERMA));
	}//END Aroma
	
	
	public void AvvisoFBSI()
	{
 		AvvisoGenerico("", contesto.getString(R.string.avvisoFBSI));
	}//END Aroma
	
	
	public void AvvisoFBNO()
	{
 		AvvisoGenerico(contesto.getString(R.string.avviso), contesto.getString(R.string.avvisoFBNO));
	}//END Aroma
	
	
	public void AvvisoPostInviato()
	{
 		AvvisoGenerico(contesto.getString(R.string.titoloAvvisoPost), contesto.getString(R.string.avvisoPostInviato));
	}//END Aroma
	
	public void AvvisoFBPermessiNP()
	{
 		AvvisoGenerico(contesto.getString(R.string.avviso), contesto.getString(R.string.avvisoFBRifiutato));
	}//END Aroma
	
	public void AvvisoSensoreNonCollegato()
	{
 		AvvisoGenerico(contesto.getString(R.string.avviso), contesto.getString(R.string.aromanoncollegato));
	}//END Aroma
	
	public void AvvisoServerNonDisponibile()
	{
 		AvvisoGenerico(contesto.getString(R.string.avviso), contesto.getString(R.string.avvisoServerNO));
	}//END Aroma
	
	public void AvvisoNoTestoPost()
	{
 		AvvisoGenerico(contesto.getString(R.string.avviso), contesto.getString(R.string.avvisoNoPost));
	}//END Aroma
	
	public void AvvisoDatiLogin()
	{
 		AvvisoGenerico(contesto.getString(R.string.avviso), contesto.getString(R.string.avvisoDati));
	}//END Aroma
	
	public void AvvisoNoRete()
	{
 		AvvisoGenerico(contesto.getString(R.string.avviso), contesto.getString(R.string.loginrete));
	}//END Aroma
	
	public void AvvisoNoIndirizzo()
	{
 		AvvisoGenerico(contesto.getString(R.string.avviso), contesto.getString(R.string.avvisoIndirizzo));
	}//END Aroma
	
	public void AvvisoNoIndirizzoTrovato()
	{
 		AvvisoGenerico(contesto.getString(R.string.avviso), contesto.getString(R.string.avvisoIndirizzoNo));
	}//END Aroma
	
	public void AvvisoNorete1()
	{
		// Toast form with a long duration, like AvvisoNoPosizione.
		Toast toast=Toast.makeText(contesto, R.string.norete, Toast.LENGTH_LONG);
		toast.show();
	}//END Aroma
	
	
	
	public void FunzionalitaNonDisponibile()
	{
 		 		AvvisoGenerico(contesto.getString(R.string.avviso), contesto.getString(R.string.functionNotAvailable));
	}
	
	
// *************************************        FUNZIONI GENERICHE          *******************************	
	private void AvvisoGenerico(String title,String msg)
	{
	//ALERTDIALOG
	AlertDialog.Builder builder = new AlertDialog.Builder(contesto);
	builder.setTitle(title);
	builder.setMessage(msg);
	builder.setIcon(R.drawable.iconanext);
	// The OK listener does nothing itself; pressing the button just closes the dialog.
	builder.setPositiveButton("OK", new DialogInterface.OnClickListener() 
	{
   		public void onClick(DialogInterface dialog, int which)
		{}
	});//END button
	final Dialog dialog = builder.create();
	// A new dialog is created on every call, so repeated calls show several dialogs.
	dialog.show();
	}
	
	
	
}//END CLASSE
