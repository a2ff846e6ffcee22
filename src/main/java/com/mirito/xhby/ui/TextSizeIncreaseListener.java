/*
 * Steps the web view text up one WebSettings.TextSize on click, saves the new ordinal under
 * "TextSize" in the default preferences and updates which size buttons are enabled.
 */
package com.mirito.xhby.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebSettings;

class TextSizeIncreaseListener implements View.OnClickListener {
	final ArticleActivity activity;

	TextSizeIncreaseListener(final ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		WebSettings.TextSize size = activity.webView.getSettings().getTextSize();
		WebSettings.TextSize[] sizes = WebSettings.TextSize.values();
		int index = size.ordinal();
		if (index < sizes.length - 1) {
			// From NORMAL, ordinal 2, this picks LARGER, ordinal 3; reaching LARGEST, ordinal 4,
			// disables the increase button below.
			index++;
			activity.webView.getSettings().setTextSize(sizes[index]);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
			prefs.edit().putInt("TextSize", index).commit();
			if (index == sizes.length - 1) {
				activity.increaseTextSizeButton.setEnabled(false);
			}
			// Any step up leaves room to go down, so decrease is always re-enabled.
			activity.decreaseTextSizeButton.setEnabled(true);
		}
	}
}
