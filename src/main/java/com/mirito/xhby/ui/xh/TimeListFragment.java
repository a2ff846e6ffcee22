/*
 * Feeds the base work list with the general work list sorted by the "Time" key. A failed request
 * is logged and yields null.
 */
package com.mirito.xhby.ui.xh;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.data.ApiClient;

import java.util.List;

public class TimeListFragment extends BaseWorkListFragment {

	@Override
	public List fetchPage(int page) {
		List result = null;
		try {
			result = ApiClient.getActivityWorkList(10000002, page, getPageSize(), "Time");			
		} catch (Exception e) {
			Logger.error(TAG, "", e);
		}
		return result;
	}
}
