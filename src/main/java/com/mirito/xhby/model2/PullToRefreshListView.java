/*
 * ListView with a hidden header row that a downward pull reveals. On each move it works out the
 * pull from the finger's travel and sets state, header texts and header padding. Releasing in
 * state 0 starts a refresh and calls the listener. The caller must then call onRefreshComplete to
 * hide the header again, because touches are ignored while state is 2.
 */
package com.mirito.xhby.model2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirito.xhby.R;

import java.util.Date;

/**
 * The ListView twin of PullToRefreshExpandListView: pulling the top of the list down past the
 * header height and releasing calls the refresh listener.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	private LinearLayout headView;
	private TextView tipsTextView;
	private TextView lastUpdatedTextView;
	private ImageView arrowImageView;
	private ProgressBar progressBar;
	/**
	 * The header's natural height, measured once in init. It is both the hidden offset and the
	 * pull distance needed to arm a refresh.
	 */
	private int headHeight;

	/** 0 release to refresh, 1 pull to refresh, 2 refreshing, 3 done. */
	private int state = 3;
	private OnRefreshListener refreshListener;
	/**
	 * True from the first touch seen while the list is at its top until the finger lifts.
	 */
	private boolean pulling;
	/**
	 * False until setOnRefreshListener is called, so a list without a listener never shows the
	 * pull header.
	 */
	private boolean refreshable;
	/**
	 * Kept up to date by onScroll; a pull can only begin while this is 0.
	 */
	private int firstVisibleItem;
	private int startY;
	private GestureDetector gestureDetector;

	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		headView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.mylistview_head, null);
		arrowImageView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
		// Measured with UNSPECIFIED before any layout pass, so the height is known when the
		// header's top padding is set just below.
		headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headHeight = headView.getMeasuredHeight();
		// A negative top padding of the full height pushes the header out of sight.
		headView.setPadding(0, -1 * headHeight, 0, 0);
		// Passed as not selectable, so the header row cannot be chosen as a list item.
		addHeaderView(headView, null, false);
		setOnScrollListener(this);
		gestureDetector = new GestureDetector(context, new ListGestureListener(this));
	}

	private void updateHeader() {
		// The arrow shows in states 0 and 1, and the progress bar only in state 2.
		arrowImageView.setVisibility(state < 2 ? View.VISIBLE : View.GONE);
		progressBar.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
		switch (state) {
		case 0:
			tipsTextView.setText("松开刷新");
			break;
		case 2:
			// Zero padding shows the whole header while the refresh runs.
			headView.setPadding(0, 0, 0, 0);
			tipsTextView.setText("正在刷新...");
			break;
		case 3:
			// Hides the header again and then falls through to set the idle text.
			headView.setPadding(0, -1 * headHeight, 0, 0);
			// fall through
		default:
			tipsTextView.setText("下拉刷新");
		}
	}

	public void onRefreshComplete() {
		// Returns to state 3, so the next onTouchEvent handles pulls again.
		state = 3;
		lastUpdatedTextView.setText("最近更新:" + new Date().toLocaleString());
		updateHeader();
		invalidateViews();
		// Scrolls back to the top now that the header is hidden.
		setSelection(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Passes the event to the gesture detector only when the ListView itself would intercept
		// it, and returns the detector's answer. Otherwise the event is never intercepted.
		return super.onInterceptTouchEvent(ev) ? gestureDetector.onTouchEvent(ev) : false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshable && state != 2) {
			int y = (int) event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				// The start point is set once per gesture, at the first DOWN or MOVE seen while
				// the top row is visible, so a pull that begins mid-list starts counting when the
				// list reaches the top.
				if (!pulling && firstVisibleItem == 0) {
					pulling = true;
					startY = y;
				}
				if (pulling && event.getAction() == MotionEvent.ACTION_MOVE) {
					// The finger's travel is divided by 3 to damp the pull. With headHeight 80, a
					// 180-pixel drag gives pull 60, which means state 1 and padding -20. A
					// 300-pixel drag gives pull 100, which means state 0 and padding +20.
					int pull = (y - startY) / 3;
					state = pull <= 0 ? 3 : (pull < headHeight ? 1 : 0);
					updateHeader();
					if (state != 3) {
						// Keeps the list pinned at its top while the header is being dragged into
						// view.
						setSelection(0);
						headView.setPadding(0, pull - headHeight, 0, 0);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				// Only a release in state 0 starts a refresh; any other state snaps the header
				// back to hidden.
				state = state == 0 ? 2 : 3;
				updateHeader();
				if (state == 2 && refreshListener != null) {
					refreshListener.onRefresh();
				}
				pulling = false;
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	public void setOnRefreshListener(OnRefreshListener l) {
		refreshListener = l;
		refreshable = true;
	}
}
