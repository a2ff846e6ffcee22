/*
 * Checks the stored phone number with ApiClient.checkFeaturedUser on a background thread and saves
 * the outcome as the "login" boolean preference.
 */
package com.mirito.xhby;

import android.os.AsyncTask;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.data.ApiClient;
import com.mirito.xhby.image.PrefUtils;
import com.mirito.xhby.model.StatusMessage;

class LoginStatusTask extends AsyncTask<Void, Void, StatusMessage> {

	final LauncherActivity activity;

	LoginStatusTask(LauncherActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected StatusMessage doInBackground(Void... params) {
		
		String phone = PrefUtils.getString(activity, "");
		if (phone != null) {
			try {
				return ApiClient.checkFeaturedUser(phone);
			} catch (Exception e) {
				Logger.error(activity.tag, e.getMessage(), e);
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(StatusMessage message) {
		// Only a response code of "0" counts as valid. A null phone, a failed call or any other
		// code stores false; for example, code "1" gives false.
		final boolean isValid = message == null ? false : "0".equals(message.getCode());
		PrefUtils.putBoolean(activity, "login", isValid);
	}
	
}
