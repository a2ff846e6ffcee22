/*
 * Sends phone and verification code for login in the background. On a "0" status it updates the
 * screen through onLoginSuccess and stores the phone and a logged-in flag in preferences. Failures
 * and null results only show a toast, with the progress dialog shown before the call and dismissed
 * after it.
 */
package com.mirito.xhby.ui.layout;

import android.os.AsyncTask;

import com.ixnelio.framework.log.Logger;
import com.ixnelio.framework.toast.ToastUtils;
import com.mirito.xhby.R;
import com.mirito.xhby.data.ShoppingApi;
import com.mirito.xhby.parser.XmlParseException;
import com.mirito.xhby.model.StatusMessage;
import com.mirito.xhby.image.PrefUtils;

class LoginTask extends AsyncTask<Void, Void, StatusMessage> {

    final OrderActivity activity;
    private String      phone;
    private String      code;

    public LoginTask(OrderActivity activity, String phone, String code) {
        this.activity = activity;
        this.phone = phone;
        this.code = code;
    }

    @Override
    protected StatusMessage doInBackground(Void... arg0) {
        // Null when parsing fails; onPostExecute shows a null result as a network error.
        StatusMessage sm = null;
        try {
            sm = ShoppingApi.login(phone, code);
        } catch (XmlParseException e) {
            Logger.error(activity.tag, e.getMessage(), e);
        }
        return sm;
    }

    @Override
    protected void onPostExecute(StatusMessage sm) {
        activity.progressDialog.dismiss();
        if (sm != null) {
            if ("0".equals(sm.getCode())) {
                activity.onLoginSuccess(phone);
                // shopping_phone is read back by PayResultHandler when it reports a successful
                // payment.
                PrefUtils.putString(activity, "shopping_phone", phone);
                PrefUtils.putBoolean(activity, "shopping_status", true);
                ToastUtils.showResource(R.string.message_login_success);
            } else {
                ToastUtils.showText(activity.getString(R.string.message_login_failed, sm.getMessage()));
            }
        } else {
            // Same fixed network-error text as GetCodeTask uses.
            ToastUtils.showText(activity.getString(R.string.message_login_failed, "网络错误，请稍后再试"));
        }
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog.show();
    }

}
