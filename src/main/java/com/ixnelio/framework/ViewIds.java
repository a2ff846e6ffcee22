/*
 * View identifiers as compile-time int constants, grouped by prefix into head_ entries,
 * webbrowser_ entries and plain position names. Java copies the values into each class that reads
 * them, so edits here need those classes rebuilt, and each value must equal the id the app's
 * resources assign to that view.
 */
package com.ixnelio.framework;

/**
 * 所有组件Views的ID记录
 * 
 */
public final class ViewIds {

	public static final int head_contentLayout = 0x7f0c009f;
	public static final int head_arrowImageView = 0x7f0c00a0;
	public static final int head_progressBar = 0x7f0c00a1;
	public static final int head_tipsTextView = 0x7f0c00a2;
	public static final int head_lastUpdatedTextView = 0x7f0c00a3;

	public static final int webbrowser_webview = 0x7f0c0068;
	public static final int webbrowser_bottom_bar = 0x7f0c0069;
	public static final int webbrowser_proress = 0x7f0c006a;
	public static final int webbrowser_back = 0x7f0c006b;
	public static final int webbrowser_forward = 0x7f0c006c;
	public static final int webbrowser_refresh = 0x7f0c006d;
	public static final int webbrowser_close = 0x7f0c006e;

	public static final int bottom = 0x7f0c0000;
	public static final int left = 0x7f0c0001;
	public static final int right = 0x7f0c0002;
	public static final int top = 0x7f0c0003;
	public static final int middle = 0x7f0c0004;

}
