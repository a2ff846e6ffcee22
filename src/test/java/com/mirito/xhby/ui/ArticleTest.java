/*
 * Drives the article reader and the screens around it against the NewsServer that JobTest starts.
 * The tests read and change that server's articles, favourites and comments directly. Most tests
 * reach an article through openArticle, which opens the first issue and taps a child, and then
 * build each started activity with start, which waits for background loads. Network failure is
 * simulated in two ways: stopping the server, or clearing the active network with offline and
 * restoring it with online. Assertions check both the screen state and what the server recorded.
 */
package com.mirito.xhby.ui;

import static com.mirito.xhby.ui.JobTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.webkit.WebSettings;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.mirito.xhby.R;
import com.mirito.xhby.data.ApiClient;
import com.mirito.xhby.data.CommentApi;
import com.mirito.xhby.image.FileUtils;
import com.mirito.xhby.model.ArticleInfo;
import com.mirito.xhby.model.ProductInfo;
import com.mirito.xhby.ui.weibo.WeiboShareActivity;

import java.io.File;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The article reader: reading, paging, text size, favourites, comments, likes, rankings. */
public class ArticleTest extends JobTest {
	/**
	 * The Robolectric application, used to read the activities it started and to reach system
	 * services.
	 */
	Application app;

	/**
	 * Each test begins with an empty FileUtils.tempDir and mounted external storage, so files left
	 * in that directory by an earlier test do not carry over.
	 */
	@Before
	public void up() throws Exception {
		app = RuntimeEnvironment.getApplication();
		FileUtils.deleteDirectory(FileUtils.tempDir);
		new File(FileUtils.tempDir).mkdirs();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Opens the issue's first section and taps its article at this index. */
	ArticleActivity openArticle(int child) throws Exception {
		// The child position and id are both the index. The tap is expected to start
		// ArticleActivity, which start then builds from the recorded intent.
		NewsActivity news = NewsTest.openIssue();
		news.childClickListener.onChildClick(news.groupList, null, 0, child, child);
		return start(ArticleActivity.class, shadowOf(app).getNextStartedActivity());
	}

	/**
	 * Builds the activity through its whole lifecycle with the given intent, then settles for
	 * about 1 s so its background loads can land.
	 */
	static <T extends android.app.Activity> T start(Class<T> c, Intent intent) throws Exception {
		T a = Robolectric.buildActivity(c, intent).setup().get();
		settle(10);
		return a;
	}

	/**
	 * Returns the HTML last handed to the web view through loadDataWithBaseURL, which is how these
	 * tests read the article shown.
	 */
	static String page(ArticleActivity a) {
		return shadowOf(a.webView).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void readsAndPagesWithinTheIssueAndKeepsTheCachedCopy() throws Exception {
		// This is article 0 of the first section. The section holds two articles, so next is
		// disabled after one step.
		ArticleActivity a = openArticle(0);
		assertEquals("新华日报", a.titleView.getText().toString());
		assertTrue(page(a).contains("长江经济带"));
		assertFalse("no route to a viewer nothing starts", a.findViewById(R.id.article_image).hasOnClickListeners());
		assertFalse(a.previousButton.isEnabled());
		// performClick runs the listener even on a disabled view, so this checks that the activity
		// itself keeps the index at 0.
		a.previousButton.performClick();
		assertEquals("the index stays at the start", 0, a.currentIndex);
		a.nextButton.performClick();
		settle(10);
		assertEquals(1, a.currentIndex);
		assertTrue(page(a).contains("地铁新线"));
		assertFalse(a.nextButton.isEnabled());
		a.nextButton.performClick();
		assertEquals("the index stays at the end", 1, a.currentIndex);
		// With the server stopped, going back must show article 0 from the copy saved on its first
		// load.
		server.stop();
		a.previousButton.performClick();
		settle(10);
		assertTrue("cached copy", page(a).contains("长江经济带"));
		// Tab position 1 starts WeiboShareActivity with weibo_type 2. Tab position 2 starts a
		// mailto intent with an empty address.
		GridView tabs = (GridView) a.findViewById(R.id.article_tabs);
		tabs.performItemClick(null, 1, 1);
		Intent share = shadowOf(app).getNextStartedActivity();
		assertEquals(WeiboShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(2, share.getIntExtra("weibo_type", 0));
		tabs.performItemClick(null, 2, 2);
		assertEquals("mailto: ", shadowOf(app).getNextStartedActivity().getData().toString());
	}

	@Test
	public void textSizeIsKeptForTheNextArticle() throws Exception {
		ArticleActivity a = openArticle(0);
		// One step up from the default gives LARGER. A new activity built from the same intent
		// also starts at LARGER, so the size is kept outside the activity.
		a.increaseTextSizeButton.performClick();
		assertEquals(WebSettings.TextSize.LARGER, a.webView.getSettings().getTextSize());
		ArticleActivity b = start(ArticleActivity.class, a.getIntent());
		assertEquals(WebSettings.TextSize.LARGER, b.webView.getSettings().getTextSize());
		// Two steps down from LARGER give SMALLER, again checked on a freshly built activity.
		b.decreaseTextSizeButton.performClick();
		b.decreaseTextSizeButton.performClick();
		assertEquals(WebSettings.TextSize.SMALLER, start(ArticleActivity.class, a.getIntent()).webView.getSettings().getTextSize());
	}

	@Test
	public void favouriteIsListedOpenedAndDeleted() throws Exception {
		ArticleActivity a = openArticle(1);
		android.view.View collect = a.findViewById(R.id.article_collect);
		// The first two taps add and then remove the favourite, which leaves the server's map
		// empty. The third tap adds article 104 again.
		collect.performClick();
		collect.performClick();
		// Takes the first favourites map the server holds; the test expects only one to exist.
		Map<Integer, String> mine = server.favourites.values().iterator().next();
		assertTrue("unfavourited", mine.isEmpty());
		collect.performClick();
		settle(2);
		assertEquals("104", mine.values().iterator().next());
		FavoriteActivity favourites = start(FavoriteActivity.class, null);
		assertEquals(1, favourites.favorites.size());
		ListView list = favourites.listView;
		// Row position 2 opens the favourite at index 0, as the CHILD extra shows.
		list.performItemClick(null, 2, 0);
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(0, open.getIntExtra("CHILD", -1));
		// A long press with id 104 raises a confirm dialog. The looper is idled so the dialog
		// shows before its positive button is pressed. The delete must then empty both the
		// server's map and the screen's list.
		favourites.onItemLongClick(list, null, 2, 104);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		settle(5);
		assertTrue(mine.isEmpty());
		assertTrue(favourites.favorites.isEmpty());
	}

	@Test
	public void aFavouriteWithoutItsPictureDoesNotShowTheLastOne() throws Exception {
		// Adds favourite 104 through ApiClient and waits until its picture is drawn in the row.
		ApiClient.addFavorite("104");
		final FavoriteActivity f = start(FavoriteActivity.class, null);
		waitFor(() -> ((ImageView) f.listView.findViewById(R.id.rank_image)).getDrawable() != null);
		// Swaps 104 for 103, whose IconPicture now points at img/none.png, and reloads page 0. The
		// reused row must not keep 104's picture.
		ApiClient.deleteFavorite("104");
		server.articles.get("103").f.put("IconPicture", "img/none.png");
		ApiClient.addFavorite("103");
		f.loadPage(0);
		waitFor(() -> "103".equals(((ArticleInfo) f.favorites.get(0)).getId()));
		// The extra settle gives the failing image load time to finish before the drawable is
		// checked.
		settle();
		assertNull(((ImageView) f.listView.findViewById(R.id.rank_image)).getDrawable());
	}

	@Test
	public void commentIsPostedFromTheArticleAndCounted() throws Exception {
		ArticleActivity a = openArticle(0);
		// With no comments yet, the count text is the empty-state label. After one post, a fresh
		// activity shows 1评.
		assertEquals("抢沙发", a.commentCountText.getText().toString());
		a.findViewById(R.id.article_comment_bar).performClick();
		a.commentEditText.setText("好");
		// A one-character comment is refused with a toast, and no request reaches the server.
		a.sendButton.performClick();
		assertEquals("评论至少2个字", ShadowToast.getTextOfLatestToast());
		settle(3);
		assertTrue("no request", server.comments.isEmpty());
		a.commentEditText.setText("好文章");
		a.sendButton.performClick();
		settle(10);
		assertEquals("好文章", server.comments.get(0).text);
		assertEquals("103", server.comments.get(0).articleId);
		assertEquals("1评", start(ArticleActivity.class, a.getIntent()).commentCountText.getText().toString());
	}

	@Test
	public void commentsByTimeAndHitsWithMoreAndOneLikePerDevice() throws Exception {
		// Eleven comments are posted directly through CommentApi, one more than the ten the list
		// shows at first.
		for (int i = 0; i < 11; i++) {
			CommentApi.postComment("103", "评论" + i, "");
		}
		ArticleActivity a = openArticle(0);
		a.commentCountText.performClick();
		CommentMainActivity main = start(CommentMainActivity.class, shadowOf(app).getNextStartedActivity());
		CommentListActivity list = (CommentListActivity) main.getLocalActivityManager().getCurrentActivity();
		assertEquals(10, list.adapter.getCount());
		// The list is ordered newest first, so the last posted comment, 评论10, leads it.
		assertEquals("评论10", ((ProductInfo) list.adapter.getItem(0)).getImage());
		// The footer button loads the eleventh comment.
		list.footButton.performClick();
		settle(10);
		assertEquals(11, list.adapter.getCount());
		// an older comment is liked, so the popular order puts it first
		list.listView.performItemClick(null, 2, 1);
		settle(5);
		assertEquals(1, ((ProductInfo) list.adapter.getItem(1)).getCount());
		list.listView.performItemClick(null, 2, 1);
		settle(5);
		assertEquals("您已经赞过了", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.comments.get(9).hits);
		// The second tab switches the list to the Hits order, where the liked 评论9 comes first.
		main.findViewById(R.id.comment_tab2).performClick();
		settle(10);
		list = (CommentListActivity) main.getLocalActivityManager().getCurrentActivity();
		assertEquals("Hits", list.commentType);
		assertEquals("评论9", ((ProductInfo) list.adapter.getItem(0)).getImage());
		// A comment sent from the main comment screen is stored as the twelfth on the server.
		main.commentEdit.setText("再来一条");
		main.sendButton.performClick();
		settle(10);
		assertEquals("再来一条", server.comments.get(11).text);
	}

	/**
	 * The network info saved by offline, so that online can put it back.
	 */
	NetworkInfo network;

	/**
	 * Clears the active network, so the app sees no connection while the server keeps running.
	 */
	void offline() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	void online() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
	}

	/** The comment list of article 103, with this many comments posted. */
	CommentListActivity openComments(int n) throws Exception {
		// The comments are posted before the article opens, so the list shows them on its first
		// load.
		for (int i = 0; i < n; i++) {
			CommentApi.postComment("103", "评论" + i, "");
		}
		ArticleActivity a = openArticle(0);
		a.commentCountText.performClick();
		CommentMainActivity main = start(CommentMainActivity.class, shadowOf(app).getNextStartedActivity());
		return (CommentListActivity) main.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void commentMoreTappedOfflineLeavesMoreAndLikesWorking() throws Exception {
		// A more tap that fails offline must leave the footer clickable and must not block a later
		// like.
		CommentListActivity list = openComments(11);
		offline();
		list.footButton.performClick();
		settle(10);
		online();
		assertTrue(list.footButton.isClickable());
		list.listView.performItemClick(null, 2, 1);
		settle(5);
		assertEquals(1, ((ProductInfo) list.adapter.getItem(1)).getCount());
	}

	@Test
	public void likeTappedOfflineLeavesTheNextLikeWorking() throws Exception {
		// A like tapped offline must not block the next like on another row once the network
		// returns.
		CommentListActivity list = openComments(2);
		offline();
		list.listView.performItemClick(null, 1, 0);
		settle(5);
		online();
		list.listView.performItemClick(null, 2, 1);
		settle(5);
		assertEquals(1, ((ProductInfo) list.adapter.getItem(1)).getCount());
	}

	/** My comments, with more of them posted than one page holds. */
	MyCommentsActivity openMyComments() throws Exception {
		// Eleven comments on article 104, more than the list shows at first.
		for (int i = 0; i < 11; i++) {
			CommentApi.postComment("104", "我的评论" + i, "");
		}
		return start(MyCommentsActivity.class, null);
	}

	@Test
	public void myCommentsMoreCanBeTappedAgainAfterItFailed() throws Exception {
		MyCommentsActivity mine = openMyComments();
		// With the server down, the failed load must restore the footer's label and leave it
		// clickable.
		server.stop();
		mine.footButton.performClick();
		settle(10);
		assertEquals(app.getString(R.string.bottom_more), mine.footButton.getText().toString());
		assertTrue(mine.footButton.isClickable());
	}

	@Test
	public void myCommentsOpenTheirArticleAfterMoreTappedOffline() throws Exception {
		MyCommentsActivity mine = openMyComments();
		offline();
		mine.footButton.performClick();
		settle(10);
		online();
		// Tapping a row after the failed load must still start ArticleActivity.
		mine.commentsList.performItemClick(null, 2, 0);
		assertEquals(ArticleActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void myCommentsListAndOpenTheirArticle() throws Exception {
		// One comment on article 104. Opening it from the list must show that article's page.
		CommentApi.postComment("104", "我的评论", "");
		MyCommentsActivity mine = start(MyCommentsActivity.class, null);
		assertEquals(1, mine.commentsAdapter.getCount());
		mine.commentsList.performItemClick(null, 2, 0);
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), open.getComponent().getClassName());
		ArticleActivity a = start(ArticleActivity.class, open);
		assertTrue(page(a).contains("地铁新线"));
	}
}
