/*
 * Holds three strings that fromJson reads from a JSON object. The fields have no setters, so
 * fromJson is the only place they are filled.
 */
package com.mirito.xhby.model;

import org.json.JSONObject;

/**
 * The daily notice (KanjiangsuMessage.json: "alert", "yes", "no").
 */
public class AlertInfo {

	private String alert;
	private String yesButton;
	private String noButton;

	public static AlertInfo fromJson(JSONObject json) {
		AlertInfo a = new AlertInfo();
		// optString turns a missing key into an empty string rather than null.
		a.alert = json.optString("alert");
		a.yesButton = json.optString("yes");
		a.noButton = json.optString("no");
		return a;
	}

	public String getAlert() {
		return alert;
	}

	public String getYesButton() {
		return yesButton;
	}

	public String getNoButton() {
		return noButton;
	}
}
