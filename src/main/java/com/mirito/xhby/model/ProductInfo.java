/*
 * Mutable bean of four strings, an int count and a nested ArticleInfo, with plain accessors and no
 * logic.
 */
package com.mirito.xhby.model;

/**
 * A comment, with the article it belongs to.
 */
public class ProductInfo {

	private String code;
	private String image;
	/**
	 * Plain int that starts at 0 and has no range check.
	 */
	private int count;
	private String description;
	private String title;
	private ArticleInfo detail;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ArticleInfo getDetail() {
		return detail;
	}

	public void setDetail(ArticleInfo detail) {
		// Stores the given ArticleInfo itself, so later edits to it show through getDetail.
		this.detail = detail;
	}
}
