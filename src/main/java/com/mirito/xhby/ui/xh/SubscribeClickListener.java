package com.mirito.xhby.ui.xh;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Subscribing hands the subscription SMS to the system's composer, as the user tab's register does.
 */
class SubscribeClickListener implements DialogInterface.OnClickListener {
	final WorkDetailActivity activity;

	SubscribeClickListener(WorkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ACTION_VIEW on an smsto: URI opens the composer for that number; the user still has to
		// send it.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:10010"));
		// The composer shows "sms_body" as the prefilled message text.
		intent.putExtra("sms_body", "KJSK");
		activity.startActivity(intent);
	}
}
