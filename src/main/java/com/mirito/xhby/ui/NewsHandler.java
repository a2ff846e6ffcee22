/*
 * Unpacks the three-element array sent by PaperLoadRunnable: element 0 is the date, element 1 the
 * section list, element 2 the comment counts. The loading flag and the pull-to-refresh state are
 * reset for every message. Only a non-null section list replaces the issue on screen.
 */
package com.mirito.xhby.ui;

import android.os.Handler;
import android.os.Message;

import com.mirito.xhby.R;
import com.mirito.xhby.ad.AdPosition;
import com.mirito.xhby.ad.AdUrls;
import com.mirito.xhby.ad.DisplayType;
import com.mirito.xhby.data.AppDataInitializer;
import com.mirito.xhby.image.AppUtils;
import com.mirito.xhby.image.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * Shows on the UI thread what a PaperLoadRunnable loaded: {date, groups, counts}. A failed load
 * keeps the issue shown before.
 */
class NewsHandler extends Handler {
	final NewsActivity activity;

	NewsHandler(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Object[] result = (Object[]) msg.obj;
		List groups = (List) result[1];
		activity.isLoading = false;
		activity.groupList.onRefreshComplete();
		if (groups != null) {
			activity.dateText = (String) result[0];
			activity.groups = groups;
			// The counts can be null here even when the groups loaded, because PaperLoadRunnable
			// fetches them separately and ignores a failure there.
			activity.adapter.setCommentCounts((Map) result[2]);
			activity.showGroups();
			activity.removeEmptyGroups();
			activity.expandAll();
			activity.listExpanded = true;
			activity.foldButton.setEnabled(true);
			activity.photoButton.setEnabled(true);
			AppDataInitializer.updateLastRead(activity.paperCode, activity.dateText);
			activity.headerAdView.setAdid(AdUrls.getAdId(activity.paperCode, AdPosition.LIST));
			activity.headerAdView.setDisplayType(DisplayType.ONCE_OR_LOOP);
			activity.headerAdView.loadAd();
		} else {
			ToastUtil.show(activity.getString(R.string.message_error_getdata));
		}
		// On failure, dateText still holds the previously shown issue's date, so the status line
		// matches what is on screen. It stays null only if no load has ever succeeded.
		if (activity.dateText != null) {
			activity.dateStatusText.setText(AppUtils.formatYearMonthDayWeek(activity.dateText));
		}
		activity.dateStatusText.setClickable(true);
	}
}
