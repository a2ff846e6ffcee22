/*
 * Serializable pair of strings, title and url, with plain accessors and no logic.
 */
package com.mirito.xhby.model;

import java.io.Serializable;

/**
 * A picture to show full-screen.
 */
public class ImageItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
