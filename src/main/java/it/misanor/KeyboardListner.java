package it.misanor;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Class that performs the input parts 
 * Implementing KeyboardView.OnKeyboardActionListener interface we will detect the input of the user through a keyboard,
 * implementing Html.ImageGetter is possible to transform an image source code into a drawable,
 * implementing View.OnTouchListener is possible to know when the user touches the 
 * Edit Text
 * 
 *
 */
public class KeyboardListner extends InputMethodService implements
		KeyboardView.OnKeyboardActionListener,Html.ImageGetter,View.OnTouchListener {

	// tag usato per distinguere i log
	private String tag;
	// codice del tasto che mostra/nasconde la tastiera
	final static int KEYCODE_CAMBIO = -3;

	//user input 
	private EditText input;

	private boolean mPredictionOn;
	private EmojiKeyboard mQwertyKeyboard;
	private EmojiKeyboard mSymbolsKeyboard;
	private EmojiKeyboard mSymbolsShiftedKeyboard;
	private EmojiKeyboard mEmojiKeyboarda1;
	private EmojiKeyboard mEmojiKeyboarda2;
	private EmojiKeyboard mEmojiKeyboarda3;
	private EmojiKeyboard mEmojiKeyboarda4;
	private EmojiKeyboard mEmojiKeyboardb1;
	private EmojiKeyboard mEmojiKeyboardb2;
	private EmojiKeyboard mEmojiKeyboardc1;
	private EmojiKeyboard mEmojiKeyboardc2;
	private EmojiKeyboard mEmojiKeyboardc3;
	private EmojiKeyboard mEmojiKeyboardc4;
	private EmojiKeyboard mEmojiKeyboardc5;
	private EmojiKeyboard mEmojiKeyboardd1;
	private EmojiKeyboard mEmojiKeyboardd2;
	private EmojiKeyboard mEmojiKeyboardd3;
	private EmojiKeyboard mEmojiKeyboarde1;
	private EmojiKeyboard mEmojiKeyboarde2;
	private EmojiKeyboard mEmojiKeyboarde3;
	private EmojiKeyboard mEmojiKeyboarde4;
	/**
	 * Holds the entire text shown in input, not just a pending word. Every character key
	 * re-renders input from it and replaces whatever input held.
	 */
	public StringBuilder mComposing;
	private CandidateView mCandidateView;
	private boolean mCapsLock;
	private long mLastShiftTime;
	private long mMetaState;

	private boolean visible;
	private KeyboardListner istanza;
	private KeyboardView mInputView;
	private Activity mTargetActivity;
	private Context contesto;
	private int mLastDisplayWidth;

	public KeyboardListner(Context c, EmojiKeyboardView view, EditText tmp,
			String tag) {
		
		visible = true;
		input = tmp;
		this.tag = tag;
		
		//imposta una tastiera iniziale sulla vista
		EmojiKeyboard prova = new EmojiKeyboard(c, R.xml.qwerty);
		view.setKeyboard(prova);
		

		contesto = c;
		mInputView = view;
		
		if (mQwertyKeyboard != null) {
			// Configuration changes can happen after the keyboard gets
			// recreated,
			// so we need to be able to re-build the keyboards if the available
			// space has changed.
			int displayWidth = getMaxWidth();
			if (displayWidth == mLastDisplayWidth)
				return;
			mLastDisplayWidth = displayWidth;
		}
		mComposing = new StringBuilder();

		mPredictionOn = false;
		mQwertyKeyboard = new EmojiKeyboard(contesto, R.xml.qwerty);
		mSymbolsKeyboard = new EmojiKeyboard(contesto, R.xml.symbols);
		mSymbolsShiftedKeyboard = new EmojiKeyboard(contesto,
				R.xml.symbols_shift);
		mEmojiKeyboarda1 = new EmojiKeyboard(contesto, R.xml.emoji_a1);
		mEmojiKeyboarda2 = new EmojiKeyboard(contesto, R.xml.emoji_a2);
		mEmojiKeyboarda3 = new EmojiKeyboard(contesto, R.xml.emoji_a3);
		mEmojiKeyboarda4 = new EmojiKeyboard(contesto, R.xml.emoji_a4);
		mEmojiKeyboardb1 = new EmojiKeyboard(contesto, R.xml.emoji_b1);
		mEmojiKeyboardb2 = new EmojiKeyboard(contesto, R.xml.emoji_b2);
		mEmojiKeyboardc1 = new EmojiKeyboard(contesto, R.xml.emoji_c1);
		mEmojiKeyboardc2 = new EmojiKeyboard(contesto, R.xml.emoji_c2);
		mEmojiKeyboardc3 = new EmojiKeyboard(contesto, R.xml.emoji_c3);
		mEmojiKeyboardc4 = new EmojiKeyboard(contesto, R.xml.emoji_c4);
		mEmojiKeyboardc5 = new EmojiKeyboard(contesto, R.xml.emoji_c5);
		mEmojiKeyboardd1 = new EmojiKeyboard(contesto, R.xml.emoji_d1);
		mEmojiKeyboardd2 = new EmojiKeyboard(contesto, R.xml.emoji_d2);
		mEmojiKeyboardd3 = new EmojiKeyboard(contesto, R.xml.emoji_d3);
		mEmojiKeyboarde1 = new EmojiKeyboard(contesto, R.xml.emoji_e1);
		mEmojiKeyboarde2 = new EmojiKeyboard(contesto, R.xml.emoji_e2);
		mEmojiKeyboarde3 = new EmojiKeyboard(contesto, R.xml.emoji_e3);
		mEmojiKeyboarde4 = new EmojiKeyboard(contesto, R.xml.emoji_e4);
		// This replaces the keyboard set at the start, so the view ends on mQwertyKeyboard, which
		// handleShift and updateShiftKeyState compare against by identity.
		mInputView.setKeyboard(mQwertyKeyboard);
		istanza = this;
		input.setOnTouchListener(this);
	}
    /**
     * implementing the touch listener to detect when the user wants to 
     * show the tastierin 
     */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Each touch reattaches this instance as the view's action listener. If one KeyboardView
		// serves several EditTexts, keys go to the one touched last.
		mInputView.setOnKeyboardActionListener(istanza);
		System.out.println("evento " + event.getAction() +" TAG : "+ tag);
		input.requestFocus();
		if (!visible) {
			mInputView.setVisibility(View.VISIBLE);
			visible = true;
		}
		// Returning true consumes the touch, so the EditText's own touch handling does not run.
		return true;
	}
   /**
    * sets the EditText that receives the input
    * @param tmp the new edit text to set the new input from the user 
    */
	public void SettaEditText(EditText tmp) {
		this.input = tmp;
		mComposing.setLength(0);
		mComposing.append(tmp.getText());
	}
	/**
	 * stores the target activity
	 * @param tmp
	 */
	public void SetActivity(Activity tmp) {
		this.mTargetActivity=tmp;
	}


	/**
	 * Method to directly set the text into the EditText
	 * @param composing
	 */
	private void SettaTesto(StringBuilder composing) {
		input.setText(composing.toString());
		// setta il cursore in modo che sia sempre in coda al testo
		input.setSelection(composing.toString().length());
	}
	/**
	 * method to add the code handled into the string handler 
	 * @param primaryCode
	 * @param keyCodes
	 */
	private void handleCharacter(int primaryCode, int[] keyCodes) {
		if (mInputView.isShifted()) {
			System.out.println("shift attivo manda to upper case " + primaryCode);
			primaryCode = Character.toUpperCase(primaryCode);
			System.out.println("code cambiato " + primaryCode);
		}
		if (isAlphabet(primaryCode)) {
			mComposing.append((char) primaryCode);
			updateShiftKeyState(getCurrentInputEditorInfo());
		} else if (primaryCode >= 0xe000) { // codici dell'area a uso privato (emoji)
			mComposing.append((char) primaryCode);
		} else {
			mComposing.append((char) primaryCode);
		}
		CambiaEmoji(mComposing);

	}
     /**
      * Method that get called everytime a new letter is added 
      * replaces every character found in EMOJI.emoticons with 
      * its image markup 
      * @param composing
      */
	public void CambiaEmoji(StringBuilder composing) {
		// controlla se c'e' il pattern potrebbe pesare
		// su risorse TODO verificare weight
		String contenuto = composing.toString();
		String finale = "";
		for (int i = 0; i < contenuto.length(); i++) {

			// Keys are lowercase hex with no prefix, so a char with code point 0xE001 is looked up
			// as "e001" and 'A' as "41". The index advances by one char, so for a surrogate pair
			// it sees the full code point first and then the low surrogate alone.
			String code = "" + Integer.toHexString(contenuto.codePointAt(i));
			// controlla nel vettore 
			if (EMOJI.emoticons.containsKey(code)) {
				//ricovera l'img corrispondente alla key
				String immagine = EMOJI.emoticons.get(code);
				finale += immagine;
			} else {
				// altrimenti lo aggiunge come un carattere, con <, > e & scritti come testo HTML
				finale = finale + TextUtils.htmlEncode("" + contenuto.charAt(i));
			}
		}
		System.out.println("Output " + finale);
		// The whole string is parsed as HTML, so image markup from the table becomes image spans
		// whose drawables come from getDrawable.
		Spanned fromHtml = Html.fromHtml(finale, this,
				null);
		input.setText(fromHtml);
		System.out.println("lunghezza:" + composing.toString().length() + " "
				+ input.length());
		// The rendered length can differ from composing's length, because each image's markup
		// collapses into a single character, so the cursor uses the EditText's own length.
		input.setSelection(input.length());

	}
	/**
	 * substitutes the image source with a drawable looked up by name 
	 * among the drawable resources
	 */
	@Override
	public Drawable getDrawable(String source) {
		Drawable d = null;
		int resID = 0;
		try {
			// The image source is used as a drawable resource name. An unknown name yields id 0,
			// getDrawable then throws, and null is returned.
			resID = contesto.getResources().getIdentifier(
					source,"drawable",contesto.getPackageName());
			System.out.println("Codice " + resID);
			d =  contesto.getApplicationContext().getResources().getDrawable(resID);
			// Drawables start with empty bounds, so without this the span would take no space.
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		} catch (Exception e) {
			e.printStackTrace();
			d = null;
		}
		return d;
	}
 
	
	

	/**
	 * Returns the value of the static int field named variableName in c,
	 * or -1 if it cannot be read
	 * @param variableName
	 * @param c
	 * @return
	 */
	public static int getResId(String variableName, Class<?> c) {

		Field f;
		try {
			f = c.getDeclaredField(variableName);
			// Only static int fields can be read, since the object argument is ignored for static
			// fields. Anything else throws, and -1 is returned.
			return f.getInt(f);
		} catch (Exception e) {
			 e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Shows the input method picker.
	 */
	private void showOptionsMenu() {
		InputMethodManager imm = (InputMethodManager) contesto.getSystemService(INPUT_METHOD_SERVICE);
		imm.showInputMethodPicker();
	}

	/**
	 * Suggestions are not used, so there is nothing to update.
	 */
	private void updateCandidates() {
	}

	/**
	 * setta i suggerimenti non attive per il momento 
	 * @param suggestions
	 * @param completions
	 * @param typedWordValid
	 */
	public void setSuggestions(List<String> suggestions, boolean completions,
			boolean typedWordValid) {
		if (suggestions != null && suggestions.size() > 0) {
			setCandidatesViewShown(true);
		} else if (isExtractViewShown()) {
			setCandidatesViewShown(true);
		}
		if (mCandidateView != null) {
			mCandidateView.setSuggestions(suggestions, completions,
					typedWordValid);
		}
	}
   /**
    * method for updating the Shift state of the keyboard 
    * @param attr
    */
	private void updateShiftKeyState(EditorInfo attr) {
		if (mInputView != null
				&& mQwertyKeyboard == mInputView.getKeyboard()) {
			int caps = 0;
			EditorInfo ei = getCurrentInputEditorInfo();
			if (ei != null && ei.inputType != EditorInfo.TYPE_NULL) {
				caps = getCurrentInputConnection().getCursorCapsMode(
						attr.inputType);
			}
			mInputView.setShifted(mCapsLock || caps != 0);
		}
	}

	
	private boolean isAlphabet(int code) {
		return Character.isLetter(code);
	}
	public void changeEmojiKeyboard(EmojiKeyboard[] vettore){
		
		int index=0;
		// If the current keyboard is not in the group, index stays 0 and the second page is shown.
		// With 4 pages on page index 3, 3+1>=4 wraps to vettore[0].
		for (int i = 0; i < vettore.length; i++) {//trova l'indice del vetore corrispondente alla tastiera selezionata
			if(vettore[i]==mInputView.getKeyboard()){
				index=i;
				break;
			}
			
		}
		if(index+1>=vettore.length){
			mInputView.setKeyboard(vettore[0]);
		}
		else{
			mInputView.setKeyboard(vettore[index+1]);
		}
	}
	public void changeEmojiKeyboardReverse(EmojiKeyboard[] vettore){
		
		// If the current keyboard is not in the group, index starts at the last page and the one
		// before it is shown. From index 0 it wraps to the last page.
		int index=vettore.length-1;
		for (int i = vettore.length-1; i >= 0; i--) {//trova l'indice del vetore corrispondente alla tastiera selezionata
			if(vettore[i]==mInputView.getKeyboard()){
				index=i;
				break;
			}
			
		}
		if(index-1<0){
			mInputView.setKeyboard(vettore[vettore.length-1]);
		}
		else{
			mInputView.setKeyboard(vettore[index-1]);
		}
	}
 
	private boolean translateKeyDown(int keyCode, KeyEvent event) {
		mMetaState = MetaKeyKeyListener.handleKeyDown(mMetaState, keyCode,
				event);
		// getUnicodeChar returns 0 for keys with no printable character. Those, or a missing
		// connection, are left unhandled so onKeyDown falls through to super.
		int c = event.getUnicodeChar(MetaKeyKeyListener.getMetaState(mMetaState));
		mMetaState = MetaKeyKeyListener.adjustMetaAfterKeypress(mMetaState);
		InputConnection ic = getCurrentInputConnection();
		if (c == 0 || ic == null) {
			return false;
		}

		// A dead-key press carries the COMBINING_ACCENT flag, and masking keeps only the accent
		// character.
		if ((c & KeyCharacterMap.COMBINING_ACCENT) != 0) {
			c = c & KeyCharacterMap.COMBINING_ACCENT_MASK;
		}
		// If the last composed char combines with this one, it is replaced by the composed
		// character instead of appending a second char.
		if (mComposing.length() > 0) {
			char accent = mComposing.charAt(mComposing.length() - 1);
			int composed = KeyEvent.getDeadChar(accent, c);

			if (composed != 0) {
				c = composed;
				mComposing.setLength(mComposing.length() - 1);
			}
		}
		onKey(c, null);

		return true;
	}


	public void handleEnter() {
		int l = mComposing.length();
		System.out.println("gestisco enter");
		// A newline is appended to composing once it holds a character. Otherwise enter is routed
		// to keyDownUp.
		if (l > 0) {
			mComposing.append('\n');
			CambiaEmoji(mComposing);
		} else {
			keyDownUp(KeyEvent.KEYCODE_ENTER);
		}
	}

	/**
	 * method to handle Backspace 
	 */
	public void handleBackspace() {
		int length = mComposing.length();
		System.out.println("gestisco bs");
		// More than one char drops the last one and re-renders. Exactly one empties the text. With
		// nothing composed, the delete goes to keyDownUp.
		if (length > 1) {
			mComposing.delete(length - 1, length);
			SettaTesto(mComposing);
			updateCandidates();
			CambiaEmoji(mComposing);
		} else if (length > 0) {
			mComposing.setLength(0);
			SettaTesto(mComposing);
			updateCandidates();
		} else {
			keyDownUp(KeyEvent.KEYCODE_DEL);
		}
		updateShiftKeyState(getCurrentInputEditorInfo());
	}

	/**
	 * mmethod to toggle the visibility of the view graphically and the KeyboardListner
	 */
	
	public void toggleKeyboard() {
		visible = !visible;
		if (visible) {
			mInputView.setVisibility(View.VISIBLE);
		} else {
			mInputView.setVisibility(View.GONE);
			// Hiding also drops focus from input, and a later touch on it restores both.
			input.clearFocus();
		}
	}

	private void checkToggleCapsLock() {
		long now = System.currentTimeMillis();
		// Two shift presses within 800 ms toggle caps lock. Resetting to 0 keeps a third quick
		// press from toggling back, e.g. presses at 1000 and 1500 toggle, and one at 1700 only
		// records the time.
		if (mLastShiftTime + 800 > now) {
			mCapsLock = !mCapsLock;
			mLastShiftTime = 0;
		} else {
			mLastShiftTime = now;
		}
	}
	/**
	 * Does nothing: no key events are sent
	 * @param keyEventCode
	 */
	private void keyDownUp(int keyEventCode) {

	}

	/**
	 * Method that performs the shift key input 
	 */
	private void handleShift() {
		if (mInputView == null) {
			return;
		}

		Keyboard currentKeyboard = mInputView.getKeyboard();
		if (mQwertyKeyboard == currentKeyboard) {
			// Alphabet keyboard
			checkToggleCapsLock();
			// While caps lock is on, the view stays shifted regardless of the previous state.
			mInputView.setShifted(mCapsLock || !mInputView.isShifted());
		} else if (currentKeyboard == mSymbolsKeyboard) {
			// On the symbol keyboards, shift swaps between the plain and shifted symbol pages
			// instead of shifting letters.
			mSymbolsKeyboard.setShifted(true);
			mInputView.setKeyboard(mSymbolsShiftedKeyboard);
			mSymbolsShiftedKeyboard.setShifted(true);
		} else if (currentKeyboard == mSymbolsShiftedKeyboard) {
			mSymbolsShiftedKeyboard.setShifted(false);
			mInputView.setKeyboard(mSymbolsKeyboard);
			mSymbolsKeyboard.setShifted(false);
		}
	}

	private void handleClose() {

	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		// Branch order matters: KEYCODE_CAMBIO is matched here before any later test of the same
		// code. Codes that match no branch are treated as characters.
		if (primaryCode == Keyboard.KEYCODE_DELETE) {
			handleBackspace();
		}
		else if(primaryCode == KEYCODE_CAMBIO){
			toggleKeyboard();
		}
		else if (primaryCode == 10) {
			handleEnter();

		} else if (primaryCode == -100) {
			showOptionsMenu();
		} else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
			handleShift();
		} else if (primaryCode == KEYCODE_CAMBIO) {
			handleClose();
		} else if (primaryCode == -12
				&& mInputView != null) {
			// cambia dalla keyboard di testo a quella di simboli 
			mInputView.setKeyboard(mSymbolsKeyboard);
			mInputView.setShifted(false);
		} else if (primaryCode == -11
				&& mInputView != null) {
			mInputView.setKeyboard(mQwertyKeyboard);
		}else if (primaryCode == -10
				&& mInputView != null) {
			mInputView.setKeyboard(mEmojiKeyboarda1);
		}else if (primaryCode == -21
				&& mInputView != null) {
			EmojiKeyboard [] vettore={mEmojiKeyboarda1,
									 mEmojiKeyboarda2,
									 mEmojiKeyboarda3,
									 mEmojiKeyboarda4};
			changeEmojiKeyboard(vettore);
		}else if (primaryCode == -31
				&& mInputView != null) {
			EmojiKeyboard [] vettore={mEmojiKeyboardb1,
					 				  mEmojiKeyboardb2
					 				 };
			changeEmojiKeyboard(vettore);
		}else if (primaryCode == -41
				&& mInputView != null) {
			EmojiKeyboard [] vettore={mEmojiKeyboardc1,
					 				  mEmojiKeyboardc2,
					 				  mEmojiKeyboardc3,
					 				  mEmojiKeyboardc4,
					 				  mEmojiKeyboardc5};
			changeEmojiKeyboard(vettore);
		}else if (primaryCode == -51
				&& mInputView != null) {
			EmojiKeyboard [] vettore={mEmojiKeyboardd1,
					 				  mEmojiKeyboardd2,
					 				  mEmojiKeyboardd3,
					 				 };
			changeEmojiKeyboard(vettore);
		}else if (primaryCode == -61
				&& mInputView != null) {
			EmojiKeyboard [] vettore={mEmojiKeyboarde1,
					 				  mEmojiKeyboarde2,
					 				  mEmojiKeyboarde3,
					 				  mEmojiKeyboarde4
					 				 };
			changeEmojiKeyboard(vettore);
		}
		else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE && mInputView != null) {
			// alterna tra tastiera simboli e tastiera di testo  
			Keyboard current = mInputView.getKeyboard();
			// Both symbol pages return to qwerty, and any other keyboard, emoji pages included,
			// goes to the unshifted symbols page.
			if (current == mSymbolsKeyboard || current == mSymbolsShiftedKeyboard) {
				current = mQwertyKeyboard;
			} else {
				current = mSymbolsKeyboard;
			}
			mInputView.setKeyboard(current);
			if (current == mSymbolsKeyboard) {
				current.setShifted(false);
			}
		} else {
			System.out.println("code finale " +primaryCode);
			handleCharacter(primaryCode, keyCodes);
		}
	}

	@Override
	public void onText(CharSequence text) {
 
	}

	
	@Override
	public void swipeRight() {
 
	}

	@Override
	public void swipeLeft() {

	}

	@Override
	public void swipeDown() {
        
	}

	@Override
	public void swipeUp() {
	}

	@Override
	public void onPress(int primaryCode) {}


	@Override
	public void onRelease(int primaryCode) {
	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only the first back press, not auto-repeats, is offered to the view, which consumes
			// it when it has something to close.
			if (event.getRepeatCount() == 0 && mInputView != null) {
				if (mInputView.handleBack()) {
					return true;
				}
			}
			break;
		case KeyEvent.KEYCODE_DEL:
			// Hardware delete is consumed only while composed text exists. Otherwise it falls
			// through to super.
			if (mComposing.length() > 0) {
				onKey(Keyboard.KEYCODE_DELETE, null);
				return true;
			}
			break;

		case KeyEvent.KEYCODE_ENTER:
			// Enter is reported as unhandled without calling super.
			return false;

		default:
			// Hardware keys are translated only while mPredictionOn is set, and otherwise go to
			// super.
			if (mPredictionOn && translateKeyDown(keyCode, event)) {
				return true;
			}
			break;
		}

		return super.onKeyDown(keyCode, event);
	}


}
