/*
 * Drives the More screen and its cache-pruning watcher under Robolectric. Real files are created
 * at an exact size under FileUtils.tempDir, and the code under test reads, deletes or prunes them.
 * Each entry of the More tab is clicked in turn, and the started intent is taken from the
 * application shadow. The prune logic is reached by calling FileWatcher's onEvent directly instead
 * of waiting for a real file-system event. The air-quality check feeds each level's boundary
 * values to parseAirQuality.
 */
package com.mirito.xhby.ui;

import static com.mirito.xhby.ui.JobTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.FileObserver;

import com.mirito.xhby.R;
import com.mirito.xhby.cache.FileWatcher;
import com.mirito.xhby.image.AirQualityUtils;
import com.mirito.xhby.image.FileUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The More tab and what it opens: settings, cache, feedback, web pages; the cache pruning. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
	/**
	 * Started activities are recorded on this application, so
	 * shadowOf(app).getNextStartedActivity() returns the intent that each click produced.
	 */
	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void mountStorage() {
		// This runs before every test, so code that checks the external storage state finds it
		// mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}


	/**
	 * Builds a file of an exact byte size, creating its folders first, without writing any
	 * content. The path is appended to FileUtils.tempDir as plain text, the same way the pruning
	 * test builds the folder it lists. For example, file("articles/a.html", 5 * 1024 * 1024)
	 * leaves a file 5,242,880 bytes long.
	 */
	static File file(String path, long size) throws Exception {
		File f = new File(FileUtils.tempDir + path);
		f.getParentFile().mkdirs();
		try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
			out.setLength(size);
		}
		return f;
	}

	@Test
	public void cacheSizeDropsToNothingAfterClearing() throws Exception {
		File cached = file("xhrb/20240301/1_ipad.xml", 2048);
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		settle(10);
		// The 2048-byte file makes the footer show the cache size in KB. After the click the size
		// must read "(0B)" and the file must be gone.
		assertTrue(more.footButton.getText().toString(), more.footButton.getText().toString().contains("KB)"));
		more.footButton.performClick();
		settle(10);
		assertTrue(more.footButton.getText().toString(), more.footButton.getText().toString().contains("(0B)"));
		assertFalse(cached.exists());
	}

	@Test
	public void eachEntryOpensItsScreen() throws Exception {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// The two arrays run in parallel. Entries 4 (about) and 5 (ad) both open
		// WebBrowserActivity, so they are told apart by the URL each one carries or loads.
		int[] ids = { R.id.more_setting, R.id.more_collection, R.id.more_comments, R.id.more_feedback, R.id.more_about, R.id.more_ad };
		Class<?>[] screens = { SettingsActivity.class, FavoriteActivity.class, MyCommentsActivity.class, FeedBackActivity.class,
				WebBrowserActivity.class, WebBrowserActivity.class };
		Intent[] opened = new Intent[ids.length];
		for (int i = 0; i < ids.length; i++) {
			more.findViewById(ids[i]).performClick();
			// getNextStartedActivity takes one intent off the queue, so reading it right after
			// each click ties every intent to its own button.
			opened[i] = shadowOf(app).getNextStartedActivity();
			assertEquals(screens[i].getName(), opened[i].getComponent().getClassName());
		}
		assertEquals("http://epaper.publisher.example/about/about.html", opened[4].getStringExtra("url"));
		WebBrowserActivity ad = Robolectric.buildActivity(WebBrowserActivity.class, opened[5]).setup().get();
		String loaded = shadowOf((android.webkit.WebView) ad.findViewById(R.id.webbrowser_webview)).getLastLoadedUrl();
		// Only the prefix up to "deviceid=" is checked, because the device id that follows is not
		// fixed.
		assertTrue(loaded, loaded.startsWith("http://news-api.example:18006/about/GuangGaoJieQia_iPhone.html?deviceid="));
		// feedback hands a market link to the system
		Activity feedback = Robolectric.buildActivity(FeedBackActivity.class, opened[3]).setup().get();
		feedback.findViewById(R.id.feedback_button).performClick();
		Intent rate = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.mirito.xhby", rate.getDataString());
	}

	@Test
	public void pruningKeepsTwoNewestDatesAndTrimsArticlesAboveFiveMegabytes() throws Exception {
		for (String date : new String[] { "20240229", "20240301", "20240302" }) {
			file("xhrb/" + date + "/1_ipad.xml", 10);
		}
		// With three date folders, an event that names the newest date must remove only the oldest
		// one, 20240229.
		FileWatcher.getInstance().onEvent(FileObserver.CREATE, "20240302");
		settle(10);
		String[] left = new File(FileUtils.tempDir + "xhrb").list();
		// File.list gives no order, so the names are sorted before they are compared.
		Arrays.sort(left);
		assertEquals("[20240301, 20240302]", Arrays.toString(left));
		File article = file("articles/a.html", 5 * 1024 * 1024);
		FileWatcher.getInstance().onEvent(FileObserver.CLOSE_NOWRITE, "articles");
		settle(10);
		// 5,242,880 bytes is exactly the limit, so a.html stays. The one-byte b.html added next
		// makes 5,242,881 bytes, and a.html must then be removed.
		assertTrue("at the limit it stays", article.exists());
		file("articles/b.html", 1);
		FileWatcher.getInstance().onEvent(FileObserver.CLOSE_NOWRITE, "articles");
		settle(10);
		assertFalse(article.exists());
	}

	@Test
	public void airQualityLevelAtItsBounds() {
		// Each upper bound is paired with the value one above it: 50/51, 100/101, 150/151,
		// 200/201, 300/301. This pins both sides of every step.
		String[][] cases = { { "50", "优" }, { "51", "良" }, { "100", "良" }, { "101", "轻度污染" }, { "150", "轻度污染" },
				{ "151", "中度污染" }, { "200", "中度污染" }, { "201", "重度污染" }, { "300", "重度污染" }, { "301", "严重污染" } };
		for (String[] c : cases) {
			// Index 1 of the returned array holds the level text, and the input is passed as the
			// message so a failure names the value.
			assertEquals(c[0], c[1], AirQualityUtils.parseAirQuality(c[0])[1]);
		}
	}
}
