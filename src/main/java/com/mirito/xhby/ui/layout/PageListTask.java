package com.mirito.xhby.ui.layout;

import android.os.AsyncTask;
import android.view.View;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.data.PageLayoutApi;
import com.mirito.xhby.image.AppUtils;
import com.mirito.xhby.image.ToastUtil;

import java.util.List;

/**
 * Fetches the page list for the activity's channelId and date.
 */
class PageListTask extends AsyncTask<Void, Integer, List> {
    final PageLayoutActivity activity;
    PageListTask(PageLayoutActivity activity) {
        this.activity = activity;
    }

    @Override
    protected  List doInBackground(Void... params) {
        List result = null;
        try {
            // Any exception leaves result null, which onPostExecute reports as a failure.
            result = PageLayoutApi.getPageList(activity.channelId, activity.date);
        } catch (Exception e) {
            Logger.error(activity.tag, "", e);
        }
        return result;
    }

    @Override
    protected void onPostExecute( List result) {
        super.onPostExecute(result);
        activity.loadingView.setVisibility(View.GONE);
        activity.dateText.setText(AppUtils.formatYearMonthDayWeekLine(activity.date));
        activity.dateText.setClickable(true);
        // A null or empty list keeps the previous pages and only shows a failure toast.
        if (result != null && result.size() != 0) {
            activity.pages = result;
            // The listener is attached before showPages so page selection updates the title.
            PageLayoutActivity.pager.setOnPageChangeListener(new PageChangeListener(this));
            PageLayoutActivity.showPages(activity, activity.pages);
            activity.setupPages();
        } else {
            ToastUtil.show(activity.getString(R.string.get_pagelayout_list_failed));
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.dateText.setText("正在获取...");
        // The date label stays unclickable while loading; onPostExecute re-enables it for every
        // outcome.
        activity.dateText.setClickable(false);
    }

}
