/*
 * Checks LiveNewsActivity against the server's live news. It covers a first page of ten, the
 * visible top-news pager, paging with more, and the intent a tapped row starts. It also checks
 * that a top-news picture that fails to load hides its spinner.
 */
package com.mirito.xhby.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.mirito.xhby.R;
import com.mirito.xhby.model.ArticleInfo;
import com.mirito.xhby.model.CategoryInfo;
import com.mirito.xhby.stub.NewsServer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LiveNewsActivityTest extends JobTest {

	@Test
	public void listsPagesOnAndOpensTheTappedNews() throws Exception {
		final LiveNewsActivity a = Robolectric.buildActivity(LiveNewsActivity.class).setup().get();
		waitFor(() -> a.dataList != null && a.topNewsList != null);
		assertEquals(10, a.dataList.size());
		assertEquals("312", ((ArticleInfo) a.dataList.get(0)).getId());
		assertEquals(View.VISIBLE, a.topnewsContainer.getVisibility());

		// "more" asks for the news older than the last one shown
		a.footButton.performClick();
		waitFor(() -> a.dataList.size() == 12);
		assertTrue(requested("xhLiveNews?number=10&lessThan=303"));

		int headers = a.listView.getHeaderViewsCount();
		// Header rows are skipped, so this taps data row 1, id 311. The intent carries it as CHILD
		// 1, with the whole page in PAGE.
		a.listView.performItemClick(null, headers + 1, 0);
		Intent open = nextStarted();
		assertEquals(ArticleActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(1, open.getIntExtra("CHILD", -1));
		assertEquals("311", ((ArticleInfo) ((CategoryInfo) open.getSerializableExtra("PAGE")).getItems().get(1)).getId());
	}

	@Test
	public void aTopNewsPictureThatFailsToLoadStopsItsSpinner() throws Exception {
		// Every article's icon points at img/none.png, so every top-news picture load fails.
		for (NewsServer.Article n : server.articles.values())
			n.f.put("IconPicture", "img/none.png");
		final LiveNewsActivity a = Robolectric.buildActivity(LiveNewsActivity.class).setup().get();
		// The spinner in the first pager page must end up GONE.
		waitFor(() -> a.topnewsViewPager.getChildCount() > 0 && a.topnewsViewPager.getChildAt(0)
				.findViewById(R.id.topnews_progress).getVisibility() == View.GONE);
	}
}
