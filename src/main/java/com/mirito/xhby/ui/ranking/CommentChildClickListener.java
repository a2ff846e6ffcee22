/*
 * Opens the article behind a tapped comment in the hot-comments list. The child is resolved the
 * same way the adapter draws it: the group position gives a date key from the adapter, and that
 * key indexes the fragment's commentsByGroup map. The comment's ArticleInfo is wrapped in a
 * one-item CategoryInfo titled with the my-comments string and handed to ArticleActivity.
 */
package com.mirito.xhby.ui.ranking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.model.ArticleInfo;
import com.mirito.xhby.model.CategoryInfo;
import com.mirito.xhby.model.ItemInfo;
import com.mirito.xhby.model.ProductInfo;
import com.mirito.xhby.ui.ArticleActivity;

import java.util.ArrayList;
import java.util.List;

class CommentChildClickListener implements ExpandableListView.OnChildClickListener {

    final CommentHotFragment fragment;

    CommentChildClickListener(CommentHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {
        try {
            String group = (String) fragment.adapter.getGroup(groupPosition);
            // Reads the fragment's own map, which the adapter holds after a successful load, so
            // the positions match the rows on screen.
            List childrenInGroup = (List) fragment.commentsByGroup.get(group);
            ProductInfo item = (ProductInfo) childrenInGroup.get(childPosition);
            ArticleInfo news = item.getDetail();

            Intent intent = null;
            List data = new ArrayList();
            data.add(news);
            CategoryInfo category = new CategoryInfo();
            category.setItems(data);
            category.setTitle(fragment.getString(R.string.menu_my_comments));
            ItemInfo categoryItem = new ItemInfo();
            categoryItem.setName(fragment.getString(R.string.menu_my_comments));
            Bundle params = new Bundle();
            params.putSerializable("PAGE", category);
            params.putSerializable("CATEGORY", categoryItem);
            // CHILD is an index into the PAGE item list, so 0 selects the single wrapped article.
            params.putInt("CHILD", 0);
            intent = new Intent(fragment.getActivity(), ArticleActivity.class);
            intent.putExtras(params);
            fragment.startActivity(intent);
        } catch (Exception e) {
            Logger.error(fragment.tag, e.getMessage(), e);
        }
        // Returns true even after a failure, so the click always counts as handled.
        return true;
    }
}
