/*
 * Holds a code string and a message string. fromCode builds one from a code alone, and the setters
 * allow either field to be changed afterwards.
 */
package com.mirito.xhby.model;

/**
 * The result of a request: its ErrorCode ("0" = success) and ErrorInfo.
 */
public class StatusMessage {

	private String code;
	private String message;

	public static StatusMessage fromCode(String code) {
		StatusMessage m = new StatusMessage();
		m.code = code;
		// Starts as an empty string rather than null, so callers can use the message without a
		// null check.
		m.message = "";
		return m;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
