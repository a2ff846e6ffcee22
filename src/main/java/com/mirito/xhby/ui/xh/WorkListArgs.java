/*
 * Serializable holder that passes the work list and a selected index to WorkDetailActivity through
 * an intent extra.
 */
package com.mirito.xhby.ui.xh;

import java.io.Serializable;
import java.util.List;

public class WorkListArgs implements Serializable{
	List works = null;
	int position = 0;
}
