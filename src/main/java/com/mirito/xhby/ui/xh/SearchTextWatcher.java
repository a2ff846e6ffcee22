/*
 * Watches the fragment's search box and clears any error shown on it after every change to its
 * text; the other two callbacks do nothing.
 */
package com.mirito.xhby.ui.xh;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the search box's error once the user types.
 */
class SearchTextWatcher implements TextWatcher {
	final FragmentWorkSearch fragment;

	SearchTextWatcher(FragmentWorkSearch fragment) {
		this.fragment = fragment;
	}

	public void afterTextChanged(Editable s) {
		fragment.searchText.setError(null);
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
