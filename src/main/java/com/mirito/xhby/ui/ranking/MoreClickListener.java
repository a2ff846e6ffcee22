/*
 * Loads the day before the last loaded one when More is tapped; nothing happens while requestDate
 * is null or shorter than eight characters.
 */
package com.mirito.xhby.ui.ranking;

import android.view.View;

import com.mirito.xhby.image.AppUtils;

class MoreClickListener implements View.OnClickListener {
    final CommentHotFragment fragment;

    MoreClickListener(CommentHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.requestDate != null && fragment.requestDate.length() >= 8) {
            String previousDate = AppUtils.previousDay(fragment.requestDate);
            fragment.loadComments(previousDate, false);
        }
    }
}
