/*
 * Mutable bean of five strings with a getter and setter each. It has no logic or defaults, so
 * unset fields read as null.
 */
package com.mirito.xhby.model;

/**
 * A page of the e-paper layout.
 */
public class ShareInfo {

	private String title;
	private String url;
	/**
	 * Stored apart from url; nothing links or checks the two.
	 */
	private String imageUrl;
	private String summary;
	private String content;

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

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
