/*
 * Re-runs PushManager initialization with the receiving context each time a screen-on broadcast
 * arrives.
 */
package com.mirito.xhby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mirito.xhby.push.PushManager;

class ScreenOnReceiver extends BroadcastReceiver {

	final MyApplication application;

	ScreenOnReceiver(MyApplication application) {
		super();
		this.application = application;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		PushManager.init(context);
	}

}
