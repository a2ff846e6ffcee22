/*
 * Plain holder of three strings, title, summary and remark, with no logic. Remark has a setter and
 * no getter.
 */
package com.mirito.xhby.model;

/**
 * The comment count of one article.
 */
public class CommonInfo {

	private String title;
	private String summary;
	private String remark;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
