package com.mirito.xhby.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Intent;
import android.widget.ListView;

import com.mirito.xhby.R;
import com.mirito.xhby.model.ArticleInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SearchActivityTest extends JobTest {

	@Test
	public void findsTheKeywordPagesOnAndOpensTheTappedResult() throws Exception {
		Intent search = new Intent(Intent.ACTION_SEARCH, null, RuntimeEnvironment.getApplication(), SearchActivity.class)
				.putExtra(SearchManager.QUERY, "高铁");
		final SearchActivity a = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
		waitFor(() -> a.results != null);
		assertEquals(1, a.results.size());
		assertEquals("302", ((ArticleInfo) a.results.get(0)).getId());

		a.footClickListener.onClick(a.moreButton);
		waitFor(() -> requested("xhSearchFullContent?key=高铁&number=10&page=2"));

		ListView list = a.findViewById(R.id.serachList);
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent open = nextStarted();
		assertEquals(ArticleActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(0, open.getIntExtra("CHILD", -1));
	}
}
