package com.ixnelio.framework.toast;

import android.widget.Toast;

import com.ixnelio.framework.BaseApplication;

public class ToastUtils {
	
	private static Toast toast = null;

	public static void showResource(int resId) {
		showText(BaseApplication.getContext().getString(resId));
	}

	public static void showText(String message) {
		if (toast == null) {
			toast = Toast.makeText(BaseApplication.getContext(), "", Toast.LENGTH_SHORT);
		}
		toast.setText(message);
		toast.show();
	}

}
