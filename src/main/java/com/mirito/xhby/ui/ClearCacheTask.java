/*
 * Deletes the cache directory on a worker thread while the footer button is hidden behind a
 * progress indicator. When the deletion ends, the task shows the button again and chains a
 * CacheSizeTask, which writes the new size into that button.
 */
package com.mirito.xhby.ui;

import android.os.AsyncTask;
import android.view.View;

import com.mirito.xhby.image.FileUtils;

// 清空缓存
class ClearCacheTask extends AsyncTask<String, Long, Boolean> {

        final MoreActivity activity;

        ClearCacheTask(MoreActivity activity) {
                this.activity = activity;
        }

        @Override
        protected Boolean doInBackground(String... params) {
                boolean flag = false;
                try {
                        FileUtils.deleteDirectory(FileUtils.tempDir);
                        // The flag is set only when the deletion returns without throwing.
                        // onPostExecute ignores it and recomputes the size either way.
                        flag = true;
                } catch (Exception e) {
                }
                return flag;
        }

        @Override
        protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // Restores the button and hides the spinner.
                this.activity.footButton.setVisibility(View.VISIBLE);
                this.activity.footProgress.setVisibility(View.GONE);
                // The size is recounted after every attempt, so a partly failed deletion still
                // shows what is left.
                CacheSizeTask task = new CacheSizeTask(this.activity);
                task.execute(new Void[0]);
        }

        @Override
        protected void onPreExecute() {
                super.onPreExecute();
                this.activity.footButton.setVisibility(View.INVISIBLE);
                this.activity.footProgress.setVisibility(View.VISIBLE);
        }
}
