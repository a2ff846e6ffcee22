/*
 * Builds request URLs by joining a fixed server base to the string that UrlBuilder.buildUrl makes
 * from the caller's URL, a device identifier and a one-line device description. The public methods
 * differ only in the base they pass to the shared private method. Every method is static
 * synchronized, so only one build runs at a time across the class.
 */
package com.mirito.xhby.image;

import android.os.Build;

import com.location.core.LocationInfo;
import com.ixnelio.framework.log.Logger;
import com.garviDor.UrlBuilder;
import com.mirito.xhby.MyApplication;

public class SecureUrlBuilder {

    // Appends the encoded request, carrying device info and location, to the base URL.
    private static synchronized String encodeUrlForBase(String url,
            String baseUrl) {

        Logger.d("JniEncode", "URL: " + url);
        // When getAdManager returns null, both coordinates stay 0, and the description then ends
        // "Lat: 0; Lon: 0".
        LocationInfo adInfo = MyApplication.getAdManager();
        int latitude = 0, longitude = 0;
        if (adInfo != null) {
            latitude = adInfo.getLatitude();
            longitude = adInfo.getLongitude();
        }
        // The two %d slots take the int coordinates exactly as LocationInfo returns them, with no
        // scaling or rounding.
        String deviceInfo = String
                .format("Model: Android; Software Version: %s; Client Version: iCityJiangsu%s; Lat: %d; Lon: %d",
                        Build.VERSION.RELEASE,
                        "iCityJiangsu" + MyApplication.getInstance().getCityName(),
                        latitude, longitude);
        String deviceId = MyApplication.getInstance().getDeviceIdentifier();

        Logger.d("JniEncode", "DEVICE_INFO: " + deviceInfo);
        Logger.d("JniEncode", "DEVICE_ID: " + deviceId);

        String encodeUrl = baseUrl
                + UrlBuilder.buildUrl(url, deviceId, deviceInfo);
        Logger.d("JniEncode", "ENCODE URL: " + encodeUrl);
        return encodeUrl;
    }

    public static synchronized String encodeUrlDefault(String url) {
        // Passes the same base as encodeUrl, so both methods give identical output for the same
        // input.
        return encodeUrlForBase(url, "http://news-api.example:18006/");
    }

    public static synchronized String encodeUrl(String url) {
        return encodeUrlForBase(url, "http://news-api.example:18006/");
    }

    public static synchronized String encodeUrlPort18506(String url) {
        return encodeUrlForBase(url, "http://news-api.example:18506/");
    }
    
    public static synchronized String encodeUrlPort18999(String url) {
        return encodeUrlForBase(url, "http://news-api.example:18999/");
    }
}
