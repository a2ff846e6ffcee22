package com.mirito.xhby;

import android.content.Intent;
import android.os.CountDownTimer;

import com.mirito.xhby.ui.MainActivity;

/**
 * Splash countdown: when it ends, the launcher hands over to the main screen.
 */
class SplashCountDownTimer extends CountDownTimer {

	final LauncherActivity activity;

	SplashCountDownTimer(LauncherActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	/**
	 * The timer does no work per tick; only the end matters.
	 */
	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		// The activity must still be alive when this fires. finish takes the splash off the back
		// stack, so Back does not return to it.
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}

}
