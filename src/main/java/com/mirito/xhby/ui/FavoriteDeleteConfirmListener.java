/*
 * On confirmation, starts a FavoriteDeleteTask for the stored article. It passes the id as a
 * decimal string (42 becomes "42") and the list position to drop afterwards.
 */
package com.mirito.xhby.ui;

import android.content.DialogInterface;

class FavoriteDeleteConfirmListener implements DialogInterface.OnClickListener {
    final FavoriteActivity activity;

    private final long articleId;
    private final int position;

    FavoriteDeleteConfirmListener(FavoriteActivity activity, long articleId,
	    int position) {
	this.activity = activity;
	this.articleId = articleId;
	this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	new FavoriteDeleteTask(activity, String.valueOf(articleId), position)
		.execute();
    }
}
