package com.mirito.xhby.ad;

import android.content.Context;
import android.widget.ViewFlipper;

/**
 * Flips the pages of an AdView, one page per ad item.
 */
public class AdFlipper extends ViewFlipper {

	/**
	 * Only the code constructor exists; inflating from XML would need a (Context, AttributeSet)
	 * constructor.
	 */
	public AdFlipper(Context context) {
		super(context);
	}

}
