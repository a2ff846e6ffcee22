/*
 * Shared list fragment for work lists. Subclasses supply fetchPage, and this class keeps every
 * loaded row in works so that a tapped row can open WorkDetailActivity with the whole list and its
 * index.
 */
package com.mirito.xhby.ui.xh;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.model.ChannelInfo;
import com.mirito.xhby.model2.BaseListFragment;

import java.util.List;

public abstract class BaseWorkListFragment extends BaseListFragment {
	private WorkAdapter adapter;
	private List works = null;
	
	@Override
	public List loadInitialData() {
		// The first page is requested as 0, and its list becomes the cache that later pages append
		// to.
		works = fetchPage(0);
		return works;
	}
	
	@Override
	public List loadMoreData() {
		List result = null;
		// The next page key is the id of the last shown item, not a page count. With no last item,
		// nothing is fetched and null is returned.
		ChannelInfo work = (ChannelInfo) getLastItem();
		if (work != null) {
			result = fetchPage(work.getId());
			// Appending only when both lists exist means a failed first load leaves works null,
			// and later pages are not cached.
			if (works != null && result != null) {
				works.addAll(result);
			}
		}
		
		return result;
	}
	
	@Override
	public ArrayAdapter createAdapter() {
		// The adapter is built once and the same instance is returned on later calls.
		if (adapter == null) {
			adapter = new WorkAdapter(getActivity());
		}
		return adapter;
	}
	
	@Override
	public void onListItemClick(AdapterView arg0, View arg1, int position, long arg3) {
		super.onListItemClick(arg0, arg1, position, arg3);
		try {
			Intent intent = new Intent(getActivity(), WorkDetailActivity.class);
			WorkListArgs args = new WorkListArgs();
			args.works = works;
			// The adapter position is shifted down by one before it is passed to the detail screen
			// as an index into works.
			args.position = position -1;
			intent.putExtra("works", args);
			startActivity(intent);
		} catch (Exception e) {
			Logger.error(TAG, "", e);
		}
	}
	
	public abstract List fetchPage(int page);
}
