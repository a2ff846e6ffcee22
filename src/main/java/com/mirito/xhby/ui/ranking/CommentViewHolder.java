/*
 * Caches the five text views of one flat comment row, so CommentAdapter can rebind recycled rows
 * cheaply.
 */
package com.mirito.xhby.ui.ranking;

import android.widget.TextView;

class CommentViewHolder {
    final CommentAdapter adapter;
    CommentViewHolder(CommentAdapter adapter) {
        this.adapter = adapter;
    }
    public TextView name;
    public TextView time;
    public TextView content;
    public TextView source;
    public TextView hits;
}
