/*
 * Builds each page on demand from the activity's item views. Page p covers papers p*pageSize up
 * to, but not including, (p+1)*pageSize, clipped to the size of the list. The adapter also handles
 * icon taps, reading the paper index back from the image's tag.
 */
package com.mirito.xhby.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mirito.xhby.R;

/**
 * Pages of paper icons, two a row and pageSize a page; tapping an enabled icon picks that paper
 * and closes the selector, which then opens it.
 */
class NewspaperPagerAdapter extends PagerAdapter implements View.OnClickListener {
	final NewspaperActivity activity;

	NewspaperPagerAdapter(NewspaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.pageCount;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LinearLayout page = new LinearLayout(activity);
		page.setOrientation(LinearLayout.VERTICAL);
		LinearLayout row = null;
		int start = position * NewspaperActivity.pageSize;
		for (int i = start; i < activity.papers.size() && i < start + NewspaperActivity.pageSize; i++) {
			View item = activity.getItemView(i);
			// A view from getItemView may still belong to a page built earlier. Android allows a
			// view only one parent, so addView would throw unless the view is detached first.
			if (item.getParent() != null) {
				((ViewGroup) item.getParent()).removeView(item);
			}
			View image = item.findViewById(R.id.image);
			image.setTag(i);
			image.setOnClickListener(this);
			// A new row starts at each even offset within the page. For example, with pageSize 6,
			// page 1 puts papers 6 and 7 in its first row and 8 and 9 in its second.
			if ((i - start) % 2 == 0) {
				row = new LinearLayout(activity);
				page.addView(row);
			}
			row.addView(item, new LinearLayout.LayoutParams(0, activity.getResources().getDimensionPixelSize(R.dimen.bz_height), 1));
		}
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void onClick(View v) {
		activity.selectPage((Integer) v.getTag());
		activity.pendingActivated = true;
		activity.hideSelector();
	}
}
