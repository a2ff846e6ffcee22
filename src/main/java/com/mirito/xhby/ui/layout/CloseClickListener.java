/*
 * Click handler that closes the page-layout screen by finishing the activity it was given; no
 * other state is touched.
 */
package com.mirito.xhby.ui.layout;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PageLayoutActivity activity;
    CloseClickListener(PageLayoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }

};
