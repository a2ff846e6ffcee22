/*
 * Hosts the comment screen. Two tabs, Time and Hits, each embed a CommentListActivity in
 * contentFrame, and below them sit an edit box and a send button handled by CommentTextWatcher and
 * CommentSubmitListener. onCreate reads article_id before calling switchTab("Time"), so the
 * embedded list receives the article id. tabClick routes the back button and both tabs, and the
 * progress dialog is built here with its sending message.
 */
package com.mirito.xhby.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.mirito.xhby.R;

public class CommentMainActivity extends BaseActivityGroup{

	private final String tag = getClass().getSimpleName();

	private FrameLayout contentFrame;
	EditText commentEdit;
	Button sendButton;
	
	private ProgressDialog progressDialog;
	
	String articleId = null;
	
	// init
	
	private void initViews(){
		
		((RadioButton)findViewById(R.id.comment_tab1)).setChecked(true);
		
		contentFrame = (FrameLayout)findViewById(R.id.comment_content_frame);
		
		commentEdit = (EditText)findViewById(R.id.comment_edittext);
		// textWatcher is a field initializer, which runs at construction, so it is already set
		// when onCreate reaches this line.
		commentEdit.addTextChangedListener(textWatcher);
		
		sendButton = (Button)findViewById(R.id.comment_send_btn);
		sendButton.setOnClickListener(new CommentSubmitListener(this));
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.comment_sending));
	}
	
	private void readIntentExtras(){
		Bundle extras = getIntent().getExtras();
		if(extras!=null){
			articleId = extras.getString("article_id");
		}
	}
	
	// tab click
	
	public void switchTab(String commentType){
		
		Intent i = new Intent(this, CommentListActivity.class);
    	i.putExtra("article_id", articleId);
    	i.putExtra("comment_type", commentType);
    	
    	// The frame is emptied first, so only the chosen tab's view is shown.
    	contentFrame.removeAllViews();
    	contentFrame.addView(startTabView(commentType, i));
	}
	
	public void tabClick(View v){

		// Ids other than these three fall through and do nothing.
		switch(v.getId()){
		case R.id.comment_main_back:
			this.finish();
			break;
		case R.id.comment_tab1:
			this.switchTab("Time");
			break;
		case R.id.comment_tab2:
			this.switchTab("Hits");
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		
		this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_main);
		initViews();
		readIntentExtras();
		switchTab("Time");
	}
	
	private TextWatcher textWatcher = new CommentTextWatcher(this);
}
