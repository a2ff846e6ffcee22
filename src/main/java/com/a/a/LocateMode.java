package com.a.a;

/**
 * Background: fixes are made periodically; Immediat: a fix is made on request.
 */
public enum LocateMode {
	/**
	 * Renaming a constant changes its name(), and so anything stored or compared by that name.
	 */
	Background, Immediat
}
