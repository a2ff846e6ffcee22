/*
 * Robolectric tests of sharing text to the two weibos and of linking their accounts, built on
 * JobTest. share builds WeiboShareActivity with the text and a weibo_type (the tests use 1 for
 * Sina and 2 for Tencent), then sends at once. Each post that carries an access token is recorded
 * in the static posted list of h, and a list of the same name is read from c. The tests first
 * write a token and an expiry to the preferences; an expiry of FUTURE lets the post go out, while
 * an expiry of 1 sends the user to login.
 */
package com.mirito.xhby.ui.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.c.a.h;
import com.mirito.xhby.R;
import com.mirito.xhby.image.PrefUtils;
import com.mirito.xhby.ui.JobTest;
import com.mirito.xhby.ui.SettingsActivity;
import com.tencent.weibo.a.c;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WeiboShareTest extends JobTest {
	/**
	 * One hour after class load, in epoch milliseconds as a string, which is the form of the
	 * expiry fields; the link test checks that a fresh expiry is later than
	 * System.currentTimeMillis.
	 */
	static final String FUTURE = String.valueOf(System.currentTimeMillis() + 3600000L);

	WeiboShareActivity share(int type, String text) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), WeiboShareActivity.class)
				.putExtra(Intent.EXTRA_TEXT, text).putExtra("weibo_type", type);
		WeiboShareActivity a = Robolectric.buildActivity(WeiboShareActivity.class, i).setup().get();
		// send is called directly with a null view, not through a click.
		a.send(null);
		return a;
	}

	@Test
	public void sharesTheTextToEachWeibo() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		// Sina uses the keys token_sina and expires_in_sina; Tencent uses takon, EXPRISESIN and
		// openid, spelled as the app reads them.
		PrefUtils.putString(ctx, "token_sina", "t1");
		PrefUtils.putString(ctx, "expires_in_sina", FUTURE);
		final WeiboShareActivity sina = share(1, "新闻一则");
		waitFor(() -> sina.isFinishing());
		// h adds the status text of each post to the end of posted, so the newest post is the last
		// item.
		assertEquals("新闻一则", h.posted.get(h.posted.size() - 1));

		PrefUtils.putString(ctx, "takon", "t2");
		PrefUtils.putString(ctx, "EXPRISESIN", FUTURE);
		PrefUtils.putString(ctx, "openid", "o2");
		final WeiboShareActivity tencent = share(2, "新闻二则");
		waitFor(() -> tencent.isFinishing());
		assertEquals("新闻二则", c.posted.get(c.posted.size() - 1));
	}

	@Test
	public void refusesOver140CharactersAndSendsAnExpiredUserToLogin() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		PrefUtils.putString(ctx, "token_sina", "t1");
		PrefUtils.putString(ctx, "expires_in_sina", FUTURE);
		// Count taken before the two refusals below, so the test can check that neither adds a
		// post.
		int posted = h.posted.size();
		StringBuilder text = new StringBuilder();
		// 141 characters, one over the limit: nothing is posted and the screen stays open.
		for (int i = 0; i < 141; i++) text.append('字');
		WeiboShareActivity a = share(1, text.toString());
		settle();
		assertEquals(posted, h.posted.size());
		assertFalse(a.isFinishing());

		// An expiry 1 ms after the epoch has long passed, so sharing starts WeiboLoginActivity
		// instead of posting.
		PrefUtils.putString(ctx, "expires_in_sina", "1");
		share(1, "新闻");
		assertEquals(WeiboLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		settle();
		assertEquals(posted, h.posted.size());
	}

	@Test
	public void theSinaLoginPageGoesOnInItsOwnView() throws Exception {
		WeiboLoginActivity sina = Robolectric.buildActivity(WeiboLoginActivity.class).setup().get();
		// The submit URL of the authorize page h.g is not overridden; returning false lets the
		// WebView load it itself, and no activity is started.
		assertFalse(sina.webViewClient.shouldOverrideUrlLoading((WebView) sina.findViewById(R.id.webview), h.g + "?display=mobile&action=submit"));
		assertNull(nextStarted());
	}

	@Test
	public void linksAndUnlinksTheAccountsFromTheSettingsBoxes() throws Exception {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
		String sinaBox = settings.getString(R.string.preference_login_status_sina);
		String txBox = settings.getString(R.string.preference_login_status_tx);

		// Setting the Sina box in the default preferences is enough: the settings screen starts
		// the login when the value changes.
		prefs.edit().putBoolean(sinaBox, true).commit();
		Intent login = nextStarted();
		assertEquals(WeiboLoginActivity.class.getName(), login.getComponent().getClassName());
		WeiboLoginActivity sina = Robolectric.buildActivity(WeiboLoginActivity.class, login).setup().get();
		// The callback carries its values in the fragment, which d.b reads as well as the query;
		// abc becomes token_sina, and expires_in=3600 gives an expiry later than now.
		sina.webViewClient.shouldOverrideUrlLoading((WebView) sina.findViewById(R.id.webview),
				"http://www.callback.example/#access_token=abc&expires_in=3600");
		assertEquals("abc", PrefUtils.getString(sina, "token_sina"));
		assertTrue(Long.parseLong(PrefUtils.getString(sina, "expires_in_sina")) > System.currentTimeMillis());
		assertTrue(sina.isFinishing());

		prefs.edit().putBoolean(txBox, true).commit();
		login = nextStarted();
		assertEquals(TencentLoginActivity.class.getName(), login.getComponent().getClassName());
		TencentLoginActivity tx = Robolectric.buildActivity(TencentLoginActivity.class, login).setup().get();
		tx.webViewClient.shouldOverrideUrlLoading((WebView) tx.findViewById(R.id.webview),
				"http://www.callback.example/#access_token=def&expires_in=3600&openid=o&openkey=k");
		assertEquals("def", PrefUtils.getString(tx, "takon"));
		assertEquals("o", PrefUtils.getString(tx, "openid"));

		// Clearing both boxes unlinks both accounts, and their tokens then read back as null.
		prefs.edit().putBoolean(sinaBox, false).putBoolean(txBox, false).commit();
		assertNull(PrefUtils.getString(sina, "token_sina"));
		assertNull(PrefUtils.getString(tx, "takon"));
	}
}
