/*
 * Serializable bean of eight string fields with a getter and setter each. There is no validation
 * or logic, so unset fields stay null.
 */
package com.mirito.xhby.model;

import java.io.Serializable;

/**
 * A product (paper subscription) of the shop.
 */
public class DetailInfo implements Serializable {

	/**
	 * Fixed at 1 so objects serialized earlier still read back after compatible field changes.
	 * Changing it breaks reading them.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String author;
	private String summary;
	private String content;
	/**
	 * Text as given; nothing here parses it or checks its format.
	 */
	private String date;
	private String source;
	/**
	 * Holds whatever string the caller sets; nothing here loads or checks it.
	 */
	private String image;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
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

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
