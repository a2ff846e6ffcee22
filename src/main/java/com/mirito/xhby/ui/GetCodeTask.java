/*
 * Shows the progress dialog before the request and fetches a StatusMessage in the background. On
 * the UI thread it then dismisses the dialog and reports success or failure by toast.
 */
package com.mirito.xhby.ui;

import android.os.AsyncTask;

import com.ixnelio.framework.log.Logger;
import com.ixnelio.framework.toast.ToastUtils;
import com.mirito.xhby.R;
import com.mirito.xhby.data.ApiClient;
import com.mirito.xhby.model.StatusMessage;
import com.mirito.xhby.parser.XmlParseException;

/**
 * Asks the server to send an SMS code to the phone, then starts the countdown before another may
 * be asked for.
 */
class GetCodeTask extends AsyncTask<Void, Void, StatusMessage> {

    final UserActivity activity;
    private String phone;

    GetCodeTask(UserActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    protected StatusMessage doInBackground(Void... arg0) {
        StatusMessage sm = null;
        try {
            // Only an XML parse failure is caught here. It leaves sm null, which is shown as a
            // failure with an empty reason.
            sm = ApiClient.getFeaturedVerificationCode(phone);
        } catch (XmlParseException e) {
            Logger.error(UserActivity.tag, e.getMessage(), e);
        }
        return sm;
    }

    @Override
    protected void onPostExecute(StatusMessage sm) {
        activity.progressDialog.dismiss();
        if (sm != null) {
            // Code "0" is success; any other code puts the server's message into the failure text.
            if ("0".equals(sm.getCode())) {
                // The button stays disabled while UserActivity's countDownTimer runs.
                activity.getCodeButton.setEnabled(false);
                activity.countDownTimer.start();
                ToastUtils.showResource(R.string.message_getcode_success);
            } else {
                ToastUtils.showText(activity.getString(R.string.message_getcode_failed, sm.getMessage()));
            }
        } else {
            ToastUtils.showText(activity.getString(R.string.message_getcode_failed, ""));
        }
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress();
    }
}
