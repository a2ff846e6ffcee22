/*
 * Parsed ad settings plus the ad's list of items, all kept as strings. Several setters fill a
 * field under another name: setRefreshInterval fills flipInterval, setRefreshType fills effect,
 * setDisplayInterval fills duration and setAds fills items. The items list is untyped, and AdView
 * and the load tasks cast its entries to AdItem.
 */
package com.mirito.xhby.ad;

import java.io.Serializable;
import java.util.List;

public class AdData implements Serializable {
	private String flipInterval;
	private String effect;
	private String duration;
	private String name;
	private String displayType;  //显示方式
	private List items;
	
	private String extra;
	public String getFlipInterval() {
		return flipInterval;
	}

	public void setRefreshInterval(String flipInterval) {
		this.flipInterval = flipInterval;
	}

	public void setAds(List items) {
		this.items = items;
	}

	public List getItems() {
		return items;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEffect() {
		return effect;
	}

	public void setRefreshType(String effect) {
		this.effect = effect;
	}

	public String getDuration() {
		return duration;
	}

	public void setDisplayInterval(String duration) {
		this.duration = duration;
	}

	public String getDisplayType() {
		return displayType;
	}

	public void setDisplayType(String displayType) {
		this.displayType = displayType;
	}
	
}
