package com.mirito.xhby.adapter;

import java.util.List;

/**
 * Told which top story was tapped, with the whole list of stories.
 */
public interface TopNewsListener {

	public void onItemClick(int position, List items);
}
