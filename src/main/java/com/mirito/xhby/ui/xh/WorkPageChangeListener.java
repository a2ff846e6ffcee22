/*
 * On each page selection, reads the matching ChannelInfo from the activity's works list and fills
 * the detail and vote labels from it; scroll callbacks are ignored.
 */
package com.mirito.xhby.ui.xh;

import android.support.v4.view.ViewPager;

import com.mirito.xhby.R;
import com.mirito.xhby.model.ChannelInfo;

/**
 * Shows the details and the vote count of the work swiped to.
 */
class WorkPageChangeListener implements ViewPager.OnPageChangeListener {
	final WorkDetailActivity activity;

	WorkPageChangeListener(WorkDetailActivity activity) {
		this.activity = activity;
	}

	public void onPageSelected(int position) {
		// The pager's positions must match the indexes of the works list.
		ChannelInfo work = (ChannelInfo) activity.works.get(position);
		// The detail string receives id, description, code and name, in that order.
		activity.detailText.setText(String.format(activity.getString(R.string.text_work_detail),
				work.getId(), work.getDescription(), work.getCode(), work.getName()));
		activity.voteText.setText(String.format(activity.getString(R.string.text_vote_num), work.getOrder()));
	}

	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
