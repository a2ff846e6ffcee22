/*
 * Shows toast text on the main thread. A call already on the main looper shows at once, and any
 * other call is posted through one shared handler. The resource-id overloads resolve their string
 * first, and every overload ends in show(String).
 */
package com.mirito.xhby.image;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixnelio.framework.FrameworkApplication;
import com.ixnelio.framework.toast.ToastUtils;

/**
 * The app's toasts; a call from a background thread is posted to the main looper.
 */
public class ToastUtil extends ToastUtils {

	/**
	 * Bound to the main looper when the class loads, so posting through it works from any thread.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static void show(final String message) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			showText(message);
		} else {
			handler.post(new Runnable() {
				public void run() {
					showText(message);
				}
			});
		}
	}

	public static void show(int resId) {
		show(FrameworkApplication.getInstance().getString(resId));
	}

	public static void show(Context context, int resId) {
		show(context.getString(resId));
	}

	public static void showMessage(String message) {
		show(message);
	}

}
