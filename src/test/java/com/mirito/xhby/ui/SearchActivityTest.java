/*
 * Runs the search screen against the test server inherited from JobTest. A search intent starts
 * SearchActivity, and its results are polled with waitFor. The footer listener then asks for page
 * 2 and a result row is tapped. Later searches come through newIntent to the same activity, which
 * relies on its singleTop launch mode. The second test checks that a result without a picture does
 * not keep the previous row's image.
 */
package com.mirito.xhby.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.mirito.xhby.R;
import com.mirito.xhby.model.ArticleInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SearchActivityTest extends JobTest {

	@Test
	public void findsTheKeywordPagesOnAndOpensTheTappedResult() throws Exception {
		// The keyword travels as SearchManager.QUERY, as a system search would deliver it.
		Intent search = new Intent(Intent.ACTION_SEARCH, null, RuntimeEnvironment.getApplication(), SearchActivity.class)
				.putExtra(SearchManager.QUERY, "高铁");
		ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class, search).setup();
		final SearchActivity a = c.get();
		waitFor(() -> a.results != null);
		assertEquals(1, a.results.size());
		assertEquals("302", ((ArticleInfo) a.results.get(0)).getId());

		// The listener is called directly. The check is for the page-2 request with number=10, and
		// for the footer progress bar being hidden again.
		a.footClickListener.onClick(a.moreButton);
		waitFor(() -> requested("xhSearchFullContent?key=高铁&number=10&page=2")
				&& a.footProgressBar.getVisibility() == View.GONE);

		ListView list = a.findViewById(R.id.serachList);
		// Header views come first in the list, so getHeaderViewsCount() is the position of the
		// first result. It opens with CHILD = 0.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent open = nextStarted();
		assertEquals(ArticleActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(0, open.getIntExtra("CHILD", -1));

		// a search made from the results screen reaches this screen, not a second copy
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, a.getPackageManager().getActivityInfo(a.getComponentName(), 0).launchMode);
		// newIntent passes the intent to the same activity. results must then be rebuilt, with 303
		// first.
		c.newIntent(new Intent(search).putExtra(SearchManager.QUERY, "寒潮"));
		waitFor(() -> a.results != null);
		assertEquals("303", ((ArticleInfo) a.results.get(0)).getId());
	}

	@Test
	public void aNewResultWithoutItsPictureDoesNotShowTheLastOne() throws Exception {
		// Article 303's picture is pointed at img/none.png, and this test treats that as a result
		// with no picture.
		server.articles.get("303").f.put("IconPicture", "img/none.png");
		Intent search = new Intent(Intent.ACTION_SEARCH, null, RuntimeEnvironment.getApplication(), SearchActivity.class)
				.putExtra(SearchManager.QUERY, "高铁");
		ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class, search).setup();
		final SearchActivity a = c.get();
		final ListView list = a.findViewById(R.id.serachList);
		// Waits until the first result row shows its picture, so there is an image that could
		// wrongly stay after the second search.
		waitFor(() -> list.findViewById(R.id.rank_image) != null && ((ImageView) list.findViewById(R.id.rank_image)).getDrawable() != null);
		c.newIntent(new Intent(search).putExtra(SearchManager.QUERY, "寒潮"));
		waitFor(() -> a.results != null);
		settle();
		assertNull(((ImageView) list.findViewById(R.id.rank_image)).getDrawable());
	}
}
