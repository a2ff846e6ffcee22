/*
 * Holds the six views of one comment row, so CommentAdapter looks them up once per inflated row.
 */
package com.mirito.xhby.adapter;

import android.view.View;
import android.widget.TextView;

class CommentHolder {
	public TextView nameText;
	public TextView timeText;
	public TextView contentText;
	public TextView sourceText;
	public TextView hitsText;
	public View heartView;
}
