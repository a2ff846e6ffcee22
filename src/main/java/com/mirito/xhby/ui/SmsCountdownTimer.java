/*
 * Drives the SMS code button of a UserActivity: each tick rewrites its label with the whole
 * seconds left, and the finish restores the normal label and enables the button.
 */
package com.mirito.xhby.ui;

import android.os.CountDownTimer;

import com.mirito.xhby.R;

/**
 * Counts down before another SMS code may be asked for, then enables the button again.
 */
class SmsCountdownTimer extends CountDownTimer {
    final UserActivity activity;
    SmsCountdownTimer(UserActivity activity, long millisInFuture, long countDownInterval) {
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
        // Integer division rounds down, so 29500 ms left shows 29.
        int seconds = (int) (millisUntilFinished / 1000);
        activity.getCodeButton.setText(activity.getString(R.string.user_code_reget, seconds));
    }
}
