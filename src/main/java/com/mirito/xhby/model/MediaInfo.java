/*
 * Mutable bean of two ints and four strings with plain accessors and no logic. The index field has
 * a setter only.
 */
package com.mirito.xhby.model;

/**
 * The photo contest: its dates, status and image.
 */
public class MediaInfo {

	private int index;
	private String name;
	private String url;
	private String cover;
	/**
	 * Plain int that is 0 until set; this class gives it no unit or range check.
	 */
	private int duration;
	private String author;

	public void setIndex(int index) {
		this.index = index;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}
}
