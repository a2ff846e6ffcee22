package com.mirito.xhby.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mirito.xhby.model.ArticleInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class KanJiangsuContentActivityTest extends JobTest {

	@Test
	public void listsTheChannelPagesOnAndOpensTheTappedNews() throws Exception {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), KanJiangsuContentActivity.class)
				.putExtra("type", 4).putExtra("topnews_id", 19).putExtra("title", "南京");
		final KanJiangsuContentActivity a = Robolectric.buildActivity(KanJiangsuContentActivity.class, start).setup().get();
		waitFor(() -> a.dataList != null && a.topNewsList != null);
		assertEquals(6, a.dataList.size());
		assertEquals("311", ((ArticleInfo) a.dataList.get(0)).getId());
		assertEquals(2, a.topNewsList.size());

		a.footButton.performClick();
		waitFor(() -> requested("xhFeaturedLiveNews?number=10&lessThan=301&category=4"));

		a.listView.performItemClick(null, a.listView.getHeaderViewsCount() + 2, 0);
		Intent open = nextStarted();
		assertEquals(ArticleActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(2, open.getIntExtra("CHILD", -1));
		assertTrue(open.hasExtra("PAGE"));
	}
}
