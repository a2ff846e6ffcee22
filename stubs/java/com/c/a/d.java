// Stand-in for the Sina Weibo SDK utility: reads the parameters (access token...) of a callback URL.
package com.c.a;

import android.net.Uri;
import android.os.Bundle;

public class d {
	public static Bundle b(String url) {
		Bundle values = new Bundle();
		Uri uri = Uri.parse(url);
		for (String part : new String[] { uri.getEncodedQuery(), uri.getEncodedFragment() }) {
			if (part == null)
				continue;
			for (String pair : part.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					values.putString(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
			}
		}
		return values;
	}
}
