/*
 * Checks the typed phone number before asking for a verification code. An empty number, or one
 * whose trimmed length is not 11, marks the field with an error instead of starting GetCodeTask.
 */
package com.mirito.xhby.ui.layout;

import android.view.View;

import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.R;

class GetCodeClickListener implements View.OnClickListener {
    final OrderActivity activity;
    GetCodeClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneEdit.getText().toString();
        // Length is checked after trim, so 11 digits with surrounding spaces pass, while the
        // untrimmed text is what gets sent.
        if (StringUtils.isEmpty(phone) || phone.trim().length() != 11) {
            activity.phoneEdit.setError(activity.getString(R.string.error_phone));
        } else {
            new GetCodeTask(activity, phone).execute();
        }
    }
};
