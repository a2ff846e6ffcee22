// Stand-in for the Sina Weibo SDK client (names as the app's code has them): no network. A post
// that carries an access token is recorded in posted; d.b reads the token of the callback URL.
package com.c.a;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class h {
	public static String a = "https://weibo-api.example/2/";
	public static String g = "https://weibo-api.example/oauth2/authorize";
	/** Texts of the statuses posted, oldest first. */
	public static final List<String> posted = Collections.synchronizedList(new ArrayList<String>());
	private static h instance;

	public static synchronized h a() {
		if (instance == null)
			instance = new h();
		return instance;
	}

	public void a(String appKey, String appSecret) {
	}

	public void a(String redirectUrl) {
	}

	public String b() {
		return null;
	}

	public String a(Context context, String url, j params, String httpMethod, String token) throws Exception {
		if (TextUtils.isEmpty(params.get("access_token")))
			throw new Exception("invalid_access_token");
		posted.add(params.get("status"));
		return "{\"id\":" + posted.size() + "}";
	}
}
