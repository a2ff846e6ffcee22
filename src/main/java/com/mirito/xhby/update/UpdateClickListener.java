/*
 * Positive-button handler of the update dialog. It opens the download url, or the market link,
 * with an ACTION_VIEW intent started from the owner's context. Exceptions, such as no activity
 * able to handle the url, are swallowed.
 */
package com.mirito.xhby.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.MyApplication;

class UpdateClickListener implements DialogInterface.OnClickListener {
	
	final VersionChecker owner;
	private final VersionInfo info;
	
	UpdateClickListener(VersionChecker owner, VersionInfo info) {
		this.owner = owner;
		this.info  = info;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			String url = info.downloadUrl;
			// Without a download url, fall back to the market page of this app
			if (StringUtils.isEmpty(url)) {
				url = "market://details?id=" +
						MyApplication.getInstance().getPackageName();
			}
			Intent intent = new Intent(
					Intent.ACTION_VIEW, Uri.parse(url));
			owner.context.startActivity(intent);
		} catch (Exception ignore) { }
	}
}
