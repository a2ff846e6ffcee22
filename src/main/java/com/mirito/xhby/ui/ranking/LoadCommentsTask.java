/*
 * Fetches one day of popular comments off the UI thread and merges it into CommentHotFragment.
 * doInBackground hands off to loadComments, which picks the date and calls CommentApi.
 * onPostExecute hands the list to showComments, which files it under the fragment's requestDate,
 * rebinds the adapter and expands all groups. With no parameter the task first asks CommentApi for
 * the current date; with one parameter it loads exactly that date. onPreExecute swaps the More
 * button for the progress bar while the load runs.
 */
package com.mirito.xhby.ui.ranking;

import android.os.AsyncTask;
import android.view.View;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.data.CommentApi;
import com.mirito.xhby.image.AppUtils;

import java.util.Calendar;
import java.util.List;

public class LoadCommentsTask extends AsyncTask {

    final CommentHotFragment fragment;

    public LoadCommentsTask(CommentHotFragment fragment) {
        this.fragment = fragment;
    }

    protected List loadComments(String... params) {
        List results = null;
        try {
            String requestDate = "";
            // With no parameter, the current date comes from CommentApi; a null or empty reply
            // falls back to today's compact date.
            if (params.length == 0) {
                String currentDate = CommentApi.getWeatherPopularComments();
                if (currentDate == null || currentDate.length() == 0) {
                    currentDate = AppUtils.formatCompactDate(Calendar.getInstance().getTime());
                } else {
                    currentDate = currentDate.trim();
                }
                fragment.currentDate = currentDate;
                requestDate = currentDate;
            } else {
                requestDate = params[0];
            }

            results = CommentApi.getPopularCommentTopList(requestDate);

            // Written only after the fetch returns, so a thrown failure leaves the previous date
            // in place and More keeps stepping back from the last good day.
            fragment.requestDate = requestDate;
        } catch (Exception e) {
            Logger.error(fragment.tag, e.getMessage(), e);
        }
        return results;
    }

    protected void showComments(List comments) {
        super.onPostExecute(comments);

        fragment.progressLayout.setVisibility(View.GONE);
        fragment.listView.setVisibility(View.VISIBLE);
        fragment.listView.onRefreshComplete();
        fragment.moreButton.setVisibility(View.VISIBLE);
        fragment.progressBar.setVisibility(View.GONE);
        // A null result hides and disables More and leaves the map untouched.
        if (comments == null) {
            fragment.moreButton.setVisibility(View.GONE);
            fragment.moreButton.setClickable(false);
        } else {
            fragment.comments = comments;

            // put replaces any list already stored under the same date, so loading a day again
            // does not duplicate its group.
            fragment.commentsByGroup.put(fragment.requestDate, comments);

            fragment.adapter.setChildrenByGroup(fragment.commentsByGroup);
            fragment.adapter.notifyDataSetChanged();
            fragment.expandAllGroups();

            fragment.moreButton.setClickable(true);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadComments((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showComments((List) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.moreButton.setVisibility(View.INVISIBLE);
        fragment.progressBar.setVisibility(View.VISIBLE);
    }
}
