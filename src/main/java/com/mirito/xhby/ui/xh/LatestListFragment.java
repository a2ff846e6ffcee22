package com.mirito.xhby.ui.xh;

import com.mirito.xhby.data.ApiClient;

import java.util.List;

public class LatestListFragment extends BaseWorkListFragment {

	@Override
	public List fetchPage(int page) {
		List result = null;
		try {
			result = ApiClient.getActivityMyVoteList(10000002, page, getPageSize());			
		} catch (Exception e) {
		}
		return result;
	}
}
