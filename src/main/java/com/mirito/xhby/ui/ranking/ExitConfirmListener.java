/*
 * Positive-button handler of the back-press dialog; it ends the whole process with status 1
 * through System.exit instead of finishing a single activity.
 */
package com.mirito.xhby.ui.ranking;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final CommentRankingActivity activity;

    ExitConfirmListener(CommentRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(1);
    }
}
