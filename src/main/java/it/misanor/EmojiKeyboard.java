package it.misanor;

import android.content.Context;
import android.inputmethodservice.Keyboard;

/**
 * Una tastiera (lettere, simboli o una pagina di emoji) letta dal suo xml in res/xml.
 * I tasti e i loro codici sono tutti nell'xml; KeyboardListner ne gestisce i codici.
 */
public class EmojiKeyboard extends Keyboard {

	public EmojiKeyboard(Context context, int xmlLayoutResId) {
		super(context, xmlLayoutResId);
	}

}
