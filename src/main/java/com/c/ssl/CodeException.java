/*
 * Checked exception with an optional int code, which stays -1 unless the message-and-code
 * constructor sets it.
 */
package com.c.ssl;

public class CodeException extends Exception {

	private int code = -1;

	public CodeException() {
	}

	public CodeException(Exception e) {
		super(e);
	}

	public CodeException(String message, int code) {
		super(message);
		this.code = code;
	}
}
