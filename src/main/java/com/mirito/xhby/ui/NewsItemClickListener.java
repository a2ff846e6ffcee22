/*
 * Opens ArticleActivity for a tapped photo entry. The activity's photoEntries list is wrapped in a
 * page titled with the photo button's label. CHILD is the tapped position, so the grid's positions
 * must match the order of photoEntries.
 */
package com.mirito.xhby.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mirito.xhby.R;
import com.mirito.xhby.model.CategoryInfo;

class NewsItemClickListener implements AdapterView.OnItemClickListener {

        final NewsActivity activity;

        NewsItemClickListener(NewsActivity activity) {
                this.activity = activity;
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, ArticleActivity.class);
                // 传递参数
                Bundle bundle = new Bundle();
                bundle.putInt("CHILD", position);
                CategoryInfo page = new CategoryInfo();
                page.setTitle(activity.getString(R.string.btn_photo));
                page.setItems(activity.photoEntries);
                bundle.putSerializable("PAGE", page);
                // The category is the news screen's current paper type, the same as the list
                // listeners pass.
                bundle.putSerializable("CATEGORY", activity.paperType);
                intent.putExtras(bundle);
                activity.startActivity(intent);
        }
}
