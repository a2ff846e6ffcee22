/*
 * Updates the main screen's badges for one action string. Each of the three recognised "_ok"
 * actions updates its own badge, and any other value, including null, falls to refreshBadges.
 */
package com.mirito.xhby.ui;

class MainReadyRunnable implements Runnable {

    private final String action;
    final MainActivity activity;

    MainReadyRunnable(MainActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        // equals is called on the literal, so a null action cannot throw here and reaches the last
        // branch.
        if ("xinhua_ok".equals(action)) {
            this.activity.updateXinhuaBadge();
        } else if ("shengnei_ok".equals(action)) {
            this.activity.updateShengneiBadge();
        } else if ("zhuankan_ok".equals(action)) {
            this.activity.updateZhuankanBadge();
        } else {
            this.activity.refreshBadges();
        }
    }
}
