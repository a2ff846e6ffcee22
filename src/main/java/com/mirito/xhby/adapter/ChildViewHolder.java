/*
 * Caches the views of one child row of the expandable rank list, so a recycled row skips repeated
 * view lookups.
 */
package com.mirito.xhby.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ChildViewHolder {

  TextView title;
  TextView subtitle;
  TextView commentCount;
  ImageView image;
  RelativeLayout iconLayout;
  
  ChildViewHolder(RankAdapter adapter) {
	  this.adapter = adapter;
  }
  
  final RankAdapter adapter;
}
