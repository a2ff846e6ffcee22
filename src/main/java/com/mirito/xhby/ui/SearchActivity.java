/*
 * Runs searches and lists their results, with an ad header and a "more" footer. handleSearchIntent
 * resets the paging state and starts a SearchTask for the query. It runs from onCreate for the
 * first intent and from onNewIntent for later searches, so one instance serves repeated queries.
 * The footer, the results and the paging fields are package-visible for SearchTask and the
 * listener classes built with this activity.
 */
package com.mirito.xhby.ui;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.adapter.SearchAdapter;
import com.mirito.xhby.ad.AdPosition;
import com.mirito.xhby.ad.AdUrls;
import com.mirito.xhby.ad.AdView;
import com.mirito.xhby.ad.DisplayType;

import java.util.List;

public class SearchActivity extends BaseActivity {
    final String tag = getClass().getSimpleName();

    SearchAdapter searchAdapter;
    String query;
    Button moreButton;
    ProgressBar footProgressBar;
    List results = null;
    private ListView resultList;
    /**
     * Page size fixed at 10. page counts from 1 and goes back to 1 for each new search.
     */
    final int pageSize = 10;
    int page = 1;
    private AdView adView;

    public SearchActivity() {

    }

    View.OnClickListener footClickListener = new SearchFootClickListener(this);
    AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(this);

    private void handleSearchIntent(Intent intent) {
        // Reset happens before the action check, so any incoming intent clears results and page.
        // Only ACTION_SEARCH replaces query and starts a task; other actions keep the previous
        // query.
        results = null;
        page = 1;
        String intentAction = intent.getAction();
        if (Intent.ACTION_SEARCH.equals(intentAction)) {
            query = intent.getStringExtra(SearchManager.QUERY);
            Logger.debug(tag, "搜索关键词:" + query);
            new SearchTask(this).execute(query);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.search_result);
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.hint_search_result));
        Logger.debug("", ">>>onCreate<<<");

        resultList = (ListView) findViewById(R.id.serachList);
        searchAdapter = new SearchAdapter(this, resultList);

        adView = new AdView(this);
        resultList.addHeaderView(adView);
        if (adView != null) {
            // The ad id is looked up for the list position, and the ad then loads inside the
            // header.
            adView.setAdid(AdUrls.getAdId("jsxw", AdPosition.LIST));
            adView.setDisplayType(DisplayType.ONCE_OR_LOOP);
            adView.loadAd();
        }

        View footView = LayoutInflater.from(this).inflate(
                R.layout.foot_view, null);
        moreButton = (Button) footView.findViewById(R.id.foot_btn);
        footProgressBar = (ProgressBar) footView.findViewById(R.id.foot_pb);
        moreButton.setText(getString(R.string.bottom_more));
        moreButton.setOnClickListener(footClickListener);
        resultList.addFooterView(footView);

        // The adapter is set after the header and footer are added, as older ListView versions
        // require.
        resultList.setAdapter(searchAdapter);
        resultList.setOnItemClickListener(itemClickListener);
        handleSearchIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(tag, "-------在本页面执行搜索---------");
        // The new intent is passed in directly, because getIntent() still returns the one that
        // started the activity.
        handleSearchIntent(intent);

    }

    @Override
    public boolean onSearchRequested() {
        Logger.debug("", ">>>onSearchRequested<<<");
        return super.onSearchRequested();
    }
}
