package com.a.a;

/**
 * Receives the query payload of each periodic fix (LocateMode.Background).
 */
public interface FixListener {
	/**
	 * Each call carries the query payload of a single fix.
	 */
	void onFix(String payload);
}
