package com.mirito.xhby.model2;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.ListView;

import com.mirito.xhby.R;

/**
 * A ListView whose rows are reordered by dragging: a vertical drag that starts on a row picks the
 * row up and moves it with the finger, and releasing it over another row reports the move to the
 * drop listener.
 */
public class TouchInterceptor extends ListView {

	ImageView dragView;
	final Rect tempRect = new Rect();
	int dragPosition = INVALID_POSITION;
	OnRemoveListener removeListener;
	private OnItemMoveListener dropListener;
	private final GestureDetector gestureDetector;
	private final int touchSlop;
	private int downY;

	public TouchInterceptor(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
	}

	public void setDropListener(OnItemMoveListener l) {
		dropListener = l;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Once startDrag returns true on a MOVE past the slop, the list takes the gesture from its
		// rows, and later events arrive in onTouchEvent.
		return startDrag(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// dragView being non-null is what marks a drag in progress. Until a drag starts, events go
		// to the ListView's own scrolling. The MOVE that starts a drag is handled below too.
		if (dragView == null && !startDrag(ev)) {
			return super.onTouchEvent(ev);
		}
		// Fling detection runs only when a remove listener is set.
		if (removeListener != null) {
			gestureDetector.onTouchEvent(ev);
		}
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_MOVE) {
			// The row follows the finger's distance from the down point. For example, down at 100
			// and now at 160 moves the row 60 px. Child indexes count from the first visible row.
			getChildAt(dragPosition - getFirstVisiblePosition()).setTranslationY(ev.getY() - downY);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// Clearing dragView first means the next gesture starts with no drag. A release
			// outside any row reports no move.
			stopDrag();
			unExpandViews(false);
			int to = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (to != INVALID_POSITION && dropListener != null) {
				dropListener.onMove(dragPosition, to);
			}
		}
		return true;
	}

	/** Picks up the touched row once the finger has moved it vertically past the touch slop. */
	private boolean startDrag(MotionEvent ev) {
		int y = (int) ev.getY();
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = y;
			dragPosition = pointToPosition((int) ev.getX(), y);
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && dragView == null && dragPosition != INVALID_POSITION
				&& Math.abs(y - downY) > touchSlop) {
			dragView = new ImageView(getContext());
			View row = getChildAt(dragPosition - getFirstVisiblePosition());
			row.setBackgroundResource(R.color.bg);
			// A Z of 1 lifts the row above its neighbours while it moves. unExpandViews sets it
			// back to 0.
			row.setTranslationZ(1);
			return true;
		}
		return false;
	}

	void stopDrag() {
		dragView = null;
	}

	/** Puts every row back in its place; after a removal the list is laid out anew. */
	void unExpandViews(boolean deletion) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setTranslationY(0);
			getChildAt(i).setTranslationZ(0);
		}
		if (deletion) {
			requestLayout();
		}
	}
}
