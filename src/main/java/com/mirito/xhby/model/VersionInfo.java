package com.mirito.xhby.model;

import java.io.Serializable;

/**
 * A push message: its ID, the list it points at and its text. Sorted by ID.
 */
public class VersionInfo implements Serializable, Comparable {

	private static final long serialVersionUID = 1L;

	private String version;
	private String url;
	private String description;

	@Override
	public int compareTo(Object o) {
		// Versions are parsed as long on every compare, so "9" sorts before "10". A null or
		// non-numeric version throws NumberFormatException.
		return Long.valueOf(version).compareTo(Long.valueOf(((VersionInfo) o).version));
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
