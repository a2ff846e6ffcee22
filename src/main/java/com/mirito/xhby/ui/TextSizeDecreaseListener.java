/*
 * Steps the web view text down one WebSettings.TextSize on click, saves the new ordinal under
 * "TextSize" in the default preferences and updates which size buttons are enabled.
 */
package com.mirito.xhby.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebSettings;

class TextSizeDecreaseListener implements View.OnClickListener {
	final ArticleActivity activity;

	TextSizeDecreaseListener(final ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		WebSettings.TextSize size = activity.webView.getSettings().getTextSize();
		WebSettings.TextSize[] sizes = WebSettings.TextSize.values();
		int index = size.ordinal();
		if (index > 0) {
			// The enum runs from SMALLEST to LARGEST, so from NORMAL, ordinal 2, this picks
			// SMALLER, ordinal 1; at SMALLEST nothing happens.
			index--;
			activity.webView.getSettings().setTextSize(sizes[index]);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
			// The ordinal is stored, not the name, so reading it back depends on the enum order.
			prefs.edit().putInt("TextSize", index).commit();
			if (index == 0) {
				activity.decreaseTextSizeButton.setEnabled(false);
			}
			activity.increaseTextSizeButton.setEnabled(true);
		}
	}
}
