/*
 * Caches the header TextView of one expandable-list group row for ExpandableCommentAdapter.
 */
package com.mirito.xhby.ui.ranking;

import android.widget.TextView;

class GroupHeaderHolder {
    final ExpandableCommentAdapter adapter;

    GroupHeaderHolder(ExpandableCommentAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView title;

}
