/*
 * Shows the pictures of one news page in a grid. The title comes from the CATEGORY extra and the
 * items come from the PAGE extra's list. The same reading runs in onCreate and on each new intent,
 * so a reused instance switches to the new page. A show-all click asks the host activity to open
 * the whole newspaper for the category.
 */
package com.mirito.xhby.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.adapter.PhotoGridAdapter;
import com.mirito.xhby.model.CategoryInfo;
import com.mirito.xhby.model.ItemInfo;

import java.util.List;

/**
 * 图片新闻栏目
 */
public class PhotoActivity extends BannerActivity {

	public static final String TAG = PhotoActivity.class.getSimpleName();

	private GridView photoGrid;
	private PhotoGridAdapter photoAdapter;
	
	ItemInfo category = null ;
	List pages = null ;
	
	private NewspaperHost parentPaper = null ;
	
	
	/**
	 * Requires initViews to have run first, because the adapter and grid are used here. A missing
	 * PAGE extra leaves the current items shown.
	 */
	private void readIntent(Intent intent){
		if(intent!=null){
			Bundle extras = intent.getExtras();
			category = (ItemInfo) extras.getSerializable("CATEGORY");
			if(category!=null){
				setBannerTitle(category.getName());
			}
			CategoryInfo aPage = (CategoryInfo) extras.getSerializable("PAGE");
			if(aPage!=null){
				pages = aPage.getItems();
				photoAdapter.setItems(pages);
				// invalidateViews redraws the rows already shown, so they pick up the new items.
				photoGrid.invalidateViews();
			}
		}
	}
	
	private void initViews() {
		photoGrid = (GridView) findViewById(R.id.photo_gridview);
		photoGrid.setOnItemClickListener(itemClickListener);
		// A transparent selector, so a pressed cell shows no highlight.
		photoGrid.setSelector(new ColorDrawable(0));
		photoAdapter = new PhotoGridAdapter(this , photoGrid);
		photoGrid.setAdapter(photoAdapter);
		
		try{
			// Stays null outside a NewspaperHost parent, and show-all then does nothing.
			parentPaper = (NewspaperHost) getParent();
		}catch(ClassCastException  e){
			Logger.error(TAG, e.getMessage(), e);
		}
	}
	
	AdapterView.OnItemClickListener itemClickListener = new PhotoItemClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.photo);
		super.onCreate(savedInstanceState);
		initViews();
		readIntent(getIntent());
	}
	
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		readIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	public void onShowAllClick(View view){
		// Opens the full paper for the category read from the intent, which may be null if no
		// CATEGORY was given.
		if(parentPaper!=null)parentPaper.openNewspaper(category);
	}

}
