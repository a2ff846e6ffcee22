/*
 * Hosts child activities as views and routes the back and menu keys through the group. Back opens
 * a confirmation dialog instead of finishing, and the menu key opens the current child's options
 * menu.
 */
package com.mirito.xhby.ui;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public class TabActivityGroup extends ActivityGroup {
	public View startTabView(String id, Intent intent) {
		// The group's LocalActivityManager starts the child under the given id, and its decor view
		// is returned for the caller to place in a tab.
		Window window = getLocalActivityManager().startActivity(id, intent);
		return window.getDecorView();
	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this).setTitle("提示").setMessage("是否确定退出?").setPositiveButton("退出", new ExitDialogListener(this)).setNegativeButton("取消", new CancelDialogListener(this)).show();
	}

	// 菜单键交给当前子 Activity 打开选项菜单
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			getLocalActivityManager().getCurrentActivity().openOptionsMenu();
		}
		// Every key, menu included, still reaches the default handling.
		return super.onKeyUp(keyCode, event);
	}
}
