package com.ixnelio.framework.ui;

/**
 * What WebBrowserActivity's close button does: close the page, or open it in the system browser.
 */
public enum WebBrowserMode {
	/**
	 * Each constant sets what WebBrowserActivity's close button does.
	 */
	MODE_CLOSE, MODE_SHARE
}
