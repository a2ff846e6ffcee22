/*
 * Shows one issue of a newspaper as expandable groups of articles. A top-news pager and an ad are
 * header rows, and a bottom bar chooses dates. onResume sets the banner, and when no groups are
 * loaded it either fetches dates online or loads the newest cached issue offline. loadPaperData
 * starts loading and blocks the date and photo controls while it runs. The groups list is shared
 * by the expandable adapter, the fold and expand methods and the photo grid. The photo grid is
 * built from the articles that have a non-empty category.
 */
package com.mirito.xhby.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnelio.framework.log.Logger;
import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.MyApplication;
import com.mirito.xhby.R;
import com.mirito.xhby.ad.AdView;
import com.mirito.xhby.adapter.ExpandableNewsAdapter;
import com.mirito.xhby.adapter.PhotoGridAdapter;
import com.mirito.xhby.adapter.TopNewsListener;
import com.mirito.xhby.adapter.TopNewsPagerAdapter;
import com.mirito.xhby.model.ArticleInfo;
import com.mirito.xhby.model.CategoryInfo;
import com.mirito.xhby.model.ItemInfo;
import com.mirito.xhby.image.AppUtils;
import com.mirito.xhby.image.FileUtils;
import com.mirito.xhby.model2.PullToRefreshExpandListView;
import com.mirito.xhby.model.UIPictureView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 *  显示某期报纸的所有内容
 */
public class NewsActivity extends BannerActivity {

	final String TAG = getClass().getSimpleName();

	View topNewsContainer;
	ViewPager topNewsPager;
	UIPictureView topNewsIndicator;
	
	private RelativeLayout progressLayout = null;

	PullToRefreshExpandListView groupList = null ;
	
	Handler handler = null;

	ExpandableNewsAdapter adapter = null;

	/**
	 * Holds CategoryInfo entries, each with its list of articles. It stays null until an issue is
	 * loaded, and onResume uses that null to decide whether to load.
	 */
	List groups = null ;
	
	List photoEntries = null ;

	String dateText = null ;

	TextView dateStatusText = null;

	/**
	 * Guards the thread-pool load in loadPaperData and also stops onResume from starting a second
	 * load.
	 */
	boolean isLoading = false;

	public boolean listExpanded = true;

	DatePickerDialog datePicker = null ;

	/**
	 * Only declared here, with no use in this class.
	 */
	List pendingList = null ;

	TopNewsPagerAdapter topNewsAdapter = null ;
	
	/**
	 * Read from the ItemInfo type in onCreate. It names the cache directory and the paper in load
	 * requests.
	 */
	String paperCode ; //报纸编码
	ItemInfo paperType ;   //保存报纸的ItemInfo对象

	private NewspaperHost parentPaper = null ;
	
	GridView photoGrid;
	private PhotoGridAdapter photoAdapter ;
	Button foldButton ;
	Button photoButton ;
	/**
	 * True while the photo grid replaces the group list; onPhotoClick switches it.
	 */
	boolean photoMode = false ;
	
	
	
	AdView headerAdView ;
	
	

	AdapterView.OnItemClickListener photoItemListener = new NewsItemClickListener(this);
	

	
	DatePickerDialog.OnDateSetListener dateSetListener = new NewsDateSetListener(this);
	
	
	View.OnClickListener dateClickListener = new NewsBottomClickListener(this);
	
	ExpandableListView.OnChildClickListener childClickListener = new NewsChildClickListener(this);
	TopNewsListener topNewsListener = new ArticleListCallback(this);
	

	
	/**
	 * Shows a fetching message for the formatted date and disables the date button and the photo
	 * button. It then starts a PaperLoadTask with the paper code and the date. mustOnline is
	 * passed only to the thread-pool runnable.
	 */
	final void loadPaperData(String dateText , boolean mustOnline){
		dateStatusText.setText("正在获取" + AppUtils.formatYearMonthDayWeek(dateText) + "的报纸...");
		dateStatusText.setClickable(false);
		setPhotoButtonEnabled(false);

		new PaperLoadTask(this).execute(paperCode, dateText) ;

		// The PaperLoadTask runs on every call, but the runnable runs only when no load is in
		// progress. The flag is set before the runnable is queued, so a second call during a load
		// queues no second runnable.
		if (!isLoading) {
			isLoading = true;
			MyApplication.getThreadPool().execute(new PaperLoadRunnable(this, dateText, mustOnline));
		}
	}
	
	private void setPhotoButtonEnabled(boolean enabled) {
		photoButton.setEnabled(enabled);
	}

	private void initViews() {
		// The handler is created first, so it exists before any listener or load can post to it.
		handler = new NewsHandler(this);
		
		foldButton = (Button) findViewById(R.id.id_news_fold);
		foldButton.setVisibility(View.VISIBLE);
		// Stays disabled until an issue is loaded.
		foldButton.setEnabled(false);
		foldButton.setOnClickListener(new ToggleViewClickListener(this));
		photoButton = (Button) findViewById(R.id.id_news_photo);
		
		RelativeLayout bottomBar = (RelativeLayout)findViewById(R.id.id_news_bottom);
		// Declared as a TextView but cast to Button; the date button and both side arrows share
		// one click listener.
		dateStatusText = (Button) bottomBar.findViewById(R.id.date_select) ;
		dateStatusText.setOnClickListener(dateClickListener);
		bottomBar.findViewById(R.id.id_bottom_left).setOnClickListener(dateClickListener);
		bottomBar.findViewById(R.id.id_bottom_right).setOnClickListener(dateClickListener);
		

		groupList = (PullToRefreshExpandListView) findViewById(R.id.mainElv);
		groupList.setOnRefreshListener(new NewsRefreshCallback(this));

		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		groupList.setGroupIndicator(getResources().getDrawable(R.drawable.expandablelistviewselector));

		
		
		
		LayoutInflater inflater = LayoutInflater.from(this) ;
		View fb = inflater.inflate(R.layout.bottom, null);
		// An invisible footer that only adds space below the last group.
		fb.setVisibility(View.INVISIBLE);
		
		groupList.addFooterView(fb);
		
		headerAdView = new AdView(this) ;
		groupList.addHeaderView(headerAdView);
	
		// groups may still be null here; showGroups later passes the loaded list to the adapter.
		adapter = new ExpandableNewsAdapter(this, groups , groupList);
		
		groupList.setOnChildClickListener(childClickListener);

		Calendar c = Calendar.getInstance();
		// The dialog uses the parent activity as its context and opens on today's date.
		datePicker = new DatePickerDialog(getParent(), dateSetListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

		View topNewsView = inflater.inflate(R.layout.topnews_view , null) ;
		topNewsContainer = topNewsView.findViewById(R.id.topnews_container);
		// The top-news header stays in the list but hidden until it has content.
		topNewsContainer.setVisibility(View.GONE);
		
		groupList.addHeaderView(topNewsView);		

		topNewsAdapter = new TopNewsPagerAdapter(this);
		topNewsAdapter.setListener(topNewsListener);
		
		topNewsPager = (ViewPager) topNewsContainer.findViewById(R.id.topnews_viewpager);
		topNewsPager.setOnPageChangeListener(new NewsPageChangeListener(this));
		
		topNewsIndicator = (UIPictureView) topNewsContainer.findViewById(R.id.topnews_indexviewer);
		

		groupList.setAdapter(adapter);
		
		try{
			// When the parent is not a NewspaperHost, the cast error is logged and parentPaper
			// stays null; with no parent at all it is null too.
			parentPaper = (NewspaperHost) getParent();
		}catch(ClassCastException  e){
			Logger.error(TAG, e.getMessage(), e);
		}
		
		photoGrid = (GridView) findViewById(R.id.photo_gridview) ;
		photoAdapter = new PhotoGridAdapter(this , photoGrid);
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(photoItemListener);
	}
	
	/**
	 * Hides the progress view, shows the list, and passes the current groups to the adapter.
	 */
	final void showGroups(){
		progressLayout.setVisibility(View.GONE);
		groupList.setVisibility(View.VISIBLE);
		adapter.setGroups (groups);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Removes each group that has a null or empty item list. It refreshes the list only if
	 * something was removed. Iterator.remove lets the list shrink during the loop without a
	 * ConcurrentModificationException.
	 */
	final void removeEmptyGroups(){
		if(groups!=null){
			boolean changed = false ;
			Iterator<CategoryInfo> iterator = groups.iterator();
			while(iterator.hasNext()){
				CategoryInfo group = iterator.next();
				List children = group.getItems();
				if(children==null || children.size()==0){
					iterator.remove();
					changed = true ;
				}
			}
			
			if(changed){
				showGroups();
			}
		}
	}
	
	
	/**
	 * Builds a new list with every article, from every group, whose category is non-empty, and
	 * gives it to the photo grid. Nothing happens while groups is null.
	 */
	private void showPhotos(){
		if(groups!=null){
			photoEntries = new ArrayList();
			for(Iterator<CategoryInfo> iterator1 = groups.iterator();iterator1.hasNext();){
				List<ArticleInfo> items = iterator1.next().getItems();
				if(items!=null){
					for(Iterator<ArticleInfo> iterator2 = items.iterator(); iterator2.hasNext();){
						ArticleInfo info = iterator2.next();
						if(StringUtils.isNotEmpty(info.getCategory())){
							photoEntries.add(info);
						}
					}
				}
			}
			photoAdapter.setItems(photoEntries);
			photoAdapter.notifyDataSetChanged();
			
		}
	}
	public void setFoldVisibility(int visibility){
		foldButton.setVisibility(visibility);
	}
	
	/**
	 * Prefixes a one-character value with a zero, so "5" becomes "05". "12" and null come back
	 * unchanged.
	 */
	public String padZero(String target){
		if(target!=null && target.length()==1){
			return "0" + target ;
		}else{
			return target ;
		}
	}
	
	/**
	 * Collapses each expanded group. If collapseGroup returns false it is called once more. The
	 * fold button then shows the unfold image.
	 */
	public void collapseAll() {
		if (groupList != null && groups != null) {
			for (int i = 0; i < groups.size(); i++) {
				if (groupList.isGroupExpanded(i)) {
					if (!groupList.collapseGroup(i)) {
						groupList.collapseGroup(i);
					}
				}
			}
			foldButton.setBackgroundResource(R.drawable.tab_btn_unfold);
		}
	}
	
	/**
	 * A collapsed group whose expandGroup returns false gets one more call. Groups already
	 * expanded also get expandGroup.
	 */
	public void expandAll() {
		if (groupList != null && groups != null) {
			for (int i = 0; i < groups.size(); i++) {
				if(!groupList.isGroupExpanded(i)){
					if(!groupList.expandGroup(i)) {
						groupList.expandGroup(i);
					} 
				}else{
					groupList.expandGroup(i);
				}
			}
			foldButton.setBackgroundResource(R.drawable.tab_btn_fold);
		}
	}
	
	@Override
	public void onBackPressed() {
		Logger.debug(TAG, "=========[NewsActivity]onBackPressed========");
		// When this runs inside a host activity, Back goes to the host so the host's own Back
		// handling runs.
		Activity p = getParent();
		if (p!=null) {
			p.onBackPressed();
		} else {
			super.onBackPressed();
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.expandlist);

		super.onCreate(savedInstanceState);

		// With no paper extra, paperCode stays null and onResume returns before any load.
		paperType = (ItemInfo) getIntent().getSerializableExtra("data_newpaper_type");
		if(paperType!=null){
			paperCode = paperType.getType();
		}

		initViews();
	}

	/**
	 * Switches between list and photo grid. Leaving photo mode expands every group and marks the
	 * list as expanded. Entering it rebuilds the photo entries from the current groups.
	 */
	public void onPhotoClick(View view){
		if(photoMode){
			photoMode = false ;
			photoButton.setBackgroundResource(R.drawable.tab_btn_pictures_default);
			expandAll();
			this.listExpanded = true ;
			groupList.setVisibility(View.VISIBLE);
			photoGrid.setVisibility(View.INVISIBLE);
		}else{
			photoMode = true ;
			
			photoButton.setBackgroundResource(R.drawable.tab_btn_picture_selected);
			
			groupList.setVisibility(View.INVISIBLE);
			photoGrid.setVisibility(View.VISIBLE);
			showPhotos();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		if(paperCode==null || paperType==null){
			return ;
		}
		
		if(paperType!=null){
			setBannerTitle(paperType.getName());
			refreshBanner();
			// Only the xhrb and yzwb papers get the page-layout button.
			if(paperCode.equals("xhrb") || paperCode.equals("yzwb")){
				showLayoutButton();
				layoutButton.setOnClickListener(new PageLayoutClickListener(this));
			}
		}
		
		if (groups == null) {
			if(!isLoading){
				setPhotoButtonEnabled(false);
				// Online, the available dates are fetched first. Offline, the newest cached
				// directory for this paper is loaded with mustOnline false, and nothing loads when
				// there is no cache.
				if (MyApplication.isNetworkAvailable()) {
					new NewsDateLoadTask(this).execute();
				} else {
					String latestDate = FileUtils.getLatestSubdir(paperCode);
					if (latestDate != null) {
						loadPaperData(latestDate, false);
					}
				}
			}
		}
	}
	

}
