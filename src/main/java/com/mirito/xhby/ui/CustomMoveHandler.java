/*
 * Reorders CustomActivity's items when a row is dragged, then refreshes the list and marks the
 * activity modified.
 */
package com.mirito.xhby.ui;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.model.ItemInfo;
import com.mirito.xhby.model2.OnItemMoveListener;

class CustomMoveHandler implements OnItemMoveListener {
	final CustomActivity activity;

	CustomMoveHandler(CustomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMove(int from, int to) {
		/** 跳过第一个的移动 */
		if (from == 0 || to == 0)
			return;

		try {
			// Because the item is removed before it is inserted, moving from 3 to 1 puts it at 1
			// and shifts old rows 1 and 2 down to 2 and 3.
			ItemInfo item = activity.items.get(from);
			activity.items.remove(from);
			activity.items.add(to, item);
			activity.adapter.notifyDataSetChanged();
			activity.modified = true;
		} catch (Exception e) {
			Logger.error(activity.tag, e.getMessage(), e);
		}
	}
}
