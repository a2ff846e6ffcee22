/*
 * Opens a tapped comment's article in ArticleActivity, as a one-article page under a comments
 * category keyed "wdpl". Taps are ignored while a CommentsLoadTask has the activity's isLoading
 * flag set. Any exception raised while building or starting the intent is logged and the tap does
 * nothing.
 */
package com.mirito.xhby.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixnelio.framework.log.Logger;
import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.R;
import com.mirito.xhby.model.ArticleInfo;
import com.mirito.xhby.model.CategoryInfo;
import com.mirito.xhby.model.ItemInfo;
import com.mirito.xhby.model.ProductInfo;

import java.util.ArrayList;
import java.util.List;

class MyCommentsItemClickListener implements AdapterView.OnItemClickListener {
        final MyCommentsActivity activity;

        MyCommentsItemClickListener(MyCommentsActivity activity) {
                this.activity = activity;
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!this.activity.isLoading)
                        try {
                                // The cast and the getDetail call both sit inside the try, so an
                                // item that is not a ProductInfo, or a null detail, is only
                                // logged.
                                ProductInfo item = (ProductInfo) parent.getItemAtPosition(position);
                                ArticleInfo ai = item.getDetail();
                                // A comment whose article has an empty id opens nothing.
                                if (!StringUtils.isEmpty(ai.getId())) {
                                        CategoryInfo page = new CategoryInfo();
                                        // The page holds only this one article, and unlike the
                                        // news listeners, no CHILD index is put in the bundle.
                                        List<ArticleInfo> items = new ArrayList<ArticleInfo>();
                                        items.add(ai);
                                        page.setItems(items);
                                        page.setTitle(this.activity.getString(R.string.title_comments));
                                        // The category uses the same "wdpl" key that
                                        // CommentsLoadTask passes for its ad id.
                                        ItemInfo category = new ItemInfo("wdpl", this.activity.getString(R.string.title_comments));
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("PAGE", page);
                                        bundle.putSerializable("CATEGORY", category);
                                        Intent intent = new Intent(this.activity, ArticleActivity.class);
                                        intent.putExtras(bundle);
                                        this.activity.startActivity(intent);
                                }
                        } catch (Exception e) {
                                Logger.error(MyCommentsActivity.TAG, e.getMessage(), e);
                        }
        }
}
