// Stand-in for the SDK manager type the application declares; nothing creates one.
package com.sdk.manager;

import com.location.core.LocationInfo;

public abstract class SdkManager implements LocationInfo {
}
