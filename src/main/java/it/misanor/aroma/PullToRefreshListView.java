/*
 * List view whose header row triggers a reload, either on a tap or when the list is dragged down
 * while scrolled to the top. dispatchTouchEvent tracks the drag, grows the header's top padding
 * and moves through the pull and release states. Releasing past the header height, or tapping,
 * enters the refreshing state and calls onRefresh. Taps and drags are ignored in that state until
 * the owner calls onRefreshComplete. The list also listens to its own scrolling and passes each
 * scroll on to the listener's onScroll.
 */
package it.misanor.aroma;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView con una riga di intestazione (riga 0) che avvia il ricaricamento della lista:
 * con un tocco sull'intestazione oppure trascinando la lista verso il basso quando e' in cima.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Header states: idle and tappable, dragging below the threshold, dragged past it so that
	 * release reloads, and reload in progress.
	 */
	private static final int TOCCA_PER_AGGIORNARE = 1;
	private static final int TIRA_PER_AGGIORNARE = 2;
	private static final int RILASCIA_PER_AGGIORNARE = 3;
	private static final int IN_AGGIORNAMENTO = 4;

	private OnRefreshListener mOnRefreshListener;

	private View intestazione;
	private TextView testoIntestazione;
	private ImageView frecciaIntestazione;
	private ProgressBar progressoIntestazione;
	private TextView aggiornatoIntestazione;

	private int stato;
	/**
	 * Top padding taken from the layout; every reset goes back to it, and the drag distance is
	 * added on top of it.
	 */
	private int paddingOriginale;
	/**
	 * Y where the current drag started at the top of the list; -1 means no start has been recorded
	 * yet.
	 */
	private float inizioY = -1;

	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		intestazione = inflater.inflate(R.layout.pull_to_refresh_header, this, false);
		testoIntestazione = (TextView) intestazione.findViewById(R.id.pull_to_refresh_text);
		frecciaIntestazione = (ImageView) intestazione.findViewById(R.id.pull_to_refresh_image);
		progressoIntestazione = (ProgressBar) intestazione.findViewById(R.id.pull_to_refresh_progress);
		aggiornatoIntestazione = (TextView) intestazione.findViewById(R.id.pull_to_refresh_updated_at);
		paddingOriginale = intestazione.getPaddingTop();

		// Tocco sull'intestazione -> ricarica
		intestazione.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (stato != IN_AGGIORNAMENTO) {
					avviaAggiornamento();
				}
			}
		});

		// l'intestazione e' la riga 0 della lista
		addHeaderView(intestazione);
		// Registered on super so the list receives its own scroll events, which onScroll passes
		// on.
		super.setOnScrollListener(this);
		// Sets the idle text and hides the arrow, spinner and updated-at label before the first
		// draw.
		resetIntestazione();
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		mOnRefreshListener = onRefreshListener;
	}

	/**
	 * Da chiamare a ricaricamento finito: l'intestazione torna allo stato iniziale
	 */
	public void onRefreshComplete() {
		resetIntestazione();
	}

	private void avviaAggiornamento() {
		stato = IN_AGGIORNAMENTO;
		// Drops any drag padding, so the header snaps back while the spinner shows.
		intestazione.setPadding(intestazione.getPaddingLeft(), paddingOriginale,
				intestazione.getPaddingRight(), intestazione.getPaddingBottom());
		frecciaIntestazione.setVisibility(View.GONE);
		progressoIntestazione.setVisibility(View.VISIBLE);
		testoIntestazione.setText(R.string.pull_to_refresh_refreshing_label);
		// With no listener nothing reloads, yet the state stays refreshing until onRefreshComplete
		// is called.
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh();
		}
	}

	private void resetIntestazione() {
		stato = TOCCA_PER_AGGIORNARE;
		inizioY = -1;
		intestazione.setPadding(intestazione.getPaddingLeft(), paddingOriginale,
				intestazione.getPaddingRight(), intestazione.getPaddingBottom());
		testoIntestazione.setText(R.string.pull_to_refresh_tap_label);
		frecciaIntestazione.setVisibility(View.GONE);
		frecciaIntestazione.setRotation(0);
		progressoIntestazione.setVisibility(View.GONE);
		aggiornatoIntestazione.setVisibility(View.GONE);
	}

	// letto qui e non in onTouchEvent, perche' il tocco che parte sull'intestazione va all'intestazione
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		float y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			inizioY = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (stato == IN_AGGIORNAMENTO) {
				break;
			}
			// si tira solo con la lista in cima
			if (getFirstVisiblePosition() != 0 || (getChildCount() > 0 && getChildAt(0).getTop() < 0)) {
				// Once the list has scrolled away from the top, the start is forgotten, so a later
				// pull is measured from where the list comes back to the top.
				inizioY = -1;
				break;
			}
			if (inizioY < 0) {
				inizioY = y;
			}
			// meta' della distanza trascinata diventa spazio sopra l'intestazione
			int tirato = (int) ((y - inizioY) / 2);
			// Dragging 240 px below the start adds 120 px of padding; moving back above the start
			// makes tirato zero or negative.
			if (tirato > 0) {
				intestazione.setPadding(intestazione.getPaddingLeft(), paddingOriginale + tirato,
						intestazione.getPaddingRight(), intestazione.getPaddingBottom());
				// The threshold below is the header height, at least 1 px, so a header whose
				// height is still 0 needs some pull before release reloads.
				frecciaIntestazione.setVisibility(View.VISIBLE);
				// oltre l'altezza dell'intestazione il rilascio avvia il ricaricamento
				if (tirato >= Math.max(intestazione.getHeight(), 1)) {
					// The text and arrow change only on entering the state, not on every move
					// event.
					if (stato != RILASCIA_PER_AGGIORNARE) {
						stato = RILASCIA_PER_AGGIORNARE;
						testoIntestazione.setText(R.string.pull_to_refresh_release_label);
						frecciaIntestazione.setRotation(180);
					}
				} else if (stato != TIRA_PER_AGGIORNARE) {
					stato = TIRA_PER_AGGIORNARE;
					testoIntestazione.setText(R.string.pull_to_refresh_pull_label);
					frecciaIntestazione.setRotation(0);
				}
			} else if (stato != TOCCA_PER_AGGIORNARE) {
				// riportato in su: niente ricaricamento
				stato = TOCCA_PER_AGGIORNARE;
				intestazione.setPadding(intestazione.getPaddingLeft(), paddingOriginale,
						intestazione.getPaddingRight(), intestazione.getPaddingBottom());
				testoIntestazione.setText(R.string.pull_to_refresh_tap_label);
				frecciaIntestazione.setVisibility(View.GONE);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture past the threshold reloads too, and a short pull just resets; a
			// plain tap leaves the state to the click listener.
			if (stato == RILASCIA_PER_AGGIORNARE) {
				avviaAggiornamento();
			} else if (stato == TIRA_PER_AGGIORNARE) {
				resetIntestazione();
			}
			inizioY = -1;
			break;
		}
		// The event always goes on to the list, so scrolling and the header's click keep working
		// alongside the drag tracking.
		return super.dispatchTouchEvent(ev);
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onScroll();
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Chi usa la lista riceve la richiesta di ricaricamento e lo scorrimento
	 */
	public interface OnRefreshListener {
		public void onRefresh();

		public void onScroll();
	}
}
