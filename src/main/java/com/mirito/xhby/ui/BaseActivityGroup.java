package com.mirito.xhby.ui;

/**
 * Activity group whose tabs are child activities started with startTabView.
 */
public class BaseActivityGroup extends TabActivityGroup {
}
