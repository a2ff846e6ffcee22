// Stand-in for the SDK client the application holds: the location client.
package com.sdk.client;

import android.content.Context;

import com.location.sdk.LocationClient;

public class SdkClient extends LocationClient {
	public SdkClient(Context context) {
		super(context);
	}
}
