/*
 * Shows short toasts through one shared Toast, created lazily on the application context, so each
 * new message replaces the text of the one already showing.
 */
package com.ixnelio.framework.toast;

import android.widget.Toast;

import com.ixnelio.framework.FrameworkApplication;

public class ToastUtils {
	
	private static Toast toast = null;

	public static void showResource(int resId) {
		showText(FrameworkApplication.getInstance().getString(resId));
	}

	public static void showText(String message) {
		if (toast == null) {
			toast = Toast.makeText(FrameworkApplication.getInstance(), "", Toast.LENGTH_SHORT);
		}
		toast.setText(message);
		toast.show();
	}

}
