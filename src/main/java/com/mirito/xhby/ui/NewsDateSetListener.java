/*
 * Turns a date picked in the dialog into a yyyyMMdd string and loads that paper, unless it is the
 * date already shown.
 */
package com.mirito.xhby.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class NewsDateSetListener implements DatePickerDialog.OnDateSetListener {

        final NewsActivity activity;

        NewsDateSetListener(NewsActivity activity) {
                this.activity = activity;
        }

        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based, so one is added before padding.
                int month = monthOfYear + 1;
                String sMonth = activity.padZero(Integer.toString(month));
                String sDay = activity.padZero(Integer.toString(dayOfMonth));
                // yyyyMMdd
                String dateStr = "" + Integer.toString(year) + sMonth + sDay;
                // Load data
                if (dateStr != null) {
                        // Both dates are compared as integers, so both must be all digits. When no
                        // date is shown yet, any pick loads.
                        boolean isDiff = activity.dateText == null ? true : !(Integer.parseInt(activity.dateText) == Integer.parseInt(dateStr));
                        if (isDiff) {
                                activity.loadPaperData(dateStr, false);
                        }
                }
        }
}
