/*
 * Caches the five text views of one comment_item child row, so ExpandableCommentAdapter can rebind
 * recycled rows without repeating lookups.
 */
package com.mirito.xhby.ui.ranking;

import android.widget.TextView;

class CommentChildHolder {
    final ExpandableCommentAdapter adapter;

    CommentChildHolder(ExpandableCommentAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView name;
    public TextView time;
    public TextView content;
    public TextView source;
    public TextView hits;
}
