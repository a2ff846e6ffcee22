/*
 * On click, trims the search field into FragmentWorkSearch's static searchKeyword. An empty value
 * marks the field with an error; otherwise the search list refreshes.
 */
package com.mirito.xhby.ui.xh;

import android.view.View;

class SearchClickListener implements View.OnClickListener{
	final FragmentWorkSearch fragment;
	
	SearchClickListener(FragmentWorkSearch fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentWorkSearch.searchKeyword = fragment.searchText.getText().toString().trim();
		if (FragmentWorkSearch.searchKeyword == null
				|| FragmentWorkSearch.searchKeyword.length() == 0) {
			fragment.searchText.setError("");
		} else {
			fragment.searchList.refresh();
		}
	}
}
