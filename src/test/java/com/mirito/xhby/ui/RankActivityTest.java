/*
 * Checks the rankings tab against the test server inherited from JobTest. Reads are first made
 * through BitmapDownloader, and the first picture is placed in the disk image cache after
 * ImageLoader's in-memory cache is emptied. The tab is then opened and polled with waitFor. The
 * test checks today's ranking, the picture that comes from disk, the request for the previous day
 * and the article intent. A second test only creates the activity and reads the refresh header.
 */
package com.mirito.xhby.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnelio.framework.StoragePaths;
import com.ixnelio.framework.cache.CacheNames;
import com.ixnelio.framework.imageloader.ImageLoader;

import com.mirito.xhby.R;
import com.mirito.xhby.data.BitmapDownloader;
import com.mirito.xhby.image.AppUtils;
import com.mirito.xhby.image.SecureUrlBuilder;
import com.mirito.xhby.model.ArticleInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RankActivityTest extends JobTest {

	@Test
	public void showsTodaysMostReadThenTheDayBefore() throws Exception {
		// two reads of article 104 and one of 103 today
		for (String id : new String[] {"104", "103", "104"}) {
			BitmapDownloader.downloadString(SecureUrlBuilder.encodeUrl("xhrb/20240302/" + id + ".html"));
		}
		// the picture of article 104 is already in the image cache on disk, and not in memory
		File cached = new File(StoragePaths.getImageDirectory(), CacheNames.fileNameFor("img/icon1.png"));
		cached.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(cached)) {
			// A 3×3 bitmap, so a width of 3 on screen shows the picture came from this disk file.
			Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// memoryCache is a private static field, hence get(null). Emptying it leaves the disk file
		// as the only source of the picture.
		java.lang.reflect.Field memory = ImageLoader.class.getDeclaredField("memoryCache");
		memory.setAccessible(true);
		((LruCache) memory.get(null)).evictAll();
		String today = AppUtils.formatCompactDate(new Date());
		RankingsActivity tab = Robolectric.buildActivity(RankingsActivity.class).setup().get();
		final RankActivity a = (RankActivity) tab.getLocalActivityManager().getCurrentActivity();
		assertEquals(0, a.type);
		waitFor(() -> a.dataList != null);
		// sortedMap is keyed by the compact date. Today's list must hold two articles, 104 first,
		// because it was read twice.
		List day = (List) a.sortedMap.get(today);
		assertEquals("104", ((ArticleInfo) day.get(0)).getId());
		assertEquals(2, day.size());
		waitFor(() -> a.refreshList.getChildCount() > 2);
		ImageView first = (ImageView) a.refreshList.findViewById(R.id.rank_image);
		assertEquals(3, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());

		// "more" asks for the day before
		a.moreButton.performClick();
		// Only the request for the previous day's TopPagelist file is checked, not what the list
		// shows afterwards.
		waitFor(() -> requested("WeatherAndTopPage/TopPagelist" + AppUtils.previousDay(today) + ".xml"));

		// Group 0, child 1 must open ArticleActivity with CHILD = 1 and a PAGE extra.
		a.childClickListener.onChildClick(a.refreshList, null, 0, 1, 0);
		Intent open = nextStarted();
		assertEquals(ArticleActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(1, open.getIntExtra("CHILD", -1));
		assertTrue(open.hasExtra("PAGE"));
	}

	@Test
	public void pullHeaderTellsWhenTheListWasSet() throws Exception {
		// Only create() is run, so the header text must already be set when the activity is
		// created.
		RankActivity a = Robolectric.buildActivity(RankActivity.class).create().get();
		TextView updated = (TextView) a.refreshList.findViewById(R.id.head_lastUpdatedTextView);
		assertTrue(updated.getText().toString().startsWith("最近更新:"));
	}
}
