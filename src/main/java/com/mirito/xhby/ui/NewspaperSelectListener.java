package com.mirito.xhby.ui;

import com.mirito.xhby.model.ItemInfo;

/**
 * Told which special-edition paper was picked.
 */
public interface NewspaperSelectListener {
	/**
	 * Receives the ItemInfo of the paper that was tapped.
	 */
	void onNewspaperSelected(ItemInfo info);
}
