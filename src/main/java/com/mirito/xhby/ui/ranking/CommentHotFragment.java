/*
 * Shows popular comments grouped by day in a pull-to-refresh expandable list, with the newest day
 * first. Loads run through LoadCommentsTask, which fills commentsByGroup and hands it to the
 * adapter. The footer's More button walks back one day at a time via MoreClickListener.
 * Pull-to-refresh goes through RefreshListener, which clears everything and reloads the latest
 * day. The adapter is created in onCreate and must exist before onCreateView attaches it, and each
 * More step relies on requestDate left by the previous load.
 */
package com.mirito.xhby.ui.ranking;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.mirito.xhby.R;
import com.mirito.xhby.model2.PullToRefreshExpandListView;
import com.mirito.xhby.image.AppUtils;

import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

/**
 * 最热评论
 *
 */
public class CommentHotFragment extends Fragment {

    final String tag = getClass().getSimpleName();
    // 首次加载时使用的日期字符串
    String currentDate = null;

    PullToRefreshExpandListView listView = null;
    Button moreButton;
    ProgressBar progressBar;

    /**
     * Holds the last non-null load result; onResume treats null here as "no list loaded yet" and
     * starts a load.
     */
    List comments = null;
    ExpandableCommentAdapter adapter = null;

    RelativeLayout progressLayout = null;

    /**
     * Date key of the latest successful load; LoadCommentsTask writes it and MoreClickListener
     * derives the previous day from it.
     */
    String requestDate = null;

    /**
     * Maps a date string to that day's comment list, ordered by COMPARATOR so that group 0 is the
     * highest key.
     */
    TreeMap commentsByGroup;

    View.OnClickListener moreClickListener = new MoreClickListener(this);

    ExpandableListView.OnChildClickListener childClickListener = new CommentChildClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        View v = inflater.inflate(R.layout.fm_comment_hot, container, false);
        listView = (PullToRefreshExpandListView) v.findViewById(R.id.fm_comment_list);
        Drawable drawable = getResources().getDrawable(R.drawable.expandablelistviewselector);
        listView.setGroupIndicator(drawable);
        commentsByGroup = new TreeMap(CommentHotFragment.COMPARATOR);
        listView.setOnRefreshListener(new RefreshListener(this));

        View footer = View.inflate(getActivity(), R.layout.foot_view, null);
        moreButton = (Button) footer.findViewById(R.id.foot_btn);
        moreButton.setOnClickListener(moreClickListener);
        moreButton.setText(R.string.bottom_more);

        progressBar = (ProgressBar) footer.findViewById(R.id.foot_pb);
        progressBar.setVisibility(View.GONE);
        listView.addFooterView(footer);

        progressLayout = (RelativeLayout) v.findViewById(R.id.progressLayout_fm_comment);

        // Gives requestDate today's compact date before any load has replaced it.
        requestDate = AppUtils.formatCompactDate(calendar.getTime());

        listView.setAdapter(adapter);
        listView.setOnChildClickListener(childClickListener);
        return v;
    }

    /**
     * 对于ExpandableListView，需要全部展开
     */
    final void expandAllGroups() {
        // Called after each data change, because newly added groups start collapsed.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    public void loadComments(final String date, final boolean refresh) {
        // A refresh empties the shared map and detaches it from the adapter before reloading. The
        // empty parameter array makes the task ask for the current date, so date is not used on
        // this path.
        if (refresh) {
            commentsByGroup.clear();
            adapter.setChildrenByGroup(null);
            adapter.notifyDataSetChanged();

            LoadCommentsTask task = new LoadCommentsTask(this);
            task.execute(new String[0]);
        } else {
            LoadCommentsTask task = new LoadCommentsTask(this);
            task.execute(new String[]{date});
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ExpandableCommentAdapter(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (comments == null) {
            // Runs on every resume until some load has returned a list.
            new LoadCommentsTask(this).execute(new String[0]);
        }
    }

    /**
     * Reverses natural string order, which for equal-length date keys puts later days first.
     */
    static Comparator COMPARATOR = new ReverseStringComparator();

}
