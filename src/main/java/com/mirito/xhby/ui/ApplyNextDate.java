/*
 * Runs on the UI thread with the date that NextDateFetcher got from the server, and loads that
 * day's paper without forcing a refresh.
 */
package com.mirito.xhby.ui;

class ApplyNextDate implements Runnable {
        final NextDateFetcher fetcher;
        private final String date;

        ApplyNextDate(NextDateFetcher fetcher, String date) {
                this.fetcher = fetcher;
                this.date = date;
        }

        /**
         * A null reply is dropped, and so is any value whose trimmed length is not eight.
         */
        public void run() {
                // Load data
                if ((this.date != null) && (this.date.trim().length() == 8)) {
                        this.fetcher.listener.activity.loadPaperData(this.date, false);
                }
        }
}
