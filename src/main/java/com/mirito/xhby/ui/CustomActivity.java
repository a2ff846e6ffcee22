/*
 * Lets the user reorder a newspaper list by dragging in a TouchInterceptor and returns the outcome
 * to the caller. The type and the serialized list come from the intent in onCreate. The back
 * button, the system back key and the drop listener share the items list and the modified flag.
 * From that flag, save decides whether to store the list with AppDataInitializer and report
 * RESULT_OK, or to report RESULT_CANCELED.
 */
package com.mirito.xhby.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import com.mirito.xhby.R;
import com.mirito.xhby.data.AppDataInitializer;
import com.mirito.xhby.model.ItemInfo;
import com.mirito.xhby.model2.OnItemMoveListener;
import com.mirito.xhby.model2.TouchInterceptor;

import java.util.List;

public class CustomActivity extends Activity {

	final String tag = getClass().getSimpleName();	
	
	CustomNewspaperAdapter adapter = null;
	String newspaperType;
	
	List<ItemInfo> items = null;
	boolean modified = false;
	
	private ImageButton backButton;
	private Button defaultButton;
	private TouchInterceptor dragListView;

	private void initViews() {
		
		this.backButton = (ImageButton)findViewById(R.id.custom_back_button);
		this.backButton.setOnClickListener(new CustomSaveClickListener(this));
		
		this.defaultButton = (Button)findViewById(R.id.custom_default_button);
		this.defaultButton.setOnClickListener(new CustomResetClickListener(this));
		
		this.dragListView = (TouchInterceptor)findViewById(R.id.custom_draglistview);
		this.dragListView.setDropListener(this.dropListener);
		
		this.adapter = new CustomNewspaperAdapter(this);
		this.dragListView.setAdapter(adapter);
	}

	/**
	 * 排序结果保存
	 */
	final void save(){
		
		// The activity always finishes here, but the list is written back under newspaperType only
		// when modified is true.
		if(this.modified){
			AppDataInitializer.saveList(newspaperType, items);
			this.setResult(Activity.RESULT_OK);
		}else{
			this.setResult(Activity.RESULT_CANCELED);
		}
		this.finish();
	}
	
	@Override
	public void onBackPressed() {
		
		// The back key also goes through save, so the result code is set the same way as with the
		// back button.
		this.save();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom);
		
		Intent source = this.getIntent();
		this.newspaperType = source.getStringExtra("data_newpaper_type");
		this.items = (List)source.getSerializableExtra("newspaper_list");
		
		this.initViews();
	}
	
	private OnItemMoveListener dropListener = new CustomMoveHandler(this);
}
