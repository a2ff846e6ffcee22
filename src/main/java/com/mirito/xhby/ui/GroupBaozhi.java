/*
 * Shows one newspaper at a time inside contentFrame, with a sliding drawer that holds a grid of
 * papers to pick from. openPaper embeds a NewsActivity for the chosen item and closes the drawer.
 * Between onCreate and onDestroy the activity observes AppDataInitializer.changeNotifier and
 * reposts each update to the UI thread, and a new intent reopens the drawer.
 */
package com.mirito.xhby.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SlidingDrawer;

import com.mirito.xhby.R;
import com.mirito.xhby.data.AppDataInitializer;
import com.mirito.xhby.model.ItemInfo;

import com.ixnelio.framework.log.Logger;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

@Deprecated
public class GroupBaozhi extends BaseActivityGroup implements Observer{

    final String tag = getClass().getSimpleName();
    
	private Button allButton;
	private GridView gridView;
	private FrameLayout contentFrame;
	private SlidingDrawer drawer;

	List papers;
	BaozhiGridAdapter adapter;
	
	/**
	 * Any exception, including a null papers list or an out-of-range position, is caught and
	 * ignored, leaving the frame and the drawer unchanged.
	 */
	void openPaper(final int position){
        
		try{
        	ItemInfo item = (ItemInfo)papers.get(position);
        	Boolean isRead = AppDataInitializer.readFlags.get(item.getType());
        	
        	// A paper is skipped only when its type is a key in readFlags mapped to null. A
        	// missing key or any non-null flag opens it.
        	if(AppDataInitializer.readFlags.containsKey(item.getType()) && isRead==null){
        		return;
        	}else{
        		Intent i = new Intent(this, NewsActivity.class);
        		i.putExtra("data_newpaper_type", item);
        		View paper = startTabView(item.getType(), i);
        		
        		showView(paper);
            	drawer.animateClose();
        	}
        }catch(Exception e){
        	// PASS..
        }
	}
	
	private void showView(final View paper){
		
		contentFrame.removeAllViews();
        contentFrame.addView(paper);
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_bz);
		// This registration is paired with deleteObserver in onDestroy, so the shared notifier
		// stops calling this activity once it is destroyed.
		AppDataInitializer.changeNotifier.addObserver(this);
		
		allButton = (Button)findViewById(R.id.allbtn_bz);
		allButton.setOnClickListener(new GroupBaozhiClickListener(this));
		
		gridView = (GridView) findViewById(R.id.gridView_bz);
		adapter = new BaozhiGridAdapter(this);
		gridView.setAdapter(adapter);
		
		contentFrame = (FrameLayout)findViewById(R.id.group_paper);
		drawer = (SlidingDrawer) findViewById(R.id.slider);
		
        drawer.animateOpen();
        drawer.setOnDrawerOpenListener(new BaozhiDrawerOpenListener(this));
        drawer.setOnDrawerCloseListener(new BaozhiDrawerCloseListener(this));
        
        gridView.setOnItemClickListener(itemClickListener);
        
        // The drawer is opened first, and openPaper closes it again once a paper is shown.
        this.openPaper(0);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.debug(tag, "======onNewIntent======");
		
		if(drawer.isOpened() == false){
        	drawer.animateToggle();
        }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppDataInitializer.changeNotifier.deleteObserver(this);
	}
	
	// observer
	@Override
	public void update(Observable observable, Object data) {
		Logger.info(tag, "===================[Observer-baozhi]update=======================");
		// Observable calls update on the thread that notified, so the refresh is posted to the UI
		// thread before it touches any views.
		runOnUiThread(new BaozhiRefreshRunnable(this));
	}
	
	// listener
	AdapterView.OnItemClickListener itemClickListener = new GroupBaozhiItemClickListener(this);
}
