/*
 * Opens the page chooser with the current page marked: the adapter gets the selected index and is
 * refreshed before the popup is shown.
 */
package com.mirito.xhby.ui.layout;

import android.view.View;

class ShowPageChooserClickListener implements View.OnClickListener {
    final PageLayoutActivity activity;
    ShowPageChooserClickListener(PageLayoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.pageAdapter.setSelected(activity.selectedIndex);
        activity.pageAdapter.notifyDataSetChanged();
        activity.showPageChooser(0, 0);
    }

};
