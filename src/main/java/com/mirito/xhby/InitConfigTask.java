/*
 * Fetches an alert from ApiClient on a background thread and stores it in InitConfigStore on the
 * main thread. A failed request is logged and yields null, which leaves any stored alert
 * unchanged.
 */
package com.mirito.xhby;

import android.os.AsyncTask;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.data.ApiClient;
import com.mirito.xhby.data.InitConfigStore;
import com.mirito.xhby.model.AlertInfo;

class InitConfigTask extends AsyncTask<String, Void, AlertInfo> {

	final LauncherActivity activity;

	InitConfigTask(LauncherActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected AlertInfo doInBackground(String... params) {
		AlertInfo alert = null;
		try {
			alert = ApiClient.getKanjiangsuMessage();
		} catch (Exception e) {
			Logger.error(activity.tag, e.getMessage(), e);
		}
		return alert;
	}

	@Override
	protected void onPostExecute(AlertInfo alert) {
		super.onPostExecute(alert);
		if (alert != null) {
			InitConfigStore.setAlert(alert);
		}
	}

}
