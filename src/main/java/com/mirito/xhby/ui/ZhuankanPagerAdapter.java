/*
 * Pages the paper selector, one GridView per entry in rbIds, each filled from
 * ZhuankanActivity.loadPapers for its position, and handles taps on the grid cells. Page adapters
 * are tracked in the activity's gridAdapters by position, added when a page is created and removed
 * when it is destroyed. A tap on a paper of a different type than the selected one records it,
 * marks a refresh as pending and highlights the cell, and any tap on a filled cell hides the
 * selector.
 */
package com.mirito.xhby.ui;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.model.ItemInfo;

import java.util.List;

class ZhuankanPagerAdapter extends PagerAdapter implements OnItemClickListener {

	final ZhuankanActivity activity;

	ZhuankanPagerAdapter(ZhuankanActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Logger.info(ZhuankanActivity.TAG, "Tab " + position + " created");
		GridView view = (GridView) View.inflate(activity, R.layout.selector_gridview, null);
		view.setOnItemClickListener(this);
		List<ItemInfo> sources = ZhuankanActivity.loadPapers(position);
		// When loadPapers returns null the page is still added, but its grid has no adapter and no
		// gridAdapters entry.
		if (sources != null) {
			ZhuankanPageGridAdapter adapter = new ZhuankanPageGridAdapter(this, sources);
			// gridAdapters is created on first use and keyed by page position. destroyItem removes
			// that same key.
			if (activity.gridAdapters == null) {
				activity.gridAdapters = new SparseArray<BaseAdapter>();
			}
			activity.gridAdapters.put(position, adapter);
			view.setAdapter(adapter);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		if (activity.gridAdapters != null) {
			activity.gridAdapters.delete(position);
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the GridView itself as the page key, so an identity check is
		// enough.
		return view == object;
	}

	@Override
	public int getCount() {
		return ZhuankanActivity.rbIds.length;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ItemInfo info = (ItemInfo) parent.getItemAtPosition(position);
		// Blank cells give null and are ignored.
		if (info != null) {
			// Nothing changes while no paper is selected yet or when the same type is tapped
			// again, but the selector is still hidden.
			if (activity.selectedPaper != null && !activity.selectedPaper.getType().equals(info.getType())) {
				activity.pendingRefresh = true;
				activity.selectedPaper = info;
				activity.setSelectedView(view);
			}
			activity.hideSelector();
		}
	}
}
