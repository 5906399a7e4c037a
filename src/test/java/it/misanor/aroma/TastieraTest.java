package it.misanor.aroma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.misanor.EMOJI;
import it.misanor.KeyboardListner;

/**
 * The rules of the emoji keyboard (KeyboardListner: pages, shift, delete, enter, close) and of EMOJI's
 * text-to-picture conversion. The keys are tapped on the keyboard view of the post screen, serving a
 * field of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class TastieraTest {

	private KeyboardView vista;
	private EditText campo;
	private KeyboardListner tasti;

	@Before
	public void tastieraSuUnCampo() {
		PostActivity p = Robolectric.buildActivity(PostActivity.class).setup().get();
		vista = (KeyboardView) p.findViewById(R.id.keyboard);
		campo = new EditText(p);
		tasti = new KeyboardListner(p, (it.misanor.EmojiKeyboardView) vista, campo, "PROVA");
		tocca(campo);
	}

	// -2 letters <-> symbols, shift between the two symbol pages, -10 emoji A1, -21 its next page (wrapping), -12 symbols, -11 letters
	@Test
	public void cambioPagine() {
		assertEquals('q', primoTasto());
		int[][] passi = {{-2, '1'}, {-1, '~'}, {-1, '1'}, {-1, '~'}, {-2, 'q'}, {-10, 0xe001}, {-21, 0xe005}, {-21, 0xe009},
				{-21, 0xe00d}, {-21, 0xe001}, {-12, '1'}, {-10, 0xe001}, {-11, 'q'}};
		for (int[] passo : passi) {
			scrivi(passo[0]);
			assertEquals("tasto " + passo[0], passo[1], primoTasto());
		}
		// from another emoji page -31 enters group B, whose two pages then alternate
		scrivi(-10, -31);
		int b = primoTasto();
		scrivi(-31);
		assertEquals(0xe1, primoTasto() >> 8);
		assertNotEquals(b, primoTasto());
		scrivi(-31);
		assertEquals(b, primoTasto());
	}

	// shift: one press capitalises the next letter only; two quick presses lock capitals, and the next press keeps them
	@Test
	public void maiuscole() throws Exception {
		scrivi(-1, 'a', 'b');
		Thread.sleep(850);
		scrivi(-1, -1, 'c', -1, 'd');
		assertEquals("AbCD", campo.getText().toString());
		assertEquals("AbCD", tasti.mComposing.toString());
	}

	// delete: nothing on empty text, the last character (or picture) otherwise; enter: a new line after a character
	@Test
	public void cancellaEInvio() {
		scrivi(Keyboard.KEYCODE_DELETE, 10);
		assertEquals("", campo.getText().toString());
		scrivi('a', 10);
		assertEquals("a\n", campo.getText().toString());
		scrivi(Keyboard.KEYCODE_DELETE, 'b', 10, 'c');
		assertEquals("ab\nc", campo.getText().toString());
		scrivi(-10, 0xe001);
		assertEquals(1, immagini(campo.getText()).length);
		scrivi(Keyboard.KEYCODE_DELETE, -11, Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DELETE);
		assertEquals(0, immagini(campo.getText()).length);
		assertEquals("a", campo.getText().toString());
		scrivi(Keyboard.KEYCODE_DELETE);
		assertEquals("", campo.getText().toString());
		assertEquals("", tasti.mComposing.toString());
	}

	// -3 hides the keyboard; a touch on the field shows it again; -100 opens the input method picker; another field starts from its own text
	@Test
	public void chiudiERiapri() {
		scrivi(-3);
		assertEquals(View.GONE, vista.getVisibility());
		tocca(campo);
		assertEquals(View.VISIBLE, vista.getVisibility());
		tasti.onKey(-100, null);

		scrivi('a');
		EditText altro = new EditText(campo.getContext());
		altro.setText("via");
		tasti.SettaEditText(altro);
		scrivi('x');
		assertEquals("viax", altro.getText().toString());
	}

	// EMOJI: emoji codes (U+E001..U+E537) become pictures named by their code, new line and space HTML; anything else stays
	@Test
	public void emojiInImmagini() {
		EMOJI emoji = new EMOJI(campo.getContext());
		String html = emoji.CambiaEmoji("Aria \ue001\ue537\ue538\n\ud83d\ude00");
		assertEquals("Aria&nbsp;<img src='e001' /><img src='e537' />\ue538<br>\ud83d\ude00", html);
		Spanned testo = Html.fromHtml(html, emoji, null);
		ImageSpan[] immagini = immagini(testo);
		assertEquals(2, immagini.length);
		assertEquals("e001", immagini[0].getSource());
		assertNotNull(immagini[0].getDrawable());
		assertEquals("Aria\u00a0\ufffc\ufffc\ue538\n\ud83d\ude00", testo.toString());

		// <, > and & stay text
		assertEquals("1 < 2 & 3 > 0", Html.fromHtml(emoji.CambiaEmoji("1 < 2 & 3 > 0"), emoji, null).toString().replace('\u00a0', ' '));

		// the keyboard renders the same way as it types
		scrivi('a', 32, -10, 0xe002, -12, '&', -1, '<');
		assertEquals("e002", immagini(campo.getText())[0].getSource());
		assertEquals("a\u00a0\ufffc&<", campo.getText().toString());
		assertEquals("a \ue002&<", tasti.mComposing.toString());
	}

	private static ImageSpan[] immagini(CharSequence testo) {
		return ((Spanned) testo).getSpans(0, testo.length(), ImageSpan.class);
	}

	private int primoTasto() {
		return vista.getKeyboard().getKeys().get(0).codes[0];
	}

	private void scrivi(int... codici) {
		for (int codice : codici)
			tasto(vista, codice);
	}

	/** Taps the key with this code on the page the keyboard shows (PostTest too). */
	static void tasto(KeyboardView vista, int codice) {
		for (Keyboard.Key k : vista.getKeyboard().getKeys())
			if (k.codes[0] == codice) {
				float x = vista.getPaddingLeft() + k.x + k.width / 2f, y = vista.getPaddingTop() + k.y + k.height / 2f;
				vista.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
				vista.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
				return;
			}
		fail("nessun tasto " + codice + " sulla pagina");
	}

	static void tocca(View v) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
	}
}
