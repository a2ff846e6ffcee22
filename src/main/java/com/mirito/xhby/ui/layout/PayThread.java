/*
 * Runs the payment call off the main thread and posts the string it returns to the activity's
 * handler with what = 1, the only case PayResultHandler handles.
 */
package com.mirito.xhby.ui.layout;

import android.os.Message;

import com.alipay.android.app.sdk.a_2;
import com.ixnelio.framework.log.Logger;

class PayThread extends Thread {
    final OrderActivity activity;
    private final String orderInfo;

    PayThread(OrderActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        String result = new a_2(activity, activity.handler).a(orderInfo);
        Logger.debug(activity.tag, "result = " + result);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
