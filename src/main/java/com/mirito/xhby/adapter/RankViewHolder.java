/*
 * Caches the views of one row of the flat rank list, so a recycled row skips repeated view
 * lookups.
 */
package com.mirito.xhby.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RankViewHolder {

  TextView title;
  TextView subtitle;
  TextView commentCount;
  ImageView image;
  RelativeLayout iconLayout;
  
  RankViewHolder(RankListAdapter adapter) {
	  this.adapter = adapter;
  }
  
  final RankListAdapter adapter;
}
