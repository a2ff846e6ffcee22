/*
 * Robolectric test of the comment rankings tab, run against a NewsServer that is started and
 * stopped around the test. It posts two comments through CommentApi and likes the older one. It
 * then opens the third tab of RankingsActivity and reads the three pages of its pager: latest, hot
 * of the day grouped by day, and mine.
 */
package com.mirito.xhby.ui.ranking;

import static com.mirito.xhby.ui.JobTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.mirito.xhby.R;
import com.mirito.xhby.data.CommentApi;
import com.mirito.xhby.model.ProductInfo;
import com.mirito.xhby.stub.NewsServer;
import com.mirito.xhby.ui.RankingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Comment rankings: latest, hot of the day, mine. */
@RunWith(RobolectricTestRunner.class)
public class CommentRankingTest {
	NewsServer server;

	@Before
	public void up() throws Exception {
		server = NewsServer.start();
	}

	@After
	public void down() {
		server.stop();
	}

	@Test
	public void latestHotAndMineListTheComments() throws Exception {
		// The second argument is the comment text, which the ranking rows return from getImage.
		CommentApi.postComment("103", "热评", "");
		CommentApi.postComment("104", "新评", "");
		// the older comment is liked, so it leads the hot list although the other is newer
		assertTrue(CommentApi.addHit(String.valueOf(server.comments.get(0).id)));
		RankingsActivity tab = Robolectric.buildActivity(RankingsActivity.class).setup().get();
		tab.findViewById(R.id.id_ranking_tab3).performClick();
		settle(20);
		// The tab hosts its screens through a LocalActivityManager, so after the third tab is
		// clicked the ranking screen is its current activity.
		CommentRankingActivity ranking = (CommentRankingActivity) tab.getLocalActivityManager().getCurrentActivity();
		RankingPagerAdapter pages = (RankingPagerAdapter) ((ViewPager) ranking.findViewById(R.id.comment_container)).getAdapter();
		assertEquals("热评", ((ProductInfo) ((RankingListFragment) pages.getItem(0)).getLastItem()).getImage());
		CommentHotFragment hot = (CommentHotFragment) pages.getItem(1);
		// The hot page has one group for the day, holding both comments with the liked one first.
		assertEquals(1, hot.adapter.getGroupCount());
		assertEquals(2, hot.adapter.getChildrenCount(0));
		assertEquals("热评", ((ProductInfo) hot.adapter.getChild(0, 0)).getImage());
		assertEquals("热评", ((ProductInfo) ((RankingListFragment) pages.getItem(2)).getLastItem()).getImage());
	}
}
