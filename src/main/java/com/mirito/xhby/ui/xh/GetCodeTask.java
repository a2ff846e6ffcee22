/*
 * Requests a verification code for a phone number in the background and reports the outcome on
 * LoginActivity. On success it disables the get-code button and starts the activity's countdown
 * timer, which re-enables the button when it ends. Otherwise it toasts a failure text carrying the
 * server's message.
 */
package com.mirito.xhby.ui.xh;

import android.os.AsyncTask;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.model.StatusMessage;
import com.mirito.xhby.parser.XmlParseException;
import com.mirito.xhby.data.ApiClient;
import com.mirito.xhby.image.ToastUtil;

class GetCodeTask extends AsyncTask<Void, Void, StatusMessage> {
	final LoginActivity activity;
	private String phone;

	public GetCodeTask(LoginActivity activity, String phone) {
		super();
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(StatusMessage result) {
		showCodeResult(result);
	}

	@Override
	protected StatusMessage doInBackground(Void... params) {
		return requestCode();
	}

	protected StatusMessage requestCode() {
		StatusMessage statusMessage = null;
		try {
			// Only XmlParseException is caught here; it is logged and becomes a null result.
			statusMessage = ApiClient.getActivityVerificationCode(phone);
		} catch (XmlParseException e) {
			Logger.error(activity.tag, e.getMessage(), e);
		}
		return statusMessage;
	}

	protected void showCodeResult(StatusMessage statusMessage) {
		if (statusMessage != null) {
			if ("".equals(statusMessage.getCode())) {
				activity.getCodeButton.setEnabled(false);
				activity.countDownTimer.start();
				ToastUtil.show(R.string.message_getcode_success);
			} else {
				String text = activity.getString(R.string.message_getcode_failed,
						statusMessage.getMessage());
				ToastUtil.showText(text);
			}
		} else {
			// A null result means the parse failed, so the failure text gets a blank detail.
			String text = activity.getString(R.string.message_getcode_failed,
					"");
			ToastUtil.showText(text);
		}
	}
}
