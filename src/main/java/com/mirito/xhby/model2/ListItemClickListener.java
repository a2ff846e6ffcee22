/*
 * Passes each list item click, with parent, view, position and id unchanged, to the host
 * fragment's overridable onListItemClick hook.
 */
package com.mirito.xhby.model2;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {

	final BaseListFragment host;

	ListItemClickListener(BaseListFragment host) {
		this.host = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		host.onListItemClick(parent, view, position, id);
	}
}
