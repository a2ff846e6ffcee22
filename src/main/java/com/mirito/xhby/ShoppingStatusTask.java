/*
 * Verifies the saved shopping phone number with ShoppingApi on a background thread and stores
 * whether it is valid as the "shopping_status" boolean preference.
 */
package com.mirito.xhby;

import android.os.AsyncTask;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.data.ShoppingApi;
import com.mirito.xhby.image.PrefUtils;
import com.mirito.xhby.model.StatusMessage;

class ShoppingStatusTask extends AsyncTask<Void, Void, StatusMessage> {

	final LauncherActivity activity;

	ShoppingStatusTask(LauncherActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected StatusMessage doInBackground(Void... params) {
		final String phone = PrefUtils.getString(activity, "shopping_phone");
		if (phone != null) {
			try {
				return ShoppingApi.checkPaperSubscribeValid(phone);
			} catch (Exception e) {
				Logger.error(activity.tag, e.getMessage(), e);
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(StatusMessage message) {
		// Only a response code of "0" stores true. A missing number, an exception or any other
		// code stores false.
		final boolean isValid = message == null ? false : "0".equals(message.getCode());
		PrefUtils.putBoolean(activity, "shopping_status", isValid);
	}
}
