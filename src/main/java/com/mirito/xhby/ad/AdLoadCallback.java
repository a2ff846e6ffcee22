/*
 * Lets the home ad view report when its image sequence starts and finishes.
 */
package com.mirito.xhby.ad;

public interface AdLoadCallback{
	public void onLoadStart();
	public void onLoadEnd();
}
