/*
 * Supplies pages to the base work list by asking ApiClient for the user's works with status
 * argument 2.
 */
package com.mirito.xhby.ui.xh;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.data.ApiClient;

import java.util.List;

public class RejectedWorkListFragment extends BaseWorkListFragment {

	private final String tag = getClass().getSimpleName();
	
	@Override
	public List fetchPage(int page) {
		List result = null;
		// Exceptions are logged under this class's simple name, and null is returned.
		try {
			result = ApiClient.getActivityMyWorkList(10000002, page, getPageSize(),
					2);			
		} catch (Exception e) {
			Logger.error(tag, "", e);
		}
		return result;
	}
}
