/*
 * Shows one newspaper at a time in contentFrame, with a sliding drawer whose grid lists the papers
 * of the currently chosen group. toPaper swaps the papers list between four groups from
 * AppDataInitializer and notifies the grid adapter. openPaper and onNewspaperSelected both embed a
 * NewsActivity for an item, but only openPaper also closes the drawer. From onCreate to onDestroy
 * the activity observes AppDataInitializer.changeNotifier and reposts updates to the UI thread.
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

public class GroupZhuankan extends BaseActivityGroup implements NewspaperSelectListener, Observer{

    final String tag = getClass().getSimpleName();
    
	private Button allButton;
	private GridView gridView;
	private FrameLayout contentFrame;
	private SlidingDrawer drawer;

	List papers;
	
	ZhuankanGridAdapter adapter;
	
	void openPaper(final int position){
		
		// Precondition: position must be a valid index into papers. An empty list or a position
		// past the end throws IndexOutOfBoundsException, since nothing here catches it.
		ItemInfo item = (ItemInfo)papers.get(position);
		Intent i = new Intent(this, NewsActivity.class);
		i.putExtra("data_newpaper_type", item);
		View paper = startTabView(item.getType(), i);
		
		showView(paper);
    	drawer.animateClose();
	}
	
	private void showView(final View paper){
		
		contentFrame.removeAllViews();
        contentFrame.addView(paper);
	}
	
	// implements
	@Override
	public void onNewspaperSelected(ItemInfo item) {
		
		// This embeds the paper the same way as openPaper, but leaves the drawer in whatever state
		// it is in.
		Intent i = new Intent(this, NewsActivity.class);
		i.putExtra("data_newpaper_type", item);
		View paper = startTabView(item.getType(), i);
		
		showView(paper);
	}
	
	// Activity
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_zk);
		AppDataInitializer.changeNotifier.addObserver(this);
		
		// papers starts on the first group so that openPaper(0) below has a list to index.
		papers = AppDataInitializer.getXhList();
		
		allButton = (Button)findViewById(R.id.allbtn_zk);
		allButton.setOnClickListener(new ZhuankanClickListener(this));
		
		contentFrame = (FrameLayout)findViewById(R.id.group_zhuankan);
		drawer = (SlidingDrawer) findViewById(R.id.slider_zk);
		
		gridView = (GridView) findViewById(R.id.gridView_zk);
		adapter = new ZhuankanGridAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(itemClickListener);
		
		drawer.animateOpen();
        drawer.setOnDrawerOpenListener(new ZhuankanDrawerOpenListener(this));
        drawer.setOnDrawerCloseListener(new ZhuankanDrawerCloseListener(this));
        
        this.openPaper(0);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.debug(tag, "======onNewIntent======");
		
        // When the activity is brought back with a new intent, a closed drawer is toggled open and
        // an open one is left alone.
        if(drawer.isOpened() == false){
        	drawer.animateToggle();
        }
	}
	
	// click
	public void toPaper(View v){
		
		// An id outside the four paper buttons keeps the current list, and the adapter is notified
		// either way.
		switch (v.getId()) {
		case R.id.paper1:
			papers = AppDataInitializer.getXhList();
			break;
		case R.id.paper2:
			papers = AppDataInitializer.getZkyzList();
			break;
		case R.id.paper3:
			papers = AppDataInitializer.getCbList();
			break;
		case R.id.paper4:
			papers = AppDataInitializer.getJnsbList();
			break;
		default:
			break;
		}
		
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppDataInitializer.changeNotifier.deleteObserver(this);
	}
	
	// observer
	@Override
	public void update(Observable observable, Object data) {
		Logger.info(tag, "===================[Observer-zhuankan]update=======================");
		runOnUiThread(new ZhuankanRefreshRunnable(this));
	}
	
	// listener
	AdapterView.OnItemClickListener itemClickListener = new ZhuankanItemClickListener(this);
}
