// Host side (Robolectric): LocalActivityManager starts child activities through an ActivityThread
// whose system context Robolectric leaves null, so the SDK 35 sandbox-intent check is answered here.
package com.mirito.xhby.stub;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSandboxAuthority {
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		// Always false, whatever the intent.
		return false;
	}
}
