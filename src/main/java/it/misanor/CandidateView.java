/*
 * Draws a horizontal strip of suggestion words. setSuggestions stores a copy of the list and the
 * valid-word flag, then asks for a redraw and a new layout. onMeasure sizes the strip from the
 * font height, and onDraw writes the words left to right, colouring the first one by the flag and
 * the rest in the other colour.
 */
package it.misanor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Striscia dei suggerimenti: li scrive uno accanto all'altro.
 * Il primo e' la parola scritta, nel colore "recommended" se e' una parola valida.
 */
public class CandidateView extends View {

	/**
	 * Replaced rather than changed by setSuggestions; it starts empty, so onDraw draws nothing
	 * before the first call.
	 */
	private List<String> suggerimenti = new ArrayList<String>();
	private boolean parolaValida;

	private Paint pennello;
	private int coloreSfondo;
	private int coloreNormale;
	private int coloreRaccomandato;
	private int coloreAltro;
	private int paddingVerticale;

	public CandidateView(Context context) {
		super(context);
		init(context);
	}

	public CandidateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		coloreSfondo = context.getResources().getColor(R.color.candidate_background);
		coloreNormale = context.getResources().getColor(R.color.candidate_normal);
		coloreRaccomandato = context.getResources().getColor(R.color.candidate_recommended);
		coloreAltro = context.getResources().getColor(R.color.candidate_other);
		paddingVerticale = context.getResources().getDimensionPixelSize(R.dimen.candidate_vertical_padding);

		pennello = new Paint(Paint.ANTI_ALIAS_FLAG);
		pennello.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.candidate_font_height));
		setBackgroundColor(coloreSfondo);
	}

	public void setSuggestions(List<String> suggestions, boolean completions,
			boolean typedWordValid) {
		// A fresh copy, so later changes to the caller's list don't reach the strip; a null list
		// leaves the strip empty.
		suggerimenti = new ArrayList<String>();
		if (suggestions != null) {
			suggerimenti.addAll(suggestions);
		}
		parolaValida = typedWordValid;
		invalidate();
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int larghezza = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		// Height is one text size plus the padding above and below, whatever the number of words:
		// 40 px text with 8 px padding gives 56 px.
		int altezza = (int) (pennello.getTextSize() + paddingVerticale * 2);
		setMeasuredDimension(larghezza, resolveSize(altezza, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float spazio = pennello.getTextSize();
		float x = spazio / 2;
		// Baseline that centres the text vertically, since ascent is negative: with height 56,
		// ascent -30 and descent 8 the baseline is (56+30-8)/2 = 39.
		float y = (getHeight() - pennello.ascent() - pennello.descent()) / 2;
		for (int i = 0; i < suggerimenti.size(); i++) {
			if (i == 0) {
				pennello.setColor(parolaValida ? coloreRaccomandato : coloreNormale);
			} else {
				pennello.setColor(coloreAltro);
			}
			String parola = suggerimenti.get(i);
			canvas.drawText(parola, x, y, pennello);
			x += pennello.measureText(parola) + spazio;
		}
	}
}
