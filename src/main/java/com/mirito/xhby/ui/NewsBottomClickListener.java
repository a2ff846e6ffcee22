/*
 * Handles the news screen's date controls. The left and right bottom buttons ask the server for
 * the previous or next paper date on the shared thread pool. The date button opens the picker at
 * the shown date and switches the screen back to the expanded list. Every click is ignored until
 * the activity has a date loaded.
 */
package com.mirito.xhby.ui;

import android.view.View;

import com.mirito.xhby.MyApplication;
import com.mirito.xhby.R;

class NewsBottomClickListener implements View.OnClickListener {
        final NewsActivity activity;

        NewsBottomClickListener(NewsActivity activity) {
                this.activity = activity;
        }

        public void onClick(View v) {
                if (this.activity.dateText != null) {
                        switch (v.getId()) {
                        case R.id.id_bottom_left:
                                // With no network the click is silently dropped. The fetcher runs
                                // off the UI thread and reaches the activity through this
                                // listener.
                                if (MyApplication.isNetworkAvailable())
                                        MyApplication.getThreadPool().execute(new PreviousDateFetcher(this));
                                break;
                        case R.id.id_bottom_right:
                                if (MyApplication.isNetworkAvailable())
                                        MyApplication.getThreadPool().execute(new NextDateFetcher(this));
                                break;
                        case R.id.date_select:
                                activity.datePicker.show();
                                if (activity.dateText != null) {
                                        // dateText is read as yyyyMMdd: characters 0-4 are the
                                        // year, 4-6 the month and 6-8 the day. The month is
                                        // lowered by one because the picker counts months from
                                        // zero.
                                        int year = Integer.parseInt(activity.dateText.substring(0, 4));
                                        int month = Integer.parseInt(activity.dateText.substring(4, 6));
                                        int day = Integer.parseInt(activity.dateText.substring(6, 8));
                                        activity.datePicker.updateDate(year, month - 1, day);

                                        // Opening the picker also leaves photo mode: the photo
                                        // tab's icon is reset and the grouped list is shown in
                                        // place of the photo grid.
                                        activity.photoMode = false;
                                        activity.photoButton.setBackgroundResource(R.drawable.tab_btn_pictures_default);

                                        // 默认展开列表
                                        this.activity.expandAll();
                                        this.activity.listExpanded = true;
                                        this.activity.groupList.setVisibility(View.VISIBLE);
                                        // The grid is made INVISIBLE rather than GONE, so it keeps
                                        // its space in the layout.
                                        this.activity.photoGrid.setVisibility(View.INVISIBLE);
                                }
                                break;
                        default:
                                break;
                        }
                }
        }
}
