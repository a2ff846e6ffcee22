/*
 * Serializable bean holding four strings and a list of items, with plain getters and setters and
 * no logic.
 */
package com.mirito.xhby.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page (section) of a paper issue with its articles.
 */
public class CategoryInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String icon;
	private String url;
	/**
	 * Raw List with no element type, so callers cast each element. Serializing the object also
	 * needs the list and all its elements to be serializable.
	 */
	private List items;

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

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		// Stores the given list itself, so later changes made through the caller's reference show
		// up in getItems.
		this.items = items;
	}
}
