/*
 * Moves the pager to the page chosen in the popup list and closes the popup; the index is stored
 * so the chooser reopens on it.
 */
package com.mirito.xhby.ui.layout;

import android.view.View;
import android.widget.AdapterView;

class PageItemClickListener implements AdapterView.OnItemClickListener {
    final PageLayoutActivity activity;
    PageItemClickListener(PageLayoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.pagePopup.dismiss();
        // pager is static on PageLayoutActivity, so it is reached through the class.
        PageLayoutActivity.pager.setCurrentItem(position);
        activity.selectedIndex = position;
    }
};
