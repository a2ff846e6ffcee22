/*
 * Single-method callback; RefreshListener implements it to restart a fragment's initial load.
 */
package com.mirito.xhby.model2;

/**
 * 下拉刷新回调
 * 
 */
public interface OnRefreshListener {
	public void onRefresh();
}
