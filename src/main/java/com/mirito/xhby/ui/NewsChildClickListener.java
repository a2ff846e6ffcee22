/*
 * Opens ArticleActivity for a tapped child of the grouped news list. The whole group is passed as
 * PAGE, the child's index as CHILD, and the paper type as CATEGORY.
 */
package com.mirito.xhby.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.model.CategoryInfo;

/**
 * 点击子项
 */
class NewsChildClickListener implements ExpandableListView.OnChildClickListener {

        final NewsActivity activity;

        NewsChildClickListener(NewsActivity activity) {
                this.activity = activity;
        }

        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                try {
                        // The cast assumes that every entry in groups is a CategoryInfo. A bad
                        // cast or a bad index is caught below and logged.
                        CategoryInfo page = (CategoryInfo) this.activity.groups.get(groupPosition);
                        // 传递参数
                        Bundle bundle = new Bundle();
                        bundle.putInt("CHILD", childPosition);
                        bundle.putSerializable("PAGE", page);
                        bundle.putSerializable("CATEGORY", this.activity.paperType);
                        Intent intent = new Intent();
                        intent.setClass(this.activity, ArticleActivity.class);
                        intent.putExtras(bundle);
                        this.activity.startActivity(intent);
                } catch (Exception e) {
                        Logger.error(this.activity.TAG, e.getMessage(), e);
                }
                // Returning true marks the click as handled, even when opening the article failed.
                return true;
        }
}
