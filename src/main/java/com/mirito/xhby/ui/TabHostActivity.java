package com.mirito.xhby.ui;

/**
 * The activity that hosts the main tabs.
 */
public interface TabHostActivity extends TabSwitcher {
}
