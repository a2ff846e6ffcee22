/*
 * Keeps the page-layout header in step with the pager. Each newly selected page sets the title
 * text and the activity's selectedIndex, which the page chooser later marks.
 */
package com.mirito.xhby.ui.layout;

import android.support.v4.view.ViewPager;

import com.mirito.xhby.model.ShareInfo;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final PageListTask task;
    PageChangeListener(PageListTask task) {
        this.task = task;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (task.activity.pages != null) {
            // The title is the page's ShareInfo imageUrl with the character 第 removed; when pages
            // is null, only the index is updated.
            String title = ((ShareInfo) task.activity.pages.get(position)).getImageUrl().replace("第", "");
            task.activity.titleText.setText(title);
        }
        task.activity.selectedIndex = position;
    }
}
