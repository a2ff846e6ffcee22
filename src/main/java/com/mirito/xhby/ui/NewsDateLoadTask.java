/*
 * Asks the server for the newest paper date for the news screen's paper type, then loads that
 * date's paper. The optional Boolean argument is stored in forceRefresh on the worker thread and
 * read back in onPostExecute, where true makes loadPaperData force a refresh. When the server
 * gives no date, through an error or an empty reply, the task falls back to the newest cached date
 * for the paper code, and failing that to today's date.
 */
package com.mirito.xhby.ui;

import android.os.AsyncTask;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.data.ApiClient;
import com.mirito.xhby.image.AppUtils;
import com.mirito.xhby.image.FileUtils;

import java.util.Calendar;

// 获取最新报纸日期
public class NewsDateLoadTask extends AsyncTask<Boolean, Long, String> {

        final NewsActivity activity;
        /**
         * Defaults to false, so execute with no argument loads without forcing.
         */
        private boolean forceRefresh = false;

        public NewsDateLoadTask(NewsActivity activity) {
                this.activity = activity;
        }

        @Override
        protected String doInBackground(Boolean... params) {
                String latestDateStr = null;
                try {
                        if (params != null && params.length != 0) {
                                forceRefresh = params[0];
                        }
                        // Any exception is logged and leaves the result null, which onPostExecute
                        // treats like an empty reply.
                        latestDateStr = ApiClient.getUpdateFlag(this.activity.paperType.getType());
                } catch (Exception e) {
                        Logger.error(this.activity.TAG, e.getMessage(), e);
                }
                return latestDateStr;
        }

        @Override
        protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // 打印测试日期
                Logger.info(this.activity.TAG, "Newest NewsPaper Date: " + result);
                Calendar cal = Calendar.getInstance();
                String today = AppUtils.formatCompactDate(cal.getTime());
                Logger.info(this.activity.TAG, "Today Date: " + today);

                // The cache and today fallbacks always load unforced, whatever the forceRefresh
                // flag says.
                if (result == null || result.length() == 0) {
                        // 加载缓存最新日期
                        String str = FileUtils.getLatestSubdir(this.activity.paperCode);
                        if (str != null) {
                                this.activity.loadPaperData(str, false);
                        } else {
                                this.activity.loadPaperData(today, false);
                        }
                } else {
                        // 加载最新日期
                        String dateStr = result.trim();
                        // The reply is trimmed before this point, so surrounding whitespace never
                        // reaches loadPaperData.
                        if (forceRefresh) {
                                Logger.debug(this.activity.TAG, "----------[NewsActivity]强制刷新----------");
                                this.activity.loadPaperData(dateStr, true);
                        } else {
                                this.activity.loadPaperData(dateStr, false);
                        }
                }
        }
}
