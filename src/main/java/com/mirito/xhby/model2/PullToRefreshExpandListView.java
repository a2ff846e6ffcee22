/*
 * Expandable list with a pull-down refresh header above its rows, driven by touch events. The
 * header is inflated once and measured by hand. A negative top padding equal to its height hides
 * it, and a downward drag while the top row is visible reveals it by a third of the drag distance.
 * An integer state (0 release-to-refresh, 1 pulling, 2 refreshing, 3 done) is changed in
 * onTouchEvent, drawn by updateHeader, and reset by onRefreshComplete, which the caller must
 * invoke once its refresh work ends. Pulling stays off until setOnRefreshListener is called.
 */
package com.mirito.xhby.model2;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirito.xhby.R;

import java.util.Date;

public class PullToRefreshExpandListView extends ExpandableListView implements AbsListView.OnScrollListener {
	
	private LayoutInflater inflater;

	private LinearLayout headView;

	private TextView tipsTextView;

	private TextView lastUpdatedTextView;

	private ImageView arrowImageView;
	private ProgressBar progressBar;

	private RotateAnimation flipAnimation;
	private RotateAnimation reverseFlipAnimation;

	private int headWidth;
	private int headHeight;

	private int state;
	private ActionCallback refreshListener;
	private boolean pulling;
	private boolean refreshable;
	/**
	 * Set when the arrow turns on entering state 0, so that going back to state 1 plays the
	 * reverse turn; it is cleared on release.
	 */
	private boolean flipped;
	
	/**
	 * Index of the top visible item, kept by onScroll; a pull may start only when this is 0,
	 * meaning the header row is at the top.
	 */
	private int firstVisibleItem;
	private int startY;
	
	private GestureDetector gestureDetector;

	public PullToRefreshExpandListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshExpandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		
		setCacheColorHint(context.getResources().getColor(android.R.color.transparent));
		inflater = LayoutInflater.from(context);

		headView = (LinearLayout)inflater.inflate(R.layout.mylistview_head, null);

		arrowImageView = (ImageView)headView.findViewById(R.id.head_arrowImageView);
		
		progressBar = (ProgressBar)headView.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView)headView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView)headView.findViewById(R.id.head_lastUpdatedTextView);
		// The header is not laid out yet, so it is measured here; its height sets how far it is
		// hidden and how far a pull must go.
		measureView(headView);
		headHeight = headView.getMeasuredHeight();
		headWidth = headView.getMeasuredWidth();
		headView.setPadding(0, -1 * headHeight, 0, 0);
		headView.invalidate();
		
		Log.v("size", "width:" + headWidth + " height:" + headHeight);

		addHeaderView(headView, null, false);
		setOnScrollListener(this);

		flipAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250);
		flipAnimation.setFillAfter(true);
		
		reverseFlipAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(200);
		reverseFlipAnimation.setFillAfter(true);

		state = 3;
		refreshable = false;
		
		gestureDetector = new GestureDetector(context, new ExpandListGestureListener(this));
	}

	/**
	 * Measures a detached view. A parent spec of 0 is UNSPECIFIED, so the width follows the
	 * content. The height is exact only when the layout params give a positive height; otherwise
	 * it wraps the content.
	 */
	private void measureView(View child) {
	
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if(lp == null)
			lp = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
		
		// 获得子组件的高度Spec
		int lpHeight = lp.height;
		int childHeightSpec;
		
		if (lpHeight > 0) {
			
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
			
		} else {
			
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		
		// 测量子元素
		child.measure(childWidthSpec, childHeightSpec);
	}
	
	private void updateHeader() {
		
		switch (state) {
		
		case 0:
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(flipAnimation);
			
			tipsTextView.setText("松开刷新");
			Log.v("PullToRefreshExpandListView", "当前状态，松开刷新");
			break;
			
		case 1:			
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);
			// The reverse turn plays only when coming back from state 0, so entering state 1 from
			// done leaves the arrow unrotated.
			if (flipped) {
				flipped = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(reverseFlipAnimation);
				tipsTextView.setText("下拉刷新");
			} else {
				tipsTextView.setText("下拉刷新");
			}
			Log.v("PullToRefreshExpandListView", "当前状态，下拉刷新");
			break;
			
		case 2:
			// Zero padding shows the whole header while refreshing; state 3 restores the negative
			// padding to hide it again.
			headView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.GONE);
			tipsTextView.setText("正在刷新...");
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			
			Log.v("PullToRefreshExpandListView", "当前状态,正在刷新...");
			break;
			
		case 3:
			headView.setPadding(0, -1 * headHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImageView.clearAnimation();
			tipsTextView.setText("下拉刷新");
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			
			Log.v("PullToRefreshExpandListView", "当前状态，done");
			break;
		}
	}
	
	private void notifyRefresh() {
		
		if (refreshListener != null) {
			refreshListener.onAction();
		}
	}
	
	public void onRefreshComplete() {
		
		state = 3;
		lastUpdatedTextView.setText("最近更新:" + new Date().toLocaleString());
		updateHeader();
		invalidateViews();
		setSelection(0);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Intercepts only when the list itself would intercept and the gesture detector also
		// consumes the event.
		return super.onInterceptTouchEvent(ev)?gestureDetector.onTouchEvent(ev):false;
		
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		if (refreshable) {
			switch (event.getAction()) {
			
			case MotionEvent.ACTION_DOWN:
				if (firstVisibleItem == 0 && !pulling) {
					pulling = true;
					startY = (int) event.getY();
					
					Log.v("PullToRefreshExpandListView", "在down时候记录当前位置‘");
				}
				break;
				
			case MotionEvent.ACTION_UP:
				// A release while refreshing does nothing. A short pull (state 1) collapses the
				// header, and a full pull (state 0) starts the refresh and fires the callback
				// once.
				if (state != 2 && state != 4) {
					if (state == 1) {
						state = 3;
						updateHeader();
						Log.v("PullToRefreshExpandListView", "由下拉刷新状态，到done状态");
						
					}
					if (state == 0) {
						state = 2;
						updateHeader();
						notifyRefresh();	// 刷新数据
						Log.v("PullToRefreshExpandListView", "由松开刷新状态，到done状态");
					}
				}
				pulling = false;
				flipped = false;
				break;
			
			case MotionEvent.ACTION_MOVE:
				
				int moveY = (int) event.getY();
				
				// Starts a pull mid-gesture when the list has scrolled back to the top without a
				// new touch-down.
				if (!pulling && firstVisibleItem == 0) {
					
					Log.v("PullToRefreshExpandListView", "在move时候记录下位置");
					pulling = true;
					startY = moveY;
				}
				
				// The checks below run in order on the same event, so one move can pass through
				// two states, for example from done to pulling, and then get its padding set.
				if (state != 2 && pulling && state != 4) {
					
					if (state == 0) {
						
						setSelection(0);
						// With headHeight 60, a drag of 150 gives 150/3 = 50 < 60, so the header
						// drops back to state 1; a drag of 0 or upward ends the pull in state 3.
						if ((moveY - startY) / 3 < headHeight
								&& (moveY - startY) > 0) {
							
							state = 1;
							updateHeader();
							Log.v("PullToRefreshExpandListView", "由松开刷新状态转变到下拉刷新状态");
							
						} else if (moveY - startY <= 0) {
							
							state = 3;
							updateHeader();
							Log.v("PullToRefreshExpandListView", "由松开刷新状态转变到done状态");
						}
					}
					
					if (state == 1) {
						
						setSelection(0);
						
						// With headHeight 60, a drag of 180 or more (180/3 = 60) reaches state 0;
						// integer division makes 179 give 59, which stays in state 1.
						if ((moveY - startY) / 3 >= headHeight) {
							state = 0;
							flipped = true;
							updateHeader();
							Log.v("PullToRefreshExpandListView", "由done或者下拉刷新状态转变到松开刷新");
							
						} else if (moveY - startY <= 0) {
							state = 3;
							updateHeader();
							Log.v("PullToRefreshExpandListView", "由DOne或者下拉刷新状态转变到done状态");
						}
					}
					
					if (state == 3) {
						if (moveY - startY > 0) {
							state = 1;
							updateHeader();
						}
					}
					
					if (state == 1) {
						// Padding follows a third of the drag: with headHeight 60 and a drag of
						// 90, padding is -60 + 30 = -30, so half the header shows.
						headView.setPadding(0, -1 * headHeight
								+ (moveY - startY) / 3, 0, 0);
					}
					
					if (state == 0) {
						headView.setPadding(0, (moveY - startY) / 3
								- headHeight, 0, 0);
					}
				}
				break;
			}
		}
		
		return super.onTouchEvent(event);
	}
	
	public void setAdapter(ExpandableListAdapter adapter) {
		
		lastUpdatedTextView.setText("最近更新:" + new Date().toLocaleString());
		super.setAdapter(adapter);
	}
	
	public void setOnRefreshListener(ActionCallback l) {
		// Pull handling in onTouchEvent is turned on only here; a null listener still turns on
		// pulling, but the refresh callback is then skipped.
		refreshListener = l;
		refreshable = true;
	}
}
