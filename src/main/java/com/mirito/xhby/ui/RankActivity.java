/*
 * Shows a ranking of news items in a pull-to-refresh expandable list, with an ad view as the list
 * header and a "more" button with a progress bar as the footer. onCreate builds the views, the
 * TreeMap and the adapter, and onResume reads the "type" extra to choose the title and start the
 * first RankDataLoader. loadRanking starts later loads, either from an emptied list or with an
 * update time. The refresh, footer-click and child-click listeners are built with this activity
 * and use its package-visible fields, so those fields are the state this screen shares with them.
 */
package com.mirito.xhby.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirito.xhby.R;
import com.mirito.xhby.adapter.RankAdapter;
import com.mirito.xhby.ad.AdView;
import com.mirito.xhby.image.AppUtils;
import com.mirito.xhby.model2.PullToRefreshExpandListView;
import com.mirito.xhby.ui.ranking.ReverseStringComparator;

import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RankActivity extends Activity {

    final String tag = getClass().getSimpleName();
    ProgressBar footProgressBar;
    /**
     * Static, so every instance keys its sortedMap with the same comparator object.
     */
    static Comparator comparator = new ReverseStringComparator();
    String category = null;
    PullToRefreshExpandListView refreshList = null;
    Button moreButton;
    /**
     * onResume starts a load only while this is still null, so it decides whether returning to the
     * screen reloads.
     */
    List dataList = null;
    Map sortedMap;
    RankAdapter adapter = null;
    String title;
    int type = 0;

    RelativeLayout progressLayout = null;

    /**
     * Set in onCreate to the current time in AppUtils' compact date format.
     */
    String updateTime = null;

    AdView adView = null;

    /**
     * Built once per activity at field initialisation and reused for every click.
     */
    View.OnClickListener footClickListener = new RankFootClickListener(this);
    ExpandableListView.OnChildClickListener childClickListener = new RankChildClickListener(this);

    /**
     * Expands groups 0 to getGroupCount()-1 as the adapter reports them now, so groups added by a
     * later load need another call.
     */
    final void expandAllGroups() {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            refreshList.expandGroup(i);
        }
    }

    // 加载新闻
    public void loadRanking(String updateTime, boolean clear) {
        // A clearing load empties sortedMap, drops the adapter's child map and redraws the list
        // before the loader starts without arguments, so old rows are gone while it runs.
        // Otherwise existing rows stay and the loader gets updateTime.
        if (clear) {
            sortedMap.clear();
            adapter.setChildMap(null);
            adapter.notifyDataSetChanged(); // clear datas of list view firstly
            RankDataLoader task = new RankDataLoader(this, type);
            task.execute();
        } else {
            RankDataLoader task = new RankDataLoader(this, type);
            task.execute(updateTime);
        }
    }

    @Override
    public void onBackPressed() {
    	try {
    		// Hands the press to the hosting activity; if getParent() is null, the exception is
    		// caught and the press is ignored.
    		getParent().onBackPressed();
    	} catch (Exception e) {}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank_activity);
        Calendar calendar = Calendar.getInstance();

        refreshList = (PullToRefreshExpandListView) findViewById(R.id.rank_list);
        refreshList.setGroupIndicator(getResources().getDrawable(R.drawable.expandablelistviewselector));

        // 广告位
        adView = new AdView(RankActivity.this);
        // The header is added before setAdapter is called further down, which older ListView
        // versions require.
        refreshList.addHeaderView(adView);

        // 排名排序
        sortedMap = new TreeMap<String, List>(comparator);

        refreshList.setOnRefreshListener(new RankRefreshListener(this));

        adapter = new RankAdapter(this);

        // The footer's progress bar starts hidden, with only the "more" button showing.
        View footView = View.inflate(this, R.layout.foot_view, null);
        moreButton = (Button) footView.findViewById(R.id.foot_btn);
        moreButton.setOnClickListener(footClickListener);
        moreButton.setText(R.string.bottom_more);
        footProgressBar = (ProgressBar) footView.findViewById(R.id.foot_pb);
        footProgressBar.setVisibility(View.GONE);
        refreshList.addFooterView(footView);

        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout_rank);
        Date d = calendar.getTime();
        // Records the time of creation, for example when the screen opens.
        updateTime = AppUtils.formatCompactDate(d);

        refreshList.setAdapter(adapter);

        refreshList.setOnChildClickListener(childClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume. getExtras() must be non-null, so this activity must be started
        // with extras. Type 0 gives the hit ranking title and 1 the most-commented title; any
        // other value leaves title as it was.
        type = getIntent().getExtras().getInt("type", 0);

        TextView tv_title = (TextView) findViewById(R.id.id_main_title);
        switch (type) {
            case 0:
                title = getString(R.string.title_rank);
                break;

            case 1:
                title = getString(R.string.title_most_comment);
                break;
        }
        tv_title.setText(title);

        // The first resume triggers the load; later resumes skip it once dataList has been set.
        if (dataList == null) {
            RankDataLoader task = new RankDataLoader(this, type);
            task.execute();
        }

    }
}
