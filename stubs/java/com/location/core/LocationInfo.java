// Stand-in for the location SDK's position record.
package com.location.core;

public interface LocationInfo {
	int getLatitude();

	int getLongitude();
}
