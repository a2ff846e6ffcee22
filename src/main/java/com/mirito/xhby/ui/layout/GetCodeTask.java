/*
 * Requests a verification code for a phone number off the main thread and reports the outcome. The
 * progress dialog is shown before the call and dismissed after it. A status code of "0" disables
 * the get-code button and starts the activity's countdown; any other outcome shows a failure
 * toast.
 */
package com.mirito.xhby.ui.layout;

import android.os.AsyncTask;

import com.ixnelio.framework.log.Logger;
import com.ixnelio.framework.toast.ToastUtils;
import com.mirito.xhby.R;
import com.mirito.xhby.data.ShoppingApi;
import com.mirito.xhby.parser.XmlParseException;
import com.mirito.xhby.model.StatusMessage;

class GetCodeTask extends AsyncTask<Void, Void, StatusMessage> {

    final OrderActivity activity;
    private String      phone;

    public GetCodeTask(OrderActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    protected StatusMessage doInBackground(Void... arg0) {
        // Stays null if parsing fails, and onPostExecute reports a null result as a network error.
        StatusMessage sm = null;
        try {
            sm = ShoppingApi.getVerificationCode(phone);
        } catch (XmlParseException e) {
            Logger.error(activity.tag, e.getMessage(), e);
        }
        return sm;
    }

    @Override
    protected void onPostExecute(StatusMessage sm) {
        activity.progressDialog.dismiss();
        if (sm != null) {
            // The constant comes first, so a null code simply counts as failure.
            if ("0".equals(sm.getCode())) {
                // CodeCountDownTimer.onFinish re-enables the button when the countdown ends.
                activity.getCodeButton.setEnabled(false);
                activity.countDownTimer.start();
                ToastUtils.showResource(R.string.message_getcode_success);
            } else {
                ToastUtils.showText(activity.getString(R.string.message_getcode_failed, sm.getMessage()));
            }
        } else {
            // A null result gets a fixed network-error text instead of a server message.
            ToastUtils.showText(activity.getString(R.string.message_getcode_failed, "网络错误，请稍后再试"));
        }
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog.show();
    }

}
