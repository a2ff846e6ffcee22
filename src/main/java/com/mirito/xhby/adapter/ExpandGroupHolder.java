/*
 * Caches the title view of one category header row.
 */
package com.mirito.xhby.adapter;

import android.widget.TextView;

class ExpandGroupHolder {
    TextView titleText;
}
