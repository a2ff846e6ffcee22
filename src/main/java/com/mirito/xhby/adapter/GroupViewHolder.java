/*
 * Caches the title view of one group header row in the rank list.
 */
package com.mirito.xhby.adapter;

import android.widget.TextView;

class GroupViewHolder {

  TextView titleView;
  
  GroupViewHolder(RankAdapter adapter) {
	  this.adapter = adapter;
  }
  
  final RankAdapter adapter;
}
