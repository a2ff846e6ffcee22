/*
 * Mutable holder of fourteen strings and two bitmaps. Unlike its sibling models it is not
 * Serializable, so it cannot be put in an Intent as a Serializable extra. The two accessors at the
 * top are extra read paths onto existing fields, not fields of their own.
 */
package com.mirito.xhby.model;

import android.graphics.Bitmap;

/**
 * A weather node or an air-quality point, filled by WeatherNodeHandler and WeatherPointHandler.
 */
public class ImageInfo {

	private String id;
	private String name;
	private String url;
	private String path;
	private String size;
	private String type;
	private String author;
	private String date;
	private String thumbUrl;
	private String localPath;
	private String description;
	private String category;
	private String tag;
	private String extra;
	/**
	 * Holds a bitmap reference for as long as this object is reachable; nothing here recycles or
	 * copies it.
	 */
	private Bitmap bitmap;
	private Bitmap iconBitmap;

	/** The WeatherIcon code. */
	public String getIconCode() {
		// Reads the date field, so a value set through setDate comes back here as well as from
		// getDate.
		return date;
	}

	/** The CityName. */
	public String getCityName() {
		// Returns the description field, the same value getDescription gives.
		return description;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	/**
	 * thumbUrl has a setter and no getter in this class.
	 */
	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		// Stores the reference itself, so a caller that later recycles the bitmap leaves this
		// field pointing at a recycled bitmap.
		this.bitmap = bitmap;
	}

	public Bitmap getIconBitmap() {
		return iconBitmap;
	}

	public void setIconBitmap(Bitmap iconBitmap) {
		this.iconBitmap = iconBitmap;
	}
}
