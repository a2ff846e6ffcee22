/*
 * Checks a KanJiangsuActivity channel end to end. The test picks the channel tagged 4 in the
 * selector, waits for the content activity to load its list and top news, and taps more to request
 * older news. A tapped row must then start ArticleActivity with CHILD and PAGE extras.
 */
package com.mirito.xhby.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.mirito.xhby.model.ArticleInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

public class KanJiangsuTest extends JobTest {

	/**
	 * Depth-first search of the view tree for the first view whose tag equals the string. Returns
	 * null when none matches.
	 */
	static View withTag(View v, String tag) {
		if (tag.equals(v.getTag())) return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = withTag(((ViewGroup) v).getChildAt(i), tag);
			if (found != null) return found;
		}
		return null;
	}

	@Test
	public void aChannelListsItsNewsPagesOnAndOpensTheTappedNews() throws Exception {
		final KanJiangsuActivity tab = Robolectric.buildActivity(KanJiangsuActivity.class).setup().get();
		tab.showSelector();
		settle();
		withTag(tab.getWindow().getDecorView(), "4").performClick();
		waitFor(() -> ((KanJiangsuContentActivity) tab.getLocalActivityManager().getCurrentActivity()).type == 4);
		final KanJiangsuContentActivity a = (KanJiangsuContentActivity) tab.getLocalActivityManager().getCurrentActivity();
		waitFor(() -> a.dataList != null && a.topNewsList != null);
		assertEquals(6, a.dataList.size());
		assertEquals("311", ((ArticleInfo) a.dataList.get(0)).getId());
		assertEquals(2, a.topNewsList.size());
		assertTrue(requested("xhHeadlineNews?category=19"));

		a.footButton.performClick();
		// The more request pages back from id 301 in category 4.
		waitFor(() -> requested("xhFeaturedLiveNews?number=10&lessThan=301&category=4"));

		a.listView.performItemClick(null, a.listView.getHeaderViewsCount() + 2, 0);
		Intent open = nextStarted();
		while (open != null && !ArticleActivity.class.getName().equals(open.getComponent().getClassName())) open = nextStarted();
		assertEquals(2, open.getIntExtra("CHILD", -1));
		assertTrue(open.hasExtra("PAGE"));
	}
}
