/*
 * Asks the server, on a worker thread, for the paper date after the shown one. It passes the paper
 * code and the current date to getSecondLine and hands the reply to ApplyNextDate on the UI
 * thread.
 */
package com.mirito.xhby.ui;

import com.mirito.xhby.data.ApiClient;

class NextDateFetcher implements Runnable {

        final NewsBottomClickListener listener;

        NextDateFetcher(NewsBottomClickListener listener) {
                this.listener = listener;
        }

        public void run() {
                String nextDateStr;
                try {
                        // Any exception is swallowed and nothing is posted, so the tap has no
                        // visible effect.
                        nextDateStr = ApiClient.getSecondLine(this.listener.activity.paperCode, this.listener.activity.dateText);
                        this.listener.activity.runOnUiThread(new ApplyNextDate(this, nextDateStr));
                } catch (Exception e) {
                }
        }
}
