/*
 * Lists comments with their source shown, under a pull-to-refresh list that has an ad header and a
 * load-more footer. onCreate builds the views, then starts a CommentsLoadTask at 0.
 * Pull-to-refresh, item clicks and the footer button are each handled by their own listener, and
 * each listener gets this activity. getMinId reads the adapter's current comments to find the
 * lowest comment id.
 */
package com.mirito.xhby.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.mirito.xhby.R;
import com.mirito.xhby.ad.AdView;
import com.mirito.xhby.adapter.CommentAdapter;
import com.mirito.xhby.model.ProductInfo;
import com.mirito.xhby.model2.PullToRefreshListView;

import java.util.List;

public class MyCommentsActivity extends BaseActivity {


	public static final String TAG = MyCommentsActivity.class.getSimpleName();
	
	PullToRefreshListView commentsList;
	CommentAdapter commentsAdapter;
	View progressBg ;
	View footProgress ;
	Button footButton ;
	AdView adView ;

	boolean isLoading = false ;

	
	/**
	 * Created with the field, so it already exists when initViews registers it.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new MyCommentsItemClickListener(this) ;
	
	private void initViews() {
		commentsList = (PullToRefreshListView) findViewById(R.id.my_comments_list);
		commentsList.setOnItemClickListener(itemClickListener);
		commentsList.setOnRefreshListener(new CommentsLoadListener(this));
		commentsAdapter = new CommentAdapter(this);
		// Turns on the source display for each comment row in this list.
		commentsAdapter.setShowSource(true);
	
		progressBg = findViewById(R.id.my_comments_progress_bg);
		
		View footView = LayoutInflater.from(this).inflate(R.layout.foot_view, null);
		footProgress = footView.findViewById(R.id.foot_pb);
		// The footer's progress bar stays hidden until a load shows it.
		footProgress.setVisibility(View.GONE);
		footButton = (Button) footView.findViewById(R.id.foot_btn);
		footButton.setText(getString(R.string.bottom_no_comments));
		// The footer starts unclickable and shows the no-comments text, so its load-more listener
		// does nothing until the footer is made clickable.
		footButton.setClickable(false);
		footButton.setOnClickListener(new LoadMoreCommentsClickListener(this));
		
		adView = new AdView(this);
		commentsList.addHeaderView(adView);
		commentsList.addFooterView(footView);
		commentsList.setAdapter(commentsAdapter);
	}

	/**
	 * Parses each comment's code as an int and keeps the smallest. For example, codes "12", "7"
	 * and "9" give 7. A null or empty list returns 0, and a code that is not a whole number throws
	 * NumberFormatException.
	 */
	public int getMinId() {
		List<ProductInfo> list = commentsAdapter.getComments();
		int min = 0;
		if (null != list && list.size() != 0) {
			for (int i = 0; i < list.size(); i++) {
				int commentId = Integer.parseInt(list.get(i).getCode());
				// The first id seeds min, so a list whose ids are all above 0 still gives its true
				// minimum.
				if (i == 0) {
					min = commentId;
				}
				if (commentId < min) {
					min = commentId;
				}
			}
		}
		return min;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the views exist when the base class's
		// onCreate runs.
		setContentView(R.layout.my_comments);

		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.title_comments));
		initViews();
		new CommentsLoadTask(this , 0).execute();
	}
	
	
}
