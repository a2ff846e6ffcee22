/*
 * Opens the date dialog and, when a date is already chosen, moves the picker to that yyyyMMdd
 * date.
 */
package com.mirito.xhby.ui.layout;

import android.view.View;

class ShowDatePickerClickListener implements View.OnClickListener {
    final PageLayoutActivity activity;
    ShowDatePickerClickListener(PageLayoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.datePicker.show();
        if (activity.date != null) {
            // The month goes back to zero-based for the picker, e.g. "20140305" gives 2014, 2, 5.
            activity.datePicker.updateDate(Integer.parseInt(activity.date.substring(0, 4)), Integer.parseInt(activity.date.substring(4, 6)) - 1, Integer.parseInt(activity.date.substring(6, 8)));
        }
    }
};
