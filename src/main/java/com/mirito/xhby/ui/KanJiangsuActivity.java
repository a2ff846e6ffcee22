/*
 * Presents a channel selector and embeds a KanJiangsuContentActivity in the panel for the chosen
 * channel. Channels from AppDataInitializer's kanjiangsu list go into a SparseArray keyed by
 * numeric id, and indicator dots go into a second one keyed 4 to 16; currentIndex is a key into
 * both. A button click records the new key and sets pendingReload, and the content is reopened in
 * onRefresh or onAttached rather than in the click handler. The selector hooks switch the content
 * title between the selector title and the channel name.
 */
package com.mirito.xhby.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.data.AppDataInitializer;
import com.mirito.xhby.model.ItemInfo;
import com.mirito.xhby.image.PrefUtils;

import java.util.List;

public class KanJiangsuActivity extends SelectorActivity{
	
	public static final String TAG = KanJiangsuActivity.class.getSimpleName();
	
	private SparseArray dotViews = null;
	private View selectedView = null;
	private SparseArray channels = null;
	private View redianView;
	
	private int currentIndex;
	private boolean pendingReload = false;
	private boolean loggedIn = false;
	private boolean firstResume = true;
	
	private TabHostActivity callback = null;
	
	// logic
	
	private void selectDot(final int position, final View newSelected){
		
		if(selectedView != null){
			selectedView.setSelected(false);
		}
		newSelected.setSelected(true);
		selectedView = newSelected;
		
		ImageView oldImg = (ImageView)dotViews.get(currentIndex);
		ImageView newImg = (ImageView)dotViews.get(position);
		
		if(oldImg != null){
			oldImg.setVisibility(View.INVISIBLE);
		}
		if(newImg != null){
			newImg.setVisibility(View.VISIBLE);
		}
		
		currentIndex = position;
	}
	
	private void openItem(final int position){
		
		// A key with no channel falls back to type -1, topnews_id -1 and an empty title. Otherwise
		// the id is parsed and 15 is added, so id "7" gives type 7 and topnews_id 22.
		int type = -1;
		int topNewsId = -1;
		
		String title = "";
		ItemInfo item = (ItemInfo)channels.get(position);
		if(item != null){
			String typeStr = item.getId();
			type = Integer.parseInt(typeStr);
			
			topNewsId = type+15;
			title = item.getName();
		}
		
		Intent i = new Intent(this, KanJiangsuContentActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.putExtra("type", type);
		i.putExtra("title", title);
		i.putExtra("topnews_id", topNewsId);
		this.setPanelView(startTabView(title, i));
	}
	
	private void setContentTitle(String title){
		
		// Nothing happens when the local activity manager has no current activity.
		KanJiangsuContentActivity contentActivity = (KanJiangsuContentActivity)getLocalActivityManager().getCurrentActivity();
		if(contentActivity != null){
			contentActivity.setTitleText(title);
		}
	}
	
	private void initChannels(){
		
		// Every id in the kanjiangsu list must parse as an int, or building channels throws.
		List list = AppDataInitializer.getListByName("kanjiangsu");
		channels = new SparseArray();
		for(ItemInfo info : (List<ItemInfo>)list){
			int channelId = Integer.parseInt(info.getId());
			channels.put(channelId, info);
		}
	}
	
	private void initDots(){
		
		redianView = findViewById(R.id.kjs_redian);
		
		dotViews = new SparseArray();
		dotViews.put(4, (ImageView)findViewById(R.id.kjs_dot4));
		dotViews.put(5, (ImageView)findViewById(R.id.kjs_dot5));
		dotViews.put(6, (ImageView)findViewById(R.id.kjs_dot6));
		dotViews.put(7, (ImageView)findViewById(R.id.kjs_dot7));
		dotViews.put(8, (ImageView)findViewById(R.id.kjs_dot8));
		dotViews.put(9, (ImageView)findViewById(R.id.kjs_dot9));
		dotViews.put(10, (ImageView)findViewById(R.id.kjs_dot10));
		dotViews.put(11, (ImageView)findViewById(R.id.kjs_dot11));
		dotViews.put(12, (ImageView)findViewById(R.id.kjs_dot12));
		dotViews.put(13, (ImageView)findViewById(R.id.kjs_dot13));
		dotViews.put(14, (ImageView)findViewById(R.id.kjs_dot14));
		dotViews.put(15, (ImageView)findViewById(R.id.kjs_dot15));
		dotViews.put(16, (ImageView)findViewById(R.id.kjs_dot16));
		
		// Every dot starts hidden; selectDot later shows only the one for currentIndex.
		for(int i=0; i<dotViews.size(); i++){
			ImageView dot = (ImageView)dotViews.get(dotViews.keyAt(i));
			dot.setVisibility(View.INVISIBLE);
		}
	}
	
	// framework
	
	@Override
	protected void onShown() {
		
		this.setContentTitle(getString(R.string.kjs_title));
	}

	@Override
	protected void onAttached() {
		
		if(this.isSelectorEmpty()){
			this.openItem(currentIndex);
		}
	}

	@Override
	protected void onHidden() {
		
		// Leaving the selector shows the current channel's name, or keeps the title as it is when
		// currentIndex has no channel.
		ItemInfo item = (ItemInfo)channels.get(currentIndex);
		if(item != null){
			this.setContentTitle(item.getName());
		}
	}
	
	@Override
	protected void onRefresh() {
		
		// A reload happens when a click changed the channel or when nothing is embedded yet. The
		// flag is then cleared so the same change is not reloaded twice.
		if(pendingReload || this.isSelectorEmpty()){
			this.openItem(currentIndex);
			pendingReload = false;
		}
	}

	@Override
	public void hideSelector() {
		
		// While logged out, the call to the parent is skipped and the selector stays visible.
		if(loggedIn){
			super.hideSelector();
		}
	}
	
	// life cycle
	
	public void onButtonClick(View v){

		// While logged out, the host is asked to log in instead; callback is null when the parent
		// is not a TabHostActivity.
		if(loggedIn == false){
			if(callback != null){
				callback.switchToUserTab();
			}
			return;
		}
			
		try {
			// The view's tag must be a String that holds the channel key. A missing or non-numeric
			// tag throws, the error is logged, and the selection stays unchanged.
			String position = (String)v.getTag();
			int newPosition = Integer.parseInt(position);
			
			// Clicking the current channel only hides the selector and flags no reload.
			if(newPosition != currentIndex){
				pendingReload = true;
				selectDot(newPosition, v);
			}
			this.hideSelector();
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage(), e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kjs_selector);
		
		try{
			// A parent that is not a TabHostActivity fails this cast, and callback stays null.
			callback = (TabHostActivity)getParent();
		}catch(Exception e){
			Logger.error(TAG, e.getMessage(), e);
		}
		
		// channels and the dots must exist before selectDot and openItem use them below.
		initChannels();
		initDots();
		
		loggedIn = PrefUtils.getBoolean(this, "login");
		loggedIn = true;
		if(loggedIn){
			// currentIndex is set before selectDot, so both dot lookups use key 17, find no image
			// and change nothing; only redianView is marked selected.
			currentIndex = 17;
			selectDot(17, redianView);
			
			this.openItem(currentIndex);
			
		}else{
			this.openItem(-1);
		}
		
		this.setContentTitle(getString(R.string.kjs_title));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(firstResume){
			firstResume = false;
		}
	}
}
