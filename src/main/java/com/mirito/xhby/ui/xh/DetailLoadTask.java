/*
 * Loads one detail record off the UI thread and applies it to HomeActivity. The progress bar shows
 * during the load, and then the image, button states and description text are set from the
 * returned MediaInfo. A parse failure is logged and yields null, which only hides the progress
 * bar.
 */
package com.mirito.xhby.ui.xh;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.model.MediaInfo;
import com.mirito.xhby.parser.XmlParseException;
import com.mirito.xhby.data.ApiClient;
import com.mirito.xhby.image.ImageLoader;

class DetailLoadTask extends AsyncTask<Void, Void, MediaInfo>{
	final HomeActivity activity;
	
	DetailLoadTask(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected MediaInfo doInBackground(Void... params) {
		return loadDetail();
	}
	
	@Override
	protected void onPostExecute(MediaInfo result) {
		showDetail(result);
	}
	
	protected MediaInfo loadDetail() {
		MediaInfo info = null;
		try {
			info = ApiClient.getActivityInfo(10000002);
		} catch (XmlParseException e) {
			Logger.error(activity.tag, "", e);
		}
		return info;
	}
	
	protected void showDetail(MediaInfo info) {
		super.onPostExecute(info);
		activity.progressBar.setVisibility(View.GONE);
		if (info != null) {
			activity.info = info;
			
			// A drawable returned at once is shown now. DetailImageCallback sets the same view if
			// a drawable arrives later.
			Drawable image = ImageLoader.loadDrawable(activity, info.getAuthor(), new DetailImageCallback(this));
			if (image != null) {
				activity.homeImage.setImageDrawable(image);
			}
			
			String status = "";
			// The duration value picks the button states: 0 enables all but jieguoButton, 1
			// enables only jieguoButton, and 2 disables all four. Any other value leaves the
			// buttons as they were.
			if (info.getDuration() == 0) {
				activity.cansaiButton.setEnabled(true);
				activity.jieguoButton.setEnabled(false);
				activity.toupiaoButton.setEnabled(true);
				activity.voteButton.setEnabled(true);
				
				status = "";
			} else if (info.getDuration() == 1) {
				activity.cansaiButton.setEnabled(false);
				activity.jieguoButton.setEnabled(true);
				activity.toupiaoButton.setEnabled(false);
				activity.voteButton.setEnabled(false);
				
				status = "";
			} else if (info.getDuration() == 2) {
				activity.cansaiButton.setEnabled(false);
				activity.jieguoButton.setEnabled(false);
				activity.toupiaoButton.setEnabled(false);
				activity.voteButton.setEnabled(false);
				
				status = "";
			}
			
			// The format string takes name, url, cover and status in that order, so its
			// placeholders must match.
			String desc = String.format(activity.getString(R.string.text_activity_detail), info.getName(),
					info.getUrl(), info.getCover(), status);
			activity.descText.setText(desc);
		}
	}
}
