/*
 * Shows a pull-to-refresh list of news articles for one channel, chosen by the "type" extra of the
 * launching intent. The list has an ad header, a top-news pager header and a load-more footer.
 * onCreate reads the extras, builds the views in initViews and then calls loadData, which starts
 * the background tasks. Those tasks and the refresh, more, page and click listeners all receive
 * this activity and work through its package-visible fields. All loading is skipped when the
 * intent has no type, and the top-news request also needs a "topnews_id" extra.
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

public class KanJiangsuContentActivity extends Activity {
  public static final String TAG = KanJiangsuContentActivity.class.getSimpleName();
  
  NewsListAdapter adapter;
  AdView adView;

  PullToRefreshListView listView;
  View progressLayout;
  Button footButton;
  ProgressBar footProgress;
  View topnewsContainer;
  ViewPager topnewsViewPager;
  UIPictureView indexViewer;

  /**
   * Channel id from the "type" extra; -1 means the extra was absent, and loadData then starts no
   * task at all.
   */
  int type;
  private TextView titleView;
  
  /**
   * Articles currently backing the list; getLastId reads its last element.
   */
  List dataList = null;
  List topNewsList = null;
  TopNewsPagerAdapter topNewsAdapter = null;
  /**
   * Id from the "topnews_id" extra; -1 suppresses only the top-news task, not the article list.
   */
  private int topnewsId;

  /**
   * Built at field initialisation so they already exist when initViews attaches them.
   */
  AdapterView.OnItemClickListener itemClickListener = new KanJiangItemClickListener(this);
  TopNewsListener topNewsListener = new KanJiangTopNewsListener(this);
  
  /**
   * Returns the id of the last article in the list, parsed as an int, or 0 for a null or empty
   * list. For example, a list whose last ArticleInfo has id "1523" gives 1523. Every element must
   * be an ArticleInfo whose id is a decimal number.
   */
  int getLastId ( List datalist ) {
    if ( datalist == null || datalist.size() == 0 )  {
      return 0;
    } else {
      ArticleInfo info = (ArticleInfo) datalist.get(datalist.size()-1);
      return Integer.parseInt(info.getId());
    }
  }

  private void initViews () {
    adView = new AdView(this);

    listView = (PullToRefreshListView) findViewById(R.id.live_list);
    listView.setOnItemClickListener(itemClickListener);
    listView.setOnRefreshListener(new KanJiangRefreshListener(this));
    // The list starts invisible; because initViews runs before loadData, it is hidden while the
    // first requests are in flight.
    listView.setVisibility(View.INVISIBLE);

    progressLayout = findViewById(R.id.progressLayout2);

    // Inflated with no parent because addFooterView attaches it to the list.
    View footView = LayoutInflater.from(this).inflate(R.layout.foot_view, null);

    footButton = (Button) footView.findViewById(R.id.foot_btn);
    footButton.setOnClickListener(new KanJiangMoreClickListener(this));
    footProgress = (ProgressBar) footView.findViewById(R.id.foot_pb);
    footProgress.setVisibility(View.GONE);
    
    // The ad header is added before the top-news header, so it sits above it in the list.
    if(null != adView) {
      listView.addHeaderView(adView);
    }
    
    listView.addFooterView(footView); 

    adapter = new NewsListAdapter(this, listView);
    
    
    View topnews = View.inflate(this, R.layout.topnews_view, null);
    topnewsContainer = topnews.findViewById(R.id.topnews_container);
    // Both the container and its banner start GONE, so the header takes no space until something
    // makes them visible.
    topnewsContainer.setVisibility(View.GONE);
    topnewsContainer.findViewById(R.id.topnews_banner).setVisibility(View.GONE);
    listView.addHeaderView(topnews);
    topNewsAdapter = new TopNewsPagerAdapter(this);
    topNewsAdapter.setListener(topNewsListener);


    topnewsViewPager = (ViewPager) topnewsContainer.findViewById(R.id.topnews_viewpager);
    topnewsViewPager.setOnPageChangeListener(new KanJiangPageChangeListener(this));

    indexViewer = (UIPictureView) topnewsContainer.findViewById(R.id.topnews_indexviewer);

    
    // Set last because headers and footers must be added to a ListView before its adapter on older
    // Android versions.
    listView.setAdapter(adapter);
  }
  
  
  final void loadData () {
    if(type!=-1){
      // The 0 passed here is the same value getLastId returns for an empty list.
      new KanJiangLoadNewsTask(this, true, 10, 0, type).execute();
      if(topnewsId!=-1) {
        new KanJiangLoadTopNewsTask(this, topnewsId).execute();
      }
    }
  }
  

  public void setTitleText ( String title ) {
    // titleView comes from findViewById in onCreate and is null if the layout has no such view.
    if (titleView != null) {
      titleView.setText(title);
    }
  }

  @Override
  public void onBackPressed() {
    // When embedded in a parent activity, the press goes to the parent; a standalone instance uses
    // the default behaviour.
    Activity parent = getParent();
    if (parent != null) {
      parent.onBackPressed();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.live_news_listview);
    titleView = (TextView) findViewById(R.id.id_main_title);
    // Both extras default to -1 when the intent does not carry them.
    type = getIntent().getIntExtra("type", -1);
    topnewsId=getIntent().getIntExtra("topnews_id", -1);
    setTitleText(getIntent().getStringExtra("title"));
    initViews();
    loadData();
  }
}
