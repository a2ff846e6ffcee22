// Stand-in for the location SDK's weather callback: told the city a location fix falls in.
package com.location.sdk;

public interface WeatherCallback {
	void onWeather(String city);
}
