package com.mirito.xhby.ui;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

/**
 * Opens the custom paper list for this screen's papers; NewspaperActivity reloads them on RESULT_OK.
 */
class CustomButtonClickListener implements View.OnClickListener {
	final NewspaperActivity activity;

	CustomButtonClickListener(NewspaperActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, CustomActivity.class);
		// The paper code tells CustomActivity which list it edits.
		intent.putExtra("data_newpaper_type", activity.paperCode);
		// The cast needs allPapers to be a Serializable list, or it throws at run time.
		intent.putExtra("newspaper_list", (Serializable) activity.allPapers);
		activity.startActivityForResult(intent, 0);
	}
}
