package com.mirito.xhby.ui;

/**
 * The main screen's tab switching, used by the tabs it hosts.
 */
public interface TabSwitcher {
	/**
	 * Each call shows the named tab of the main screen.
	 */
	void switchToUserTab();

	void switchToKanJiangsuTab();

	void switchToShengneiTab();
}
