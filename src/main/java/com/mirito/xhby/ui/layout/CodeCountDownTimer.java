/*
 * Countdown that locks the get-code button between requests. Each tick writes the remaining
 * seconds into the button label, and when the countdown finishes it re-enables the button and
 * restores its original text.
 */
package com.mirito.xhby.ui.layout;

import android.os.CountDownTimer;

import com.mirito.xhby.R;

class CodeCountDownTimer extends CountDownTimer {
    final OrderActivity activity;
    CodeCountDownTimer(OrderActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setEnabled(true);
        activity.getCodeButton.setText(R.string.user_getcode);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,400 ms remaining shows as 59 seconds.
        int seconds = (int) (millisUntilFinished / 1000);
        activity.getCodeButton.setText(activity.getString(R.string.user_code_reget, seconds));
    }
};
