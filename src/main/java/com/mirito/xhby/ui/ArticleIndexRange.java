/*
 * Holds a fixed first and last index together with an article activity reference.
 */
package com.mirito.xhby.ui;

class ArticleIndexRange {
	final ArticleActivity activity;

	public final int first;

	public final int last;

	public ArticleIndexRange(final ArticleActivity activity, int first, int last) {
		this.activity = activity;
		this.first = first;
		this.last = last;
	}
}
