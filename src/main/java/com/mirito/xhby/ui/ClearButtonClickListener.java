package com.mirito.xhby.ui;

import android.view.View;

import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.data.AppDataInitializer;
import com.mirito.xhby.image.PrefUtils;
import com.mirito.xhby.model.ItemInfo;

/**
 * Marks every shown paper of the list read at its newest server date, then clears the "new" marks.
 */
class ClearButtonClickListener implements View.OnClickListener {
	final NewspaperActivity activity;

	ClearButtonClickListener(NewspaperActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		for (Object o : activity.papers) {
			String type = ((ItemInfo) o).getType();
			String server = PrefUtils.getServerString(activity, type);
			// Papers with no saved server date are skipped, so their read date stays as it was.
			if (StringUtils.isNotEmpty(server)) {
				AppDataInitializer.updateLastRead(type, server);
			}
		}
		// Runs after every read date is updated, so the marks are redrawn once, against the new
		// state.
		activity.refreshNewMarkers();
	}
}
