/*
 * Checks that both the phone and code fields are filled before starting LoginTask. The first empty
 * field gets an error marker, phone before code, and nothing is sent.
 */
package com.mirito.xhby.ui.layout;

import android.view.View;

import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.R;

class LoginClickListener implements View.OnClickListener {
    final OrderActivity activity;
    LoginClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneEdit.getText().toString();
        // Unlike GetCodeClickListener, only emptiness is checked here, not the 11-character
        // length.
        if (StringUtils.isEmpty(phone)) {
            activity.phoneEdit.setError(activity.getString(R.string.error_phone));
        } else {
            String code = activity.codeEdit.getText().toString();
            if (StringUtils.isEmpty(code)) {
                activity.codeEdit.setError(activity.getString(R.string.error_code));
            } else {
                new LoginTask(activity, phone, code).execute();
            }
        }
    }
};
