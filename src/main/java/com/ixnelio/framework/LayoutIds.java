/*
 * Holds three layout resource identifiers as compile-time int constants, which are copied into the
 * code that reads them.
 */
package com.ixnelio.framework;

public final class LayoutIds {

	public static final int lib_web_browser_activity = 0x7f030020;
	public static final int pulltorefreshlistview_head = 0x7f03003a;
	public static final int line = 0x7f030021;

}
