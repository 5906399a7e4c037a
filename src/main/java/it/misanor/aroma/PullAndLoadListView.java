package it.misanor.aroma;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

/**
 * PullToRefreshListView che, quando l'utente scorre la lista fino in fondo, chiede la pagina
 * successiva: il piede (load_more_footer) mostra l'attesa finche' il caricamento non finisce.
 */
public class PullAndLoadListView extends PullToRefreshListView {

	private OnLoadMoreListener mOnLoadMoreListener;

	private View piede;
	private ProgressBar progressoPiede;

	private boolean caricamentoInCorso = false;
	private int statoScorrimento = SCROLL_STATE_IDLE;

	public PullAndLoadListView(Context context) {
		super(context);
		init(context);
	}

	public PullAndLoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullAndLoadListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		piede = LayoutInflater.from(context).inflate(R.layout.load_more_footer, this, false);
		progressoPiede = (ProgressBar) piede.findViewById(R.id.load_more_progressBar);
		progressoPiede.setVisibility(View.GONE);
		addFooterView(piede);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		mOnLoadMoreListener = onLoadMoreListener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

		if (mOnLoadMoreListener == null || caricamentoInCorso) {
			return;
		}
		// solo se e' l'utente a scorrere e la lista (con intestazione e piede) e' arrivata in fondo
		boolean inFondo = visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
		if (inFondo && statoScorrimento != SCROLL_STATE_IDLE) {
			caricamentoInCorso = true;
			progressoPiede.setVisibility(View.VISIBLE);
			mOnLoadMoreListener.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		super.onScrollStateChanged(view, scrollState);
		statoScorrimento = scrollState;
	}

	/**
	 * Da chiamare quando la pagina richiesta e' arrivata
	 */
	public void onLoadMoreComplete() {
		caricamentoInCorso = false;
		progressoPiede.setVisibility(View.GONE);
	}

	/**
	 * Non ci sono altre pagine: il piede torna vuoto
	 */
	public void HideMore() {
		onLoadMoreComplete();
	}

	/**
	 * Chi usa la lista riceve la richiesta della pagina successiva
	 */
	public interface OnLoadMoreListener {
		public void onLoadMore();
	}
}
