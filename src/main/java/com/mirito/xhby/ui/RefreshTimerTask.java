/*
 * A timer job that starts a fresh WeatherRefreshTask for the main screen each time it fires; that
 * task rebuilds the weather flipper and then loads air quality.
 */
package com.mirito.xhby.ui;

import java.util.TimerTask;

import com.ixnelio.framework.log.Logger;

class RefreshTimerTask extends TimerTask {
        final MainActivity activity;

        RefreshTimerTask(MainActivity activity) {
                this.activity = activity;
        }

        @Override
        public void run() {
                Logger.debug(this.activity.TAG, "----[TimeTask]----");
                WeatherRefreshTask task = new WeatherRefreshTask(this.activity);
                task.execute(new String[0]);
        }
}
