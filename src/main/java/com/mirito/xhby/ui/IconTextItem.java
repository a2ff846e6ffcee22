package com.mirito.xhby.ui;

/**
 * A tab of the article screen: its label and the drawable shown left of it.
 */
class IconTextItem {
	/**
	 * Held as a CharSequence, so a styled label keeps its spans.
	 */
	final CharSequence text;
	final int icon;

	IconTextItem(CharSequence text, int icon) {
		this.text = text;
		this.icon = icon;
	}
}
