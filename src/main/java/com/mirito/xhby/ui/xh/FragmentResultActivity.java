/*
 * Shows the screen of vote results, whose list fragment pulls each page of results from ApiClient.
 * The activity only sets the layout and title; the nested fragment does the loading.
 */
package com.mirito.xhby.ui.xh;

import android.os.Bundle;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.data.ApiClient;
import com.mirito.xhby.ui.BannerFragmentActivity;

import java.util.List;

public class FragmentResultActivity extends BannerFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xhactivity_result);
        setTitle(R.string.xhactivity_title_work_result);
    }

    /**
     * Loads a page by passing the fixed number 10000002, the requested page and the page size to
     * ApiClient.getActivityVoteResults. Any exception is logged and the page comes back as null,
     * so callers get null rather than an exception.
     */
    public static class FragmentResultList extends BaseWorkListFragment {
        private final String tag = this.getClass().getSimpleName();

        @Override
        public List fetchPage(int page) {
            List result;
            try {
                result = ApiClient.getActivityVoteResults(10000002, page, getPageSize());
            } catch (Exception e) {
                Logger.error(this.tag, "", e);
                result = null;
            }
            return result;
        }
    }
}
