package com.mirito.xhby.ui.ranking;

import java.util.Date;

/**
 * Told the date the date bar moved to.
 */
public interface OnDateChangeListener {
	void onDateChanged(Date date);
}
