package it.misanor;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * La vista della tastiera dentro form_post (id keyboard): mostra la EmojiKeyboard impostata da
 * KeyboardListner e gli passa i tasti premuti.
 */
public class EmojiKeyboardView extends KeyboardView {

	public EmojiKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmojiKeyboardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
