/*
 * Any click marks everything read through AppDataInitializer.markAllRead(); which view was clicked
 * is not checked.
 */
package com.mirito.xhby.ui;

import android.view.View;

import com.mirito.xhby.data.AppDataInitializer;

class ZhuankanClickListener implements View.OnClickListener {
	final GroupZhuankan activity;

	ZhuankanClickListener(GroupZhuankan activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppDataInitializer.markAllRead();
	}

}
