/*
 * Broadcasts a status string to observers, marking the change first because notifyObservers
 * otherwise does nothing.
 */
package com.mirito.xhby.data;

import java.util.Observable;

public class ChangeNotifier extends Observable {
	public void notifyChange(String status) {
		super.setChanged();
		notifyObservers(status);
	}
}
