/*
 * Keeps the radio tabs of CommentRankingActivity in step with swipes. Each selected page checks
 * its matching tab: page 0 likes, 1 latest, 2 mine. Other positions are ignored, and the scroll
 * callbacks do nothing.
 */
package com.mirito.xhby.ui.ranking;

import android.support.v4.view.ViewPager;

import com.ixnelio.framework.log.Logger;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final CommentRankingActivity activity;

    PageChangeListener(CommentRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Logger.debug(activity.tag, String.valueOf(position));
        switch (position) {
        case 0:
            activity.likesTab.setChecked(true);
            break;
        case 1:
            activity.latestTab.setChecked(true);
            break;
        case 2:
            activity.mineTab.setChecked(true);
            break;
        }
    }
}
