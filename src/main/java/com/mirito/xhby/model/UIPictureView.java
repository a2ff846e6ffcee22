/*
 * Draws a row of count dots, right-aligned in the view, with the one at index current in white and
 * the rest in gray. Either setter triggers a redraw.
 */
package com.mirito.xhby.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator: one dot per page, the current one drawn white.
 */
public class UIPictureView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int count = 0;
	private int current = 0;

	public UIPictureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPages(int count, int current) {
		this.count = count;
		setCurrentPosition(current);
	}

	public void setCurrentPosition(int position) {
		current = position;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Example: height 20, width 100, count 3 gives r 5 and step 15 (each dot 10 wide with a
		// gap of 5), so x is 55. The centres are then 60, 75 and 90, and the last dot ends 5
		// pixels short of the right edge. A current index outside 0..count-1 leaves every dot
		// gray.
		float r = getHeight() / 4f;
		float step = r * 3;
		float x = getWidth() - step * count;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == current ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x + step * i + r, getHeight() / 2f, r, paint);
		}
	}
}
