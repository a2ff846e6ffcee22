/*
 * Shows the live-news screen: a pull-to-refresh list of articles titled from a string resource,
 * with an ad header, a top-news pager header and a load-more footer. onCreate builds the views and
 * immediately starts two background tasks, one for the article list and one for top news. Those
 * tasks and the more, item, refresh and page listeners each receive this activity and read or
 * write its package-visible fields, such as dataList and topNewsList. Back presses are passed to
 * the parent activity.
 */
package com.mirito.xhby.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirito.xhby.R;
import com.mirito.xhby.adapter.NewsListAdapter;
import com.mirito.xhby.adapter.TopNewsListener;
import com.mirito.xhby.adapter.TopNewsPagerAdapter;
import com.mirito.xhby.ad.AdView;
import com.mirito.xhby.model.ArticleInfo;
import com.mirito.xhby.model2.PullToRefreshListView;
import com.mirito.xhby.model.UIPictureView;

import java.util.List;

public class LiveNewsActivity extends Activity {
  
  final String TAG = getClass().getSimpleName();
  NewsListAdapter adapter;
  PullToRefreshListView listView;
  List dataList = null;
  View progressLayout;
  Button footButton;
  ProgressBar footProgress;
  AdView adView;
  View topnewsContainer;
  ViewPager topnewsViewPager;
  UIPictureView indexViewer;
  
  /**
   * Set to true in onCreate after the views exist and before the loading tasks start.
   */
  boolean started = false;
  List topNewsList = null;
  TopNewsPagerAdapter topNewsAdapter = null;
  
  View.OnClickListener moreClickListener = new LiveNewsMoreClickListener(this);
  AdapterView.OnItemClickListener itemClickListener = new LiveNewsItemClickListener(this);
  TopNewsListener topNewsListener = new LiveNewsTopNewsListener(this);
  
  /**
   * Gives the id of the last article in the list as an int, or 0 for a null or empty list. For
   * example, a last ArticleInfo with id "88" yields 88. Elements must be ArticleInfo objects with
   * numeric ids.
   */
  final int getLastId(List datalist) {
    if(datalist == null || datalist.size() == 0)  {
      return 0;
    } else {
      ArticleInfo info = (ArticleInfo) datalist.get(datalist.size()-1);
      return Integer.parseInt(info.getId());
    }
  }
  
  private void initViews() {
    ((TextView)findViewById(R.id.id_main_title)).setText(getString(R.string.title_livenews));
    
    listView = (PullToRefreshListView) findViewById(R.id.live_list);
    // The adapter is created early but attached only at the end of initViews, after every header
    // and footer has been added.
    adapter = new NewsListAdapter(this, listView);
    
    View footView = LayoutInflater.from(this).inflate(R.layout.foot_view, null);
    footButton = (Button) footView.findViewById(R.id.foot_btn);
    progressLayout = findViewById(R.id.progressLayout2);
    footProgress = (ProgressBar) footView.findViewById(R.id.foot_pb);
    footProgress.setVisibility(View.GONE);
    footButton.setText(getString(R.string.bottom_more));
    footButton.setOnClickListener(moreClickListener);
    
    adView = new AdView(this);

    // The ad header goes first, so it appears above the top-news header added below.
    listView.addHeaderView(adView);
    listView.addFooterView(footView);
    listView.setOnItemClickListener(itemClickListener);
    listView.setOnRefreshListener(new LiveNewsRefreshListener(this));
    
    View topnews = View.inflate(this, R.layout.topnews_view, null);
    topnewsContainer = topnews.findViewById(R.id.topnews_container);
    // The top-news container and its banner start GONE, so the header takes no space at first.
    topnewsContainer.setVisibility(View.GONE);
    topnewsContainer.findViewById(R.id.topnews_banner).setVisibility(View.GONE);
    
    listView.addHeaderView(topnews);
    topNewsAdapter = new TopNewsPagerAdapter(this);
    topNewsAdapter.setListener(topNewsListener);
    topnewsViewPager = (ViewPager) topnewsContainer.findViewById(R.id.topnews_viewpager);
    topnewsViewPager.setOnPageChangeListener(new LiveNewsPageChangeListener(this));
    indexViewer = (UIPictureView) topnewsContainer.findViewById(R.id.topnews_indexviewer);
    
    // The adapter is attached after all headers and the footer, which older ListView versions
    // require.
    listView.setAdapter(adapter);
  }
  
  @Override
  public void onBackPressed() {
    // If getParent() returns null, the resulting exception is caught and the press has no effect.
    try {
      getParent().onBackPressed();
    } catch (Exception e) {
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.live_news_listview);
    super.onCreate(savedInstanceState);
    initViews();
    started = true;
    // The list task receives "0", the same value getLastId yields for an empty list.
    new LiveNewsLoadNewsTask(this, true).execute("0");
    new LiveNewsLoadTopNewsTask(this).execute();
  }
}
