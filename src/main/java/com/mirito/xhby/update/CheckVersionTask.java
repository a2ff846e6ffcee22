/*
 * Fetches the newest-version record off the main thread. It downloads JSON from a URL built by
 * SecureUrlBuilder and parses versioncode, desc and url into a VersionInfo. On the main thread, it
 * compares that code with the installed one: a newer one opens the owner's update dialog,
 * otherwise an optional toast reports that the app is current.
 */
package com.mirito.xhby.update;

import android.os.AsyncTask;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.data.BitmapDownloader;
import com.mirito.xhby.image.ToastUtil;
import com.mirito.xhby.image.SecureUrlBuilder;

import org.json.JSONObject;

class CheckVersionTask extends AsyncTask<String, Void, VersionInfo> {
	
	final VersionChecker owner;
	
	CheckVersionTask(VersionChecker owner) {
		this.owner = owner;
	}
	
	@Override
	protected VersionInfo doInBackground(String... params) {
		return fetchVersionInfo(params);
	}
	
	protected void handleResult(VersionInfo result) {
		super.onPostExecute(result);
		try {
			// Both codes are compared as floats, so remote "12" beats local 11. A non-numeric code
			// throws and is only logged.
			if (result != null && Float.valueOf(result.versionCode) > Float.valueOf(owner.versionCode)) {
				Logger.info(owner.tag, "Newest Version: " 
						+ result + ", Local Version: " + owner.versionName);
				owner.showUpdateDialog(result);
			} else {
				if (owner.showLatestToast) {
					ToastUtil.show("当前已是最新版本");
				}
			}
		} catch (Exception ex) {
			Logger.error(owner.tag, ex.getMessage(), ex);
		}
	}
	
	@Override
	protected void onPostExecute(VersionInfo result) {
		handleResult(result);
	}
	
	protected VersionInfo fetchVersionInfo(String... params) {
		VersionInfo info = null;
		
		try {
    		String urlPath = SecureUrlBuilder.encodeUrl("ANDROID_NEWEST_VERSION_NEW.TXT");
    		String response = BitmapDownloader.downloadString(urlPath);
    		if (response != null) {
    			String json = response.trim();
    			info = new VersionInfo(owner); 
                JSONObject obj = new JSONObject(json);
                info.versionCode = obj.getString("versioncode");
                info.description = obj.getString("desc");
                info.downloadUrl = obj.getString("url");
    		}
		} catch (Exception ignore) { }
		
		return info;
	}
	
}
