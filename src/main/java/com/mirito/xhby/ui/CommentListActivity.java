/*
 * Shows one tab of an article's comments in a pull-to-refresh list with a footer button and
 * progress bar. onCreate builds the views and reads article_id and comment_type from the intent.
 * onResume, which the lifecycle runs after onCreate, then starts a CommentLoadTask with 0, while
 * loadComments starts one with 1. The static instance field exposes the most recently created
 * activity, and getMinCommentId scans the adapter's comments for the smallest numeric code.
 */
package com.mirito.xhby.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.mirito.xhby.R;
import com.mirito.xhby.adapter.CommentAdapter;
import com.mirito.xhby.model.ProductInfo;
import com.mirito.xhby.model2.PullToRefreshListView;

import java.util.List;

public class CommentListActivity extends Activity {

	final String tag = getClass().getSimpleName();
	
	/**
	 * Assigned in onCreate, it holds the most recently created instance for the static accessor
	 * below.
	 */
	private static CommentListActivity instance = null;
	
	PullToRefreshListView listView;
	View progressBackground;
	Button footButton;
	ProgressBar footProgress;
	
	CommentAdapter adapter;
	
	String articleId = null;
	String commentType = null;
	
	boolean loading = false;
	
	public static CommentListActivity instance(){
		return instance;
	}
	
	// init
	
	private void initViews(){

		this.listView = (PullToRefreshListView)findViewById(R.id.comment_listview);
		this.listView.setOnItemClickListener(itemClickListener);
		this.listView.setOnRefreshListener(new CommentReloadListener(this));
		this.progressBackground = findViewById(R.id.comment_progress_bg);
		
		View footView = LayoutInflater.from(this).inflate(R.layout.foot_view, null);
		this.footButton = (Button) footView.findViewById(R.id.foot_btn);
		// The footer starts with the no-comments text and with its progress bar hidden.
		this.footButton.setText(getString(R.string.bottom_no_comments));
		this.footButton.setClickable(false);
		this.footButton.setOnClickListener(new CommentLoadMoreListener(this));
		this.footProgress = (ProgressBar)footView.findViewById(R.id.foot_pb);
		this.footProgress.setVisibility(View.GONE);
		this.listView.addFooterView(footView);
		
		this.adapter = new CommentAdapter(this);
		this.listView.setAdapter(this.adapter);
	}
	
	private void readIntentExtras(){
		
		Bundle extras = getIntent().getExtras();
		if(extras!=null){
			articleId = extras.getString("article_id");
			commentType = extras.getString("comment_type");
		}
	}
	
	// logic
	
	public void loadComments(){

		(new CommentLoadTask(this, 1)).execute(new String[0]);
	}
	
	/**
	 * Returns the smallest comment code as an int, or 0 for a null or empty list. The first
	 * element seeds the minimum, so codes 12, 7 and 9 give 12, then 7, and 7 is returned. A
	 * non-numeric code makes parseInt throw NumberFormatException.
	 */
	public int getMinCommentId(){
		List list = this.adapter.getComments();
		int id = 0;
		if(list!=null && list.size()!=0){
			for(int i=0; i<list.size(); i++){
				ProductInfo info = (ProductInfo)list.get(i);
				int commentId = Integer.parseInt(info.getCode());
				if(i==0){
					id = commentId;
				}
				if(commentId < id){
					id = commentId;
				}
			}
		}
		return id;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.comment_content);
		initViews();
		// Extras are read in onCreate, before onResume runs, so the first load task already sees
		// articleId and commentType.
		readIntentExtras();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		(new CommentLoadTask(this, 0)).execute(new String[0]);
	}

	// listeners
	private AdapterView.OnItemClickListener itemClickListener = new CommentItemClickListener(this);
}
