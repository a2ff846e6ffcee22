package com.mirito.xhby.ui;

import com.mirito.xhby.model.ItemInfo;

/**
 * The screen that holds a paper list and opens the paper picked in one of its children.
 */
public interface NewspaperHost {
	/**
	 * A child screen calls this with the tapped paper, and the host does the opening.
	 */
	void openNewspaper(ItemInfo paper);
}
