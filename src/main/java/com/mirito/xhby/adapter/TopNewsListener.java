package com.mirito.xhby.adapter;

import java.util.List;

/**
 * Callback that receives a result count together with the loaded list.
 */
public interface TopNewsListener {

	public void onItemClick(int position, List items);
}
