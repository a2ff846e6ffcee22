/*
 * Hosts a paged selector of newspaper icons, with the chosen paper's NewsActivity embedded as a
 * panel through startTabView. The paper list comes from AppDataInitializer. It is cut to the
 * bundled list and to visible items, then split into pages whose size depends on the screen. The
 * activity observes AppDataInitializer.changeNotifier and posts each change to the UI thread. The
 * selector hooks keep the child's banner title in sync. In shengnei mode without login, an empty
 * NewsActivity opens and the selector cannot be hidden.
 */
package com.mirito.xhby.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.data.AppDataInitializer;
import com.mirito.xhby.model.ItemInfo;
import com.mirito.xhby.image.PrefUtils;
import com.mirito.xhby.model.UIPictureView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class NewspaperActivity extends SelectorActivity implements NewspaperHost, Observer {
	
	public static final String TAG = NewspaperActivity.class.getSimpleName();
	/**
	 * Group code from the intent; it chooses the title, the list to load and shengnei mode.
	 */
	String paperCode;
	private String title = null ;
	
	/**
	 * Every paper for the code after retainByPaper; papers is its visible subset, and page indexes
	 * refer to papers.
	 */
	List allPapers = null;
	List papers = null;
	
	UIPictureView pageIndicator ;
	
	private Button customButton ;
	private Button clearButton ;
	private ViewPager pager;
	private NewspaperPagerAdapter pagerAdapter;

	/**
	 * Maps each paper's type code to its inflated icon view; buildPageViews refills it.
	 */
	Map itemViews = null;
	int currentIndex = 0;
	private ItemInfo currentItem = null;
	/**
	 * When set, the next onRefresh reopens the paper at currentIndex and clears it.
	 */
	boolean pendingActivated = false ;
	
	/**
	 * Static, so every instance shares it. onCreate recomputes it before loadPapers, which uses it
	 * for the page count.
	 */
	public static int pageSize = 10 ;
	int pageCount = 0 ;
	int currentPage = 0 ;
	
	private boolean firstOpenned = true ;
	private boolean loggedin = false ; 
	
	TabSwitcher parent = null ;
	
	private BannerActivity childActivity = null ;
	
	/**
	 * True while the selector is attached and false after onHidden. Later resumes refresh the
	 * child banner only when it is true.
	 */
	private boolean activityResumed = true ;
	
	/**
	 * Returns a new list of the visible items and leaves the input unchanged.
	 */
	private static List filterVisible(List input){
		List output = new ArrayList();
		for(Iterator iterator = input.iterator(); iterator.hasNext();){
			ItemInfo item = (ItemInfo) iterator.next();
			if(item.isVisible())output.add(item);
		}
		return output ;
	}

	
	/**
	 * An index of -1 opens a NewsActivity with no paper extra and the tab id "". Any other index
	 * opens that paper, and an index out of range is caught and logged.
	 */
	private void openAt(int page) {
		if (page == -1) {
			Intent intent = new Intent(this, NewsActivity.class) ;
			setPanelView(startTabView("" , intent));
		} else {
			try {
				ItemInfo item = (ItemInfo) papers.get(page);
				Intent intent = new Intent(this, NewsActivity.class);
				intent.putExtra("data_newpaper_type", item);
				setPanelView(startTabView(item.getType(), intent));
			} catch (Exception e) {
				Logger.error(TAG, e.getMessage(), e);
			}
		}
	}

	/**
	 * Takes the current embedded activity as the banner owner. If that activity is not a
	 * BannerActivity, the error is logged and the previous childActivity is kept.
	 */
	private void showInChild(String title ){
		try{
			childActivity = (BannerActivity) getLocalActivityManager().getCurrentActivity();
		}catch(ClassCastException  e){
			Logger.error(TAG, e.getMessage(), e);
		}
		if(childActivity!=null){
			childActivity.setBannerTitle(title);
			childActivity.refreshBanner();
		}
	}
	
	/**
	 * Keeps only items that are also in the bundled paper list for this code.
	 */
	private static void retainByPaper(List items , String  paperCode){
		List bundled = AppDataInitializer.loadBundledList(paperCode) ;
		items.retainAll(bundled);
	}
	
	/**
	 * currentItem changes only for an index inside papers. The old icon is deselected and the new
	 * one selected even when the index is outside it.
	 */
	final void selectPage(int idx){
		if(papers!=null && idx>=0 && idx<papers.size()){
			currentItem = (ItemInfo) papers.get(idx);
		}
		
		View prevView = getItemView(currentIndex);
		View currView = getItemView(idx);
		if(prevView!=null)prevView.findViewById(R.id.image).setSelected(false);
		if(currView!=null)currView.findViewById(R.id.image).setSelected(true);

		currentIndex = idx ;
	}
	



	/**
	 * Returns null when index is not below papers.size() or when no view is stored for that
	 * paper's code.
	 */
	final View getItemView(int index) {
		View view = null;
		if(index<papers.size()){
			ItemInfo item = (ItemInfo) papers.get(index) ;
			view = (View) itemViews.get(item.getType());
		}
		return view ;
	}
	
	/**
	 * Reserves 25dp for the status bar and the bar height twice, then fits two icons per row.
	 * Example: 800px tall at density 1.5, minus 37 px, leaves 763. With bars of 60, 50 and 40 px
	 * the content is 763−60−50−40−60=553. At a 100px item height that gives 5 rows ×2 = 10.
	 * A screen too short for one row still gets one.
	 */
	private int computePageSize(){
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int absHeight = (int) (displayMetrics.heightPixels - displayMetrics.density * 25) ;
		
		int barHeight = getResources().getDimensionPixelSize(R.dimen.bar_height);
		int buttonbarHeight = getResources().getDimensionPixelSize(R.dimen.np_buttonbar_height);
		int indexerHeight = getResources().getDimensionPixelSize(R.dimen.indexer_height);
		int bzHeight = getResources().getDimensionPixelSize(R.dimen.bz_height);
		
		int contentHeight = absHeight - barHeight - buttonbarHeight - indexerHeight - barHeight;
		return Math.max(contentHeight / bzHeight, 1) * 2;
	}
	
	private void initViews() {
		itemViews = new HashMap();

		pageIndicator = (UIPictureView) findViewById(R.id.newspaper_indexviewer);
		pager = (ViewPager) findViewById(R.id.newspaper_viewpager);
		pager.setOnPageChangeListener(new NewspaperPageChangeListener(this));
		pagerAdapter = new NewspaperPagerAdapter(this);
		
		customButton = (Button) findViewById(R.id.newspaper_custom_button);
		customButton.setOnClickListener(new CustomButtonClickListener(this));
		
		clearButton = (Button) findViewById(R.id.newspaper_clearnew_button);
		clearButton.setOnClickListener(new ClearButtonClickListener(this));
	}
	
	private void loadPapers(){
		allPapers = AppDataInitializer.getListByName(paperCode);
		retainByPaper(allPapers , paperCode);
		
		papers = filterVisible(allPapers);
		// Rounds up, so 23 papers at a page size of 10 give 3 pages, 20 give 2 and 0 give 0.
		pageCount = papers.size() % pageSize == 0 ? papers.size() / pageSize : papers.size() / pageSize + 1 ;

		buildPageViews();
		pager.setAdapter(pagerAdapter);
		pageIndicator.setPages(pageCount , 0);
	}
	
	private void buildPageViews(){
		// Views are rebuilt from scratch, so papers removed from the list lose their views too.
		itemViews.clear();
		// The new markers apply only when the loadedSources entry for this paper code is true.
		Boolean loaded = (Boolean) AppDataInitializer.loadedSources.get(paperCode);
		boolean updatable = (loaded!=null && loaded);
		
		for(int idx = 0 ; idx< papers.size() ; idx++ ){
			ItemInfo category = (ItemInfo) papers.get(idx);

			View view = LayoutInflater.from(this).inflate(R.layout.news_bz_item, null);
			ImageView image = (ImageView) view.findViewById(R.id.image);
			image.setEnabled(true);
			image.setImageDrawable(AppDataInitializer.loadDrawable(this , category.getType()));
			ImageView newIcon = (ImageView) view.findViewById(R.id.icon_new);
			newIcon.setVisibility(View.INVISIBLE);
			
			if(updatable){
				Boolean newStatus = AppDataInitializer.readFlags.get(category.getType());
				Logger.debug(TAG, category.getName()+"---------是否显示更新-------"+newStatus ) ;

				if(newStatus!=null){
					if (newStatus) {
						newIcon.setVisibility(View.VISIBLE);
					} else {
						newIcon.setVisibility(View.INVISIBLE);
					}
				}else{
					newIcon.setVisibility(View.INVISIBLE);
					image.setClickable(true);
					image.setEnabled(false);
					image.setAlpha(128);
				}
			}

			itemViews.put(category.getType(), view);
		}
	}

	/**
	 * Unlike buildPageViews, this checks flags without the loadedSources gate. A paper with a flag
	 * is re-enabled at full alpha and a paper without one is dimmed. When readFlags is null, only
	 * the markers are hidden.
	 */
	final void refreshNewMarkers(){
		for(Iterator iterator = itemViews.entrySet().iterator();iterator.hasNext();){
			Map.Entry entry = (Map.Entry) iterator.next();
			String code = (String) entry.getKey();
			
			View view = (View) entry.getValue();
			ImageView newIcon = (ImageView) view.findViewById(R.id.icon_new) ;
			ImageView image = (ImageView) view.findViewById(R.id.image);
			if(AppDataInitializer.readFlags!=null){
				Boolean updateStatus = AppDataInitializer.readFlags.get(code);
				if(updateStatus!=null){
						image.setEnabled(true);
						image.setAlpha(255);
						if (updateStatus) {
							newIcon.setVisibility(View.VISIBLE);
						} else {
							newIcon.setVisibility(View.INVISIBLE);
						}
				}else{
					newIcon.setVisibility(View.INVISIBLE);
					image.setClickable(true);
					image.setEnabled(false);
					image.setAlpha(128);
				}
			}else{
				newIcon.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * True only for the shengnei code while loggedin is false.
	 */
	final boolean isShengneiMode(){
		return ("shengnei".equals(paperCode) && !loggedin);
	}
	
	@Override
	protected void onShown() {
		showInChild(title);
	}


	@Override
	public void openNewspaper(ItemInfo paper) {
		Intent intent = new Intent(this, NewsActivity.class);
		intent.putExtra("data_newpaper_type", paper);
		setPanelView(startTabView(paper.getType(), intent));
	}

	@Override
	protected void onAttached() {
		// Opens the current paper when the selector panel has nothing embedded yet.
		if(isSelectorEmpty()){
			openAt(currentIndex);
		}
		childActivity.refreshBanner();
		childActivity.setBannerTitle(title);
		activityResumed = true ;
	}


	@Override
	protected void onHidden() {
		// Once hidden, the banner shows the selected paper's name rather than the group title,
		// plus the layout button for xhrb and yzwb.
		if(currentItem!=null){
			showInChild(currentItem.getName());
			String currentCode = currentItem.getType();
			if(childActivity!=null && (currentCode.equals("xhrb") || currentCode.equals("yzwb"))){
				childActivity.showLayoutButton();
			}
		}
		activityResumed = false ;
	}


	@Override
	protected void onRefresh(){
		if(pendingActivated || isSelectorEmpty()){
			openAt(currentIndex);
			pendingActivated = false ;
		}
	}
	
	@Override
	public void hideSelector(){
		// In shengnei mode the selector stays visible.
		if(!isShengneiMode()){
			super.hideSelector();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK reloads the list, resets to the first page and reopens a paper. Any other
		// result leaves everything as it is.
		switch(resultCode){
		case Activity.RESULT_OK:
			loadPapers();
			currentPage = 0 ;
			if(isShengneiMode()){
				openAt(-1);
			}else{
				selectPage(0);
				openAt(0);
			}
			
			try{
				// The badge refresh requires a MainActivity parent; any failure is logged and the
				// reload still stands.
				MainActivity parent = (MainActivity) getParent();
				parent.refreshBadges();
			}catch(Exception e){
				Logger.error(TAG, e.getMessage(), e);
			}
			
			break;
		default :
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newspaper_selector);
		
		try{
			parent = (TabSwitcher) getParent();
		}catch(Exception e){
			Logger.error(TAG, e.getMessage(), e);
		}
		
		paperCode = getIntent().getStringExtra("data_newpaper_type");
		if("xinhua".equals(paperCode)){
			title = getString(R.string.title_xinhua);
		}else	if("shengnei".equals(paperCode)){
			title = getString(R.string.title_shengnei);
		}else{
			title = getString(R.string.kjs_title);
		}
		
		// Computed before loadPapers, because the page count there divides by it.
		pageSize = computePageSize();

		// Registered here and removed in onDestroy; without the removal the static notifier would
		// keep a reference to this activity.
		AppDataInitializer.changeNotifier.addObserver(this);
		
		initViews();
		loadPapers();

		loggedin = PrefUtils.getBoolean(this, "login");
		// The stored login flag is replaced by true, so isShengneiMode() is false here and the
		// first paper opens.
		loggedin = true ;
		if(isShengneiMode()){
			openAt(-1);
		}else{
			selectPage(0);
			openAt(0);
		}
		showInChild(title);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The first resume is skipped because onCreate has already set the child's banner.
		if(firstOpenned){
			firstOpenned = false ;
		}else{
			if(activityResumed){
				childActivity.refreshBanner();
				childActivity.setBannerTitle(title);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppDataInitializer.changeNotifier.deleteObserver(this);
	}

	@Override
	public void update(Observable observable, Object data) {
		// The notifier's argument is taken to be the changed code as a String.
		String target = (String) data;
		Logger.info(TAG , "======[Observer-update]message:"+target+"=======");
		// Observer callbacks can come on any thread, so the view work moves to the UI thread.
		runOnUiThread(new NewspaperRefreshRunnable(this, target));
	}

	
}
