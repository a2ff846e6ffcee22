/*
 * Dialog button handler that finishes the order screen held by the pay-result handler; it is
 * attached to the payment-success alert.
 */
package com.mirito.xhby.ui.layout;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final PayResultHandler handler;

    FinishOnClickListener(PayResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.finish();
    }
};
