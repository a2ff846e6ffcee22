/*
 * Opens the article behind a tapped row in a ranking list fragment. The row's ProductInfo detail
 * is wrapped in a one-item CategoryInfo named after the fragment's title. It is passed to
 * ArticleActivity under the same PAGE, CATEGORY and CHILD keys that CommentChildClickListener
 * uses.
 */
package com.mirito.xhby.ui.ranking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixnelio.framework.log.Logger;
import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.model.ArticleInfo;
import com.mirito.xhby.model.CategoryInfo;
import com.mirito.xhby.model.ItemInfo;
import com.mirito.xhby.model.ProductInfo;
import com.mirito.xhby.ui.ArticleActivity;

import java.util.ArrayList;
import java.util.List;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final RankingListFragment fragment;

    ItemClickListener(RankingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            ProductInfo item = (ProductInfo) parent.getItemAtPosition(position);
            ArticleInfo news = item.getDetail();
            // A row whose article id is empty opens nothing.
            if (!StringUtils.isEmpty(news.getId())) {
                Intent intent = null;
                CategoryInfo category = null;
                List data = new ArrayList();
                data.add(news);
                category = new CategoryInfo();
                category.setItems(data);
                // Each ranking list uses its own title for the title and name.
                category.setTitle(fragment.title);
                ItemInfo categoryItem = new ItemInfo();
                categoryItem.setName(fragment.title);
                Bundle params = new Bundle();
                params.putSerializable("PAGE", category);
                params.putSerializable("CATEGORY", categoryItem);
                // 0 is the index of the single article in the PAGE item list.
                params.putInt("CHILD", 0);
                intent = new Intent(fragment.getActivity(), ArticleActivity.class);
                intent.putExtras(params);
                fragment.startActivity(intent);
            }
        } catch (Exception e) {
            // Any exception, including one from a row without a detail, is only logged.
            Logger.error(fragment.TAG, e.getMessage(), e);
        }
    }
}
