/*
 * Runs the login request on a worker thread, between a progress dialog shown in onPreExecute and
 * dismissed in onPostExecute. Login succeeds only when the status code is "0". Then the phone is
 * stored under "tel", "login" is set to true, and the activity switches to its logged-in view.
 */
package com.mirito.xhby.ui;

import android.os.AsyncTask;

import com.ixnelio.framework.log.Logger;
import com.ixnelio.framework.toast.ToastUtils;
import com.mirito.xhby.R;
import com.mirito.xhby.data.ApiClient;
import com.mirito.xhby.image.PrefUtils;
import com.mirito.xhby.model.StatusMessage;
import com.mirito.xhby.parser.XmlParseException;

/**
 * Logs in with phone and SMS code; on success keeps the phone and the login state in preferences.
 */
class LoginTask extends AsyncTask<Void, Void, StatusMessage> {

    final UserActivity activity;
    private String phone;
    private String code;

    LoginTask(UserActivity activity, String phone, String code) {
        this.activity = activity;
        this.phone = phone;
        this.code = code;
    }

    @Override
    protected StatusMessage doInBackground(Void... arg0) {
        StatusMessage sm = null;
        try {
            sm = ApiClient.featuredNewsLogin(phone, code);
        } catch (XmlParseException e) {
            Logger.error(UserActivity.tag, e.getMessage(), e);
        }
        return sm;
    }

    @Override
    protected void onPostExecute(StatusMessage sm) {
        // The dialog is dismissed first, whatever the outcome, so a failed login does not leave it
        // open.
        activity.progressDialog.dismiss();
        // Any code other than "0", or no status at all, counts as a failure, and nothing is stored
        // in preferences.
        if (sm != null && "0".equals(sm.getCode())) {
            PrefUtils.putString(activity, "tel", phone);
            PrefUtils.putBoolean(activity, "login", true);
            activity.showLoggedIn(phone);
            ToastUtils.showResource(R.string.message_login_success);
        } else {
            ToastUtils.showText(activity.getString(R.string.message_login_failed, sm != null ? sm.getMessage() : ""));
        }
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress();
    }
}
