/*
 * Caches the views of one news row in NewsListAdapter, stored as the row's tag.
 */
package com.mirito.xhby.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class LiveNewsHolder {
	TextView titleText;
	TextView sourceText;
	TextView dateText;
	TextView cmtCountText;
	ImageView imageView;
	RelativeLayout iconLayout;
}
