/*
 * Base for the flat comment lists in the ranking pager. The BaseListFragment superclass asks for
 * the first page and for further pages, and this class turns both requests into queryComments
 * calls that subclasses implement.
 */
package com.mirito.xhby.ui.ranking;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.mirito.xhby.model.ProductInfo;
import com.mirito.xhby.model2.BaseListFragment;

import java.util.List;

/**
 * 排行榜 基类
 * 
 */
public abstract class RankingListFragment extends BaseListFragment {

    private CommentAdapter adapter;
    String title;

    @Override
    public List loadInitialData() {
        // "0" requests the first page.
        return queryComments("0");
    }

    public abstract List queryComments(String pageIndex);

    @Override
    public List loadMoreData() {
        List data = null;
        // The next page is keyed by the code of the last item shown; when there is no last item,
        // null is returned, meaning no more data.
        ProductInfo lastItem = (ProductInfo) getLastItem();
        if (lastItem == null) {
            data = null;
        } else {
            String pageIndex = lastItem.getCode();
            data = queryComments(pageIndex);
        }
        return data;
    }

    @Override
    public ArrayAdapter createAdapter() {
        // Built only once, so the source flags are read only at first creation.
        if (adapter == null) {
            adapter = new CommentAdapter(getActivity());
            adapter.setShowSource(isSourceShown());
            adapter.setShowSourceHtml(isSourceHtmlShown());
        }
        return adapter;
    }

    public boolean isSourceShown() {
        return false;
    }

    /**
     * By default, rows show the article title as HTML rather than the plain content.
     */
    public boolean isSourceHtmlShown() {
        return true;
    }

    @Override
    public void onViewsReady(View view, ListView listView, Button btnMore) {
        super.onViewsReady(view, listView, btnMore);

        listView.setOnItemClickListener(new ItemClickListener(this));

    }

    public void setTitle(String title) {
        this.title = title;
    }

}
