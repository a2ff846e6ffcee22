/*
 * Caches the views of one search result row; it has no comment-count field, so search rows never
 * bind that view.
 */
package com.mirito.xhby.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class HighlightViewHolder {

  TextView title;
  TextView subtitle;
  ImageView image;
  RelativeLayout iconLayout;
  
  HighlightViewHolder(SearchAdapter adapter) {
	  this.adapter = adapter;
  }
  
  final SearchAdapter adapter;
}
