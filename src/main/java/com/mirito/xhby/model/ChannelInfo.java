/*
 * Serializable bean of two ints and five strings with plain accessors. The ints default to 0 and
 * the strings to null until they are set.
 */
package com.mirito.xhby.model;

import java.io.Serializable;

/**
 * A work of the photo contest.
 */
public class ChannelInfo implements Serializable {

	/**
	 * Fixed at 1 so stored instances still deserialize after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private String code;
	private String description;
	/**
	 * Plain int with no comparator here; ordering by it is left to callers.
	 */
	private int order;
	private String icon;
	private String url;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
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
}
