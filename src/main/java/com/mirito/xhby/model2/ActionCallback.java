package com.mirito.xhby.model2;

/**
 * Action with a single callback method.
 */
public interface ActionCallback {
	public void onAction();
}
