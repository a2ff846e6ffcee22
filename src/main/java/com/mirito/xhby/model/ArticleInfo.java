/*
 * Serializable bean of sixteen string fields with a getter and setter each. It has no logic,
 * validation or defaults, so any field never set stays null.
 */
package com.mirito.xhby.model;

import java.io.Serializable;

/**
 * An article of a list, a comment or a favourite, filled by the list parsers.
 */
public class ArticleInfo implements Serializable {

	/**
	 * Fixed at 1 so serialized instances keep reading back after compatible field changes.
	 * Changing it makes objects serialized earlier fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String subtitle;
	private String author;
	/**
	 * Kept as plain text; nothing here parses or checks its format.
	 */
	private String date;
	private String content;
	private String category;
	/**
	 * One string, not a list; any splitting into separate tags is up to callers.
	 */
	private String tags;
	private String image;
	/**
	 * Stored apart from link; setting one never changes the other.
	 */
	private String resolvedLink;
	private String link;
	private String photo;
	private String summary;
	private String thumbnail;
	private String extra;
	/**
	 * Like every field here, it is written out with the object on serialization, so its value must
	 * be a string for serialization to hold.
	 */
	private String source;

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

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getResolvedLink() {
		return resolvedLink;
	}

	public void setResolvedLink(String resolvedLink) {
		this.resolvedLink = resolvedLink;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
