/*
 * Shows the user's favorite articles in a pull-to-refresh list with an ad header and a load-more
 * footer. Pages are fetched by FavoriteLoadTask through loadPage, which runs only when the network
 * is available and no load is flagged as running. refreshAdapter hands the favorites list to the
 * adapter. A long press asks for confirmation before FavoriteDeleteConfirmListener gets the row id
 * and the shifted position, and onResume requests page 0 while no favorites are loaded.
 */
package com.mirito.xhby.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.mirito.xhby.MyApplication;
import com.mirito.xhby.R;
import com.mirito.xhby.ad.AdView;
import com.mirito.xhby.adapter.RankListAdapter;
import com.mirito.xhby.model.ArticleInfo;
import com.mirito.xhby.model2.PullToRefreshListView;

import java.util.List;

public class FavoriteActivity extends BaseActivity implements AdapterView.OnItemLongClickListener {

    final String TAG = getClass().getSimpleName();
    
    AdView adView;
    
    PullToRefreshListView listView = null;
    List favorites = null;

    private RankListAdapter adapter = null;
    
    Button loadMoreText = null;
    View refreshProgress = null;
    ProgressBar loadMoreProgress = null;

    boolean loading = false;
    boolean refreshing = true;
    boolean hasMore = true;

    AdapterView.OnItemClickListener itemClickListener = new FavoriteItemClickListener(this);
    
    // logic
    
    final int getCurrentPage(){
    	// The page is the last favorite's summary parsed as an int. An empty or null list gives 0,
    	// and a non-numeric summary makes parseInt throw.
    	if(favorites!=null && favorites.size()!=0){
    		ArticleInfo fav = (ArticleInfo)favorites.get(favorites.size()-1);
    		return Integer.parseInt(fav.getSummary());
    	}else{
    		return 0;
    	}
    }
    
    final void loadPage(final int page){
    	// Without a network, or while loading is true, the call does nothing and no task starts.
    	if(MyApplication.isNetworkAvailable()){
    		if(loading){
    			return;
    		}
    		FavoriteLoadTask task = new FavoriteLoadTask(this, page);
    		task.execute();
    	}
    }
    
    final void refreshAdapter(){
  		
  		adapter.setItems(favorites);
  		adapter.notifyDataSetChanged();
  	}
    
    // activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
    	setContentView(R.layout.collection);
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.title_favorite));

        listView = (PullToRefreshListView)findViewById(R.id.rank_list);
    	refreshProgress = findViewById(R.id.ProgressBarLoading);
		refreshProgress.setVisibility(View.GONE);
    	
		View footView = LayoutInflater.from(this).inflate(R.layout.foot_view, null);
    	loadMoreText = (Button)footView.findViewById(R.id.foot_btn);
    	loadMoreProgress = (ProgressBar)footView.findViewById(R.id.foot_pb);
    	loadMoreProgress.setVisibility(View.GONE);
    	loadMoreText.setText(getString(R.string.fav_more));
    	listView.addFooterView(footView);
    	
		adView = new AdView(this);
		listView.addHeaderView(adView);
    	
    	// favorites is still null when the adapter is built here; data reaches it later through
    	// refreshAdapter.
    	adapter = new RankListAdapter(this, favorites, listView);
    	listView.setAdapter(adapter);
    	listView.setOnItemClickListener(itemClickListener);
    	listView.setOnItemLongClickListener(this);
		listView.setOnRefreshListener(new FavoriteRefreshListener(this));
    	
    	loadMoreText.setOnClickListener(new FavoriteMoreClickListener(this));
    }
    
    @Override
	public boolean onItemLongClick(AdapterView parent, View view, final int pos, long id) {
		
		// the list has two header rows before the first favorite
		new AlertDialog.Builder(this)
    	.setMessage(R.string.fav_pmt_del_fav)
    	.setPositiveButton(android.R.string.ok, new FavoriteDeleteConfirmListener(this, id, pos-2))
    	.setNegativeButton(android.R.string.cancel, new FavoriteDeleteCancelListener(this))
    	.show();
		// Returning true consumes the long press, so the item click listener does not also fire
		// for it.
		return true;
	}
    
    @Override
    protected void onResume() {
    	super.onResume();
    	if(favorites==null){
    		loadPage(0);
    	}
	}
}
