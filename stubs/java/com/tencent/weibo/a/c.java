// Stand-in for the Tencent Weibo SDK's post API (names as the app's code has them): no network.
// A post whose credentials carry an access token is recorded in posted.
package com.tencent.weibo.a;

import android.text.TextUtils;

import com.tencent.weibo.f.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class c {
	/** Texts of the statuses posted, oldest first. */
	public static final List<String> posted = Collections.synchronizedList(new ArrayList<String>());

	public c(String oauthVersion) {
	}

	public String a(a_2 oauth, String format, String content, String clientIp) throws Exception {
		if (TextUtils.isEmpty(oauth.accessToken))
			throw new Exception("invalid_access_token");
		posted.add(content);
		return "{\"ret\":0,\"msg\":\"ok\"}";
	}

	public String a(a_2 oauth, String format, String content, String clientIp, String picPath) throws Exception {
		return a(oauth, format, content, clientIp);
	}

	public void a() {
	}
}
