/*
 * Checks a username and password against the server in the background and acts on the returned
 * StatusMessage in LoginActivity. Code "0" counts as success: the username and a true login flag
 * go to preferences, MyWorkActivity opens, and the login screen finishes. Any other code, or a
 * null result, shows a failure toast.
 */
package com.mirito.xhby.ui.xh;

import android.content.Intent;
import android.os.AsyncTask;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.model.StatusMessage;
import com.mirito.xhby.parser.XmlParseException;
import com.mirito.xhby.data.ApiClient;
import com.mirito.xhby.image.PrefUtils;
import com.mirito.xhby.image.ToastUtil;

class LoginTask extends AsyncTask<Void, Void, StatusMessage> {
	final LoginActivity activity;
	private String username;
	private String password;

	public LoginTask(LoginActivity activity, String username, String password) {
		super();
		this.activity = activity;
		this.username = username;
		this.password = password;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(StatusMessage result) {
		showLoginResult(result);
	}

	@Override
	protected StatusMessage doInBackground(Void... params) {
		return login();
	}

	protected StatusMessage login() {
		StatusMessage statusMessage = null;
		try {
			statusMessage = ApiClient.checkActivityCustomer(username, password);
		} catch (XmlParseException e) {
			Logger.error(activity.tag, e.getMessage(), e);
		}
		return statusMessage;
	}

	protected void showLoginResult(StatusMessage statusMessage) {
		if (statusMessage != null) {
			if ("0".equals(statusMessage.getCode())) {
				PrefUtils.putString(activity,
						"tel_for_activity", username);
				PrefUtils.putBoolean(activity,
						"login_for_activity", true);
				ToastUtil.show(R.string.message_xh_login_success);
				Intent intent = new Intent(activity, MyWorkActivity.class);
				activity.startActivity(intent);
				// Finishing removes the login screen, so pressing back from MyWorkActivity does
				// not return to it.
				activity.finish();
			} else {
				String text = activity.getString(R.string.message_login_failed,
						statusMessage.getMessage());
				ToastUtil.showText(text);
			}
		} else {
			// A null result comes from a caught XmlParseException, so the failure text gets a
			// blank detail.
			String text = activity.getString(R.string.message_login_failed,
					"");
			ToastUtil.showText(text);
		}
	}
}
