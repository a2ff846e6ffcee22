/*
 * Serializable list item built either empty, from a type and a name, or from a JSON object.
 * Equality and hashing use type alone, so a HashSet or List.contains treats two items with the
 * same type as one, whatever their ids or names.
 */
package com.mirito.xhby.model;

import java.io.Serializable;
import org.json.JSONObject;

/**
 * A paper or channel of the bundled lists (assets JSON: "id", "type", "name", "icon", optional
 * "visible"). Two items are equal when their types (paper codes) are.
 */
public class ItemInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String type;
	private String name;
	private String icon;
	private String title;
	private String link;
	private boolean visible;
	private boolean checked;

	public ItemInfo() {
	}

	public ItemInfo(String type, String name) {
		this.type = type;
		this.name = name;
	}

	public ItemInfo(JSONObject json) {
		// optString gives an empty string for a missing key. Two items that both lack "type"
		// therefore have type "" and are equal.
		id = json.optString("id");
		type = json.optString("type");
		name = json.optString("name");
		icon = json.optString("icon");
		// A missing "visible" key counts as true.
		visible = json.optBoolean("visible", true);
	}

	@Override
	public boolean equals(Object o) {
		// An item whose type is null equals nothing, not even itself, which breaks List.remove and
		// HashSet lookups for it.
		return o instanceof ItemInfo && type != null && type.equals(((ItemInfo) o).type);
	}

	@Override
	public int hashCode() {
		// Uses the same type field as equals, so equal items hash alike; a null type hashes to 0.
		return type == null ? 0 : type.hashCode();
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
