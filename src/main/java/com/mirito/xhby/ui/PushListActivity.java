/*
 * Lists the news items named by a push message, which are loaded by PushMessageLoadTask. The
 * message comes from the push_message extra, and a new intent clears the list and loads again.
 * Without a message the activity finishes at once. finish also starts the launcher unless the
 * task's root is another activity of this app, so leaving a push list never exits the app.
 */
package com.mirito.xhby.ui;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.mirito.xhby.LauncherActivity;
import com.mirito.xhby.R;
import com.mirito.xhby.adapter.NewsListAdapter;
import com.mirito.xhby.model.VersionInfo;

import java.util.List;

/**
 * 来自Push消息的新闻列表
 */
public class PushListActivity extends BaseActivity {
	
	View bannerView ;
	ListView listView ;
	ProgressBar progressBar ;
	
	NewsListAdapter adapter ;
	List items ;
	/**
	 * When true, finish can start the launcher; when false, it never does.
	 */
	boolean returnToLauncher = true ;
	

	private VersionInfo pushMessage ;
	
	private void initViews(){
		
		bannerView = findViewById(R.id.banner);
		// The banner and the list start invisible.
		bannerView.setVisibility(View.INVISIBLE);
		
		listView = (ListView) findViewById(R.id.push_listview);
		listView.setOnItemClickListener(itemClickListener);
		listView.setVisibility(View.INVISIBLE);
		adapter = new NewsListAdapter(this , listView);
		listView.setAdapter(adapter);
		
		progressBar = (ProgressBar) findViewById(R.id.push_progress);
	}
	
	/**
	 * 检查当前任务的根Activity是否为本程序中除本Activity以外的Activity
	 * @return true：是本程序的其他Activity，false：不是
	 */
	private boolean isOtherActivityOnTop(){
		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// Only the most recent task is checked; an empty result counts as no other activity.
		List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
		if(tasks.size()>0){
			ActivityManager.RunningTaskInfo taskInfo = tasks.get(0);
			ComponentName component = taskInfo.baseActivity ;
			if("com.mirito.xhby".equals(component.getPackageName()) && 
			  !"com.mirito.xhby.ui.PushListActivity".equals(component.getClassName())){
				return true ;
			}
		}
		return false ;
	}
	
	
	@Override
	public void finish() {
		super.finish();
		// Checked after super.finish, so a root belonging to another of this app's activities
		// means the user returns to it and the launcher is not started.
		boolean returnToAnotherActivity = isOtherActivityOnTop();
		if( !returnToAnotherActivity && returnToLauncher){
			Intent intent = new Intent(this , LauncherActivity.class);
			startActivity(intent);
		}
		
	}


	AdapterView.OnItemClickListener itemClickListener = new PushItemClickListener(this);
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push_list);
		setTitle(R.string.title_push);
		initViews();
		
		Intent intent = getIntent(); 
		pushMessage = (VersionInfo) intent.getSerializableExtra("push_message");
		if(pushMessage!=null){
			PushMessageLoadTask task = new PushMessageLoadTask(this , pushMessage);
			task.execute() ;
		}else{
			// A missing message closes the activity, and finish may then start the launcher.
			finish();
		}
		
	}


	@Override
	protected void onNewIntent(Intent intent) {
		// An intent without a message leaves the current list and message as they are.
		pushMessage = (VersionInfo) intent.getSerializableExtra("push_message");
		if(pushMessage!=null){
			// The old items are cleared before the reload, so the previous message's news is not
			// shown during it.
			adapter.setItems(null);
			adapter.notifyDataSetChanged();
			PushMessageLoadTask task = new PushMessageLoadTask(this , pushMessage);
			task.execute() ;
		}
	}

}
