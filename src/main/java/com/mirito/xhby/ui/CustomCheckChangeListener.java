/*
 * Writes a checkbox toggle straight into the ItemInfo stored as the box's tag, then flags the
 * CustomActivity as modified; the adapter must set that tag before the box can change.
 */
package com.mirito.xhby.ui;

import android.widget.CompoundButton;

import com.mirito.xhby.model.ItemInfo;

class CustomCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final CustomNewspaperAdapter adapter;

	CustomCheckChangeListener(CustomNewspaperAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		ItemInfo item = (ItemInfo) buttonView.getTag();
		item.setVisible(isChecked);
		adapter.activity.modified = true;
	}
}
