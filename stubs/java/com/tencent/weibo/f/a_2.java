// Stand-in for the Tencent Weibo SDK's OAuth 2 credentials (names as the app's code has them).
package com.tencent.weibo.f;

public class a_2 {
	public String accessToken;

	public void e(String redirectUri) {
	}

	public void f(String clientId) {
	}

	public void g(String clientSecret) {
	}

	public void i(String accessToken) {
		this.accessToken = accessToken;
	}

	public void b(String openid) {
	}
}
