// Stand-in for the location SDK's fix callback: receives each location query payload.
package com.a.a;

public interface FixCallback {
	void onFix(String payload);
}
