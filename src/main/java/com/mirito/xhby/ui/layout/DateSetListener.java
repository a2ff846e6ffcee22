/*
 * Reacts to a date picked in the dialog by building a yyyyMMdd string. It stores that string on
 * the activity and starts a page-list reload, but only when the date differs from the one already
 * shown.
 */
package com.mirito.xhby.ui.layout;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.ixnelio.framework.log.Logger;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final PageLayoutActivity activity;
    DateSetListener(PageLayoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        try {
            // DatePickerDialog months are zero-based, so March arrives as 2 and is written as 3.
            String date = Integer.toString(year) + activity.formatTwoDigits(Integer.toString(monthOfYear + 1)) + activity.formatTwoDigits(Integer.toString(dayOfMonth));
            // The dates are compared as integers; picking the date already shown does nothing.
            if (date != null && (activity.date == null || Integer.parseInt(activity.date) != Integer.parseInt(date))) {
                activity.date = date;
                new PageListTask(activity).execute();
            }
        } catch (Exception e) {
            // Any failure is only logged, so the dialog closes without a reload.
            Logger.error(activity.tag, e.getMessage(), e);
        }
    }
};
