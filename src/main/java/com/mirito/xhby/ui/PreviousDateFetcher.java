/*
 * Asks the server, on a worker thread, for the paper date before the shown one through
 * getFirstLine, and hands the reply to ApplyPreviousDate on the UI thread.
 */
package com.mirito.xhby.ui;

import com.mirito.xhby.data.ApiClient;

class PreviousDateFetcher implements Runnable {

    final NewsBottomClickListener listener;

    PreviousDateFetcher(NewsBottomClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        String prevDateStr;
        try {
            // Any exception is swallowed and nothing is posted.
            prevDateStr = ApiClient.getFirstLine(this.listener.activity.paperCode, this.listener.activity.dateText);
            this.listener.activity.runOnUiThread(new ApplyPreviousDate(this, prevDateStr));
        } catch (Exception e) {
        }
    }
}
