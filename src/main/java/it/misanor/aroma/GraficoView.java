/*
 * Line chart view. setValori stores the array and requests a redraw. onDraw works out the plot box
 * from the padding and text size and draws both axes. It then scales each value between the
 * minimum and maximum onto the box and joins consecutive points with dots and segments.
 */
package it.misanor.aroma;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Grafico a linea semplice: gli assi, i valori uniti da una spezzata nell'ordine in cui sono
 * dati, e il minimo e il massimo scritti sull'asse verticale.
 * Usato da UVGraficoActivity e BodyTempActivity.
 */
public class GraficoView extends View {

	/**
	 * Keeps the caller's array reference; it starts empty, so a chart with no data shows just the
	 * axes.
	 */
	private double[] valori = new double[0];

	private Paint pennelloAssi;
	private Paint pennelloLinea;
	private Paint pennelloTesto;

	public GraficoView(Context context) {
		super(context);
		init();
	}

	public GraficoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GraficoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		float densita = getResources().getDisplayMetrics().density;

		pennelloAssi = new Paint(Paint.ANTI_ALIAS_FLAG);
		pennelloAssi.setColor(Color.GRAY);
		pennelloAssi.setStrokeWidth(1 * densita);

		pennelloLinea = new Paint(Paint.ANTI_ALIAS_FLAG);
		pennelloLinea.setColor(Color.BLUE);
		pennelloLinea.setStrokeWidth(2 * densita);

		pennelloTesto = new Paint(Paint.ANTI_ALIAS_FLAG);
		pennelloTesto.setColor(Color.DKGRAY);
		pennelloTesto.setTextSize(12 * densita);
	}

	public void setValori(double[] valori) {
		this.valori = valori;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float margine = pennelloTesto.getTextSize();
		// Leaves room on the left for labels as wide as "0000.00", where the minimum and maximum
		// are written.
		float sinistra = getPaddingLeft() + pennelloTesto.measureText("0000.00") + margine / 2;
		float alto = getPaddingTop() + margine;
		float destra = getWidth() - getPaddingRight() - margine;
		float basso = getHeight() - getPaddingBottom() - margine;

		// assi
		canvas.drawLine(sinistra, alto, sinistra, basso, pennelloAssi);
		canvas.drawLine(sinistra, basso, destra, basso, pennelloAssi);

		if (valori.length == 0) {
			return;
		}

		double minimo = valori[0];
		double massimo = valori[0];
		for (int i = 1; i < valori.length; i++) {
			minimo = Math.min(minimo, valori[i]);
			massimo = Math.max(massimo, valori[i]);
		}
		// The maximum label sits near the top of the plot box and the minimum label on the bottom
		// axis line.
		canvas.drawText(String.format("%.2f", massimo), getPaddingLeft(), alto + margine / 3, pennelloTesto);
		canvas.drawText(String.format("%.2f", minimo), getPaddingLeft(), basso, pennelloTesto);

		// valori tutti uguali: linea a meta' altezza
		double intervallo = massimo - minimo;
		// Spaces the points evenly across the plot width: with 3 values from x 100 to 500 the step
		// is 200, giving x 100, 300 and 500; a single value is centred instead.
		float passo = valori.length > 1 ? (destra - sinistra) / (valori.length - 1) : 0;

		float xPrecedente = 0;
		float yPrecedente = 0;
		for (int i = 0; i < valori.length; i++) {
			float x = valori.length > 1 ? sinistra + passo * i : (sinistra + destra) / 2;
			float y;
			if (intervallo > 0) {
				// The minimum maps to the bottom axis and the maximum to the top: with min 10, max
				// 20 and value 15, the point sits halfway between basso and alto.
				y = (float) (basso - (valori[i] - minimo) / intervallo * (basso - alto));
			} else {
				y = (alto + basso) / 2;
			}
			if (i > 0) {
				canvas.drawLine(xPrecedente, yPrecedente, x, y, pennelloLinea);
			}
			canvas.drawCircle(x, y, pennelloLinea.getStrokeWidth() * 1.5f, pennelloLinea);
			xPrecedente = x;
			yPrecedente = y;
		}
	}
}
