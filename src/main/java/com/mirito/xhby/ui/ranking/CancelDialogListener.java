/*
 * Negative-button handler for the exit dialog built in CommentRankingActivity.onBackPressed; it
 * only cancels the dialog and leaves the activity running.
 */
package com.mirito.xhby.ui.ranking;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final CommentRankingActivity activity;

    CancelDialogListener(CommentRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
