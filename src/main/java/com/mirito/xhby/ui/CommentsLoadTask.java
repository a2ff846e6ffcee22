/*
 * Loads a batch of the user's comments and updates MyCommentsActivity's list, footer button and ad
 * banner. The mode chosen at construction decides how loading is shown and how results are merged:
 * 0 is the first load with a full-screen progress view, 1 is a pull-to-refresh, and 2 is a
 * load-more that appends to the current items. onPreExecute sets the activity's isLoading flag and
 * shows the loading state. Both onPostExecute and onCancelled hide that state and clear the flag,
 * so item taps are blocked only while a task is running.
 */
package com.mirito.xhby.ui;

import android.os.AsyncTask;
import android.view.View;

import com.ixnelio.framework.log.Logger;
import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.MyApplication;
import com.mirito.xhby.R;
import com.mirito.xhby.ad.AdPosition;
import com.mirito.xhby.ad.AdUrls;
import com.mirito.xhby.ad.DisplayType;
import com.mirito.xhby.data.CommentApi;
import com.mirito.xhby.model.ProductInfo;
import com.mirito.xhby.image.ToastUtil;
import com.mirito.xhby.parser.XmlParseException;

import java.util.List;

class CommentsLoadTask extends AsyncTask<String, Long, List<ProductInfo>> {
        /**
         * Expected to be 0, 1 or 2. Any other value shows and hides no loading state and replaces
         * the list the way a refresh does.
         */
        private int mode;
        final MyCommentsActivity activity;

        public CommentsLoadTask(MyCommentsActivity activity, int mode) {
                this.activity = activity;
                this.mode = mode;
        }

        /**
         * Mode 1 changes nothing here; its end is signalled by onRefreshComplete in
         * hideLoadingState.
         */
        private void showLoadingState() {
                switch (mode) {
                case 0: // 初始加载
                        activity.progressBg.setVisibility(View.VISIBLE);
                        activity.commentsList.setVisibility(View.GONE);
                        break;
                case 1: // 下拉刷新
                        break;
                case 2: // 点击更多
                        // The footer text is blanked and the button disabled, so a second
                        // load-more cannot start while this one runs.
                        activity.footProgress.setVisibility(View.VISIBLE);
                        activity.footButton.setText("");
                        activity.footButton.setClickable(false);
                        break;
                default:
                        break;
                }
        }

        private void hideLoadingState() {
                switch (mode) {
                case 0: // 初始加载
                        activity.progressBg.setVisibility(View.GONE);
                        activity.commentsList.setVisibility(View.VISIBLE);
                        break;
                case 1: // 下拉刷新
                        activity.commentsList.onRefreshComplete();
                        break;
                case 2: // 点击更多
                        activity.footProgress.setVisibility(View.GONE);
                        activity.footButton.setText(activity.getString(R.string.bottom_more));
                        activity.footButton.setClickable(true);
                        break;
                default:
                        break;
                }
        }

        @Override
        protected List<ProductInfo> doInBackground(String... params) {
                // params[0] is the id to continue after. When it is missing or empty, the value
                // falls back to "0", which the refresh and first-load callers rely on.
                String last = "0";
                if ((params.length > 0) && !StringUtils.isEmpty(params[0])) {
                        last = params[0];
                }

                // cancel(false) only marks the task as cancelled. The fetch below still runs, but
                // the framework then calls onCancelled instead of onPostExecute, so its result is
                // never shown.
                if (!MyApplication.isNetworkAvailable()) {
                        cancel(false);
                }

                List<ProductInfo> result = null;
                try {
                        // Only XmlParseException is caught here. It leaves the result null, which
                        // onPostExecute reports with a toast.
                        result = CommentApi.getMyComments(last);
                } catch (XmlParseException e) {
                        Logger.error(MyCommentsActivity.TAG, e.getMessage(), e);
                }
                return result;
        }

        /**
         * On cancel, isLoading is reset as well, so item clicks work again.
         */
        @Override
        protected void onCancelled() {
                super.onCancelled();
                hideLoadingState();
                activity.isLoading = false;
        }

        @Override
        protected void onPostExecute(List<ProductInfo> result) {
                super.onPostExecute(result);
                hideLoadingState();
                if (result != null) {
                        // Mode 2 appends to the adapter's items; every other mode replaces them.
                        if (mode == 2) {
                                activity.commentsAdapter.addComments(result);
                        } else {
                                activity.commentsAdapter.setComments(result);
                        }
                        activity.commentsAdapter.notifyDataSetChanged();
                        // Update more button
                        if ((result.size() == 0) && (mode == 0)) { // 初始加载
                                activity.footButton.setText(activity.getString(R.string.bottom_no_comments));
                                activity.footButton.setClickable(false);
                        } else if (result.size() < 10) {
                                activity.footButton.setText(activity.getString(R.string.bottom_more_no));
                                activity.footButton.setClickable(false);
                        } else {
                                activity.footButton.setText(activity.getString(R.string.bottom_more));
                                activity.footButton.setClickable(true);
                        }
                } else {
                        // A null result leaves the button as hideLoadingState left it, so a
                        // failed mode 2 load can be tapped again.
                        ToastUtil.show(activity.getString(R.string.comment_fetch_failed));
                }

                // The flag is cleared after both branches, so a failed load does not leave taps
                // blocked.
                activity.isLoading = false;
                // The ad is reloaded after every completed load, including a failed one.
                if (activity.adView != null) {
                        activity.adView.setAdid(AdUrls.getAdId("wdpl", AdPosition.LIST));
                        activity.adView.setDisplayType(DisplayType.ONCE_OR_LOOP);
                        activity.adView.loadAd();
                }
        }

        @Override
        protected void onPreExecute() {
                super.onPreExecute();
                activity.isLoading = true;
                showLoadingState();
        }
}
