/*
 * Horizontal scroll view that passes each scroll-position change to one optional listener, along
 * with itself and the new and old offsets.
 */
package com.mirito.xhby.model2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {
	
   private ScrollListener scrollListener = null;  
   
	public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyHorizontalScrollView(Context context) {
		super(context);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		
		// The listener is optional; if none is set, or it was set to null, scrolling works as in
		// the base view.
		if (scrollListener != null) {
			scrollListener.onScrolled(this, l, t, oldl, oldt);
		}
	}

	public void setOnScrollChangedListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;             
	}

}
