/*
 * Caches the views of one article row in ExpandableNewsAdapter, kept as the row's tag.
 */
package com.mirito.xhby.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ExpandChildHolder {
	TextView titleText;
	TextView summaryText;
	TextView countText;
    RelativeLayout iconLayout;
	ImageView imageView;
}
