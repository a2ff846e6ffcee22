/*
 * Cancel button of the delete dialog; it does nothing, so the dialog closes and the favorite
 * stays.
 */
package com.mirito.xhby.ui;

import android.content.DialogInterface;

class FavoriteDeleteCancelListener implements DialogInterface.OnClickListener {

    final FavoriteActivity activity;

    FavoriteDeleteCancelListener(FavoriteActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
