/*
 * Measures the cache directory off the UI thread and writes a readable size into the More screen's
 * footer button. onPreExecute disables the button and shows a waiting text. onPostExecute makes
 * the button clickable again before it formats anything, so the button is re-enabled even when no
 * size comes back.
 */
package com.mirito.xhby.ui;

import android.os.AsyncTask;
import android.text.Html;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.image.FileUtils;

import java.text.DecimalFormat;

// 缓存容量统计
class CacheSizeTask extends AsyncTask<Void, Long, Long> {

        final MoreActivity activity;

        CacheSizeTask(MoreActivity activity) {
                this.activity = activity;
        }

        @Override
        protected Long doInBackground(Void... params) {
                return FileUtils.getDirectorySize(FileUtils.tempDir);
        }

        @Override
        protected void onPostExecute(Long result) {
                this.activity.footButton.setClickable(true);
                if (result != null) {
                        String value = null;
                        // Sizes above 1 MiB are shown in MB, sizes above 1024 bytes in KB, and the
                        // rest in bytes. For example, 3,670,016 bytes gives 3.5MB, while exactly
                        // 1024 falls through to the bytes branch as 1024B.
                        if (result > 1024L * 1024) {
                                DecimalFormat df = new DecimalFormat("####.##MB");
                                value = df.format(result / 1024d / 1024d);
                        } else if (result > 1024)
                                value = new DecimalFormat("####.##KB").format(result / 1024d);
                        else
                                value = new DecimalFormat("####.##B").format(result);
                        Logger.info(this.activity.TAG, "2.Size: " + value);
                        // The value is placed into a string resource and rendered as HTML, so that
                        // resource may carry markup.
                        String content = String.format(this.activity.getString(R.string.message_cache), value);
                        this.activity.footButton.setText(Html.fromHtml(content));
                }
        }

        @Override
        protected void onPreExecute() {
                this.activity.footButton.setClickable(false);
                this.activity.footButton.setText("计算缓存容量中……");
        }
}
