/*
 * Exercises the newspaper screens against the test server and helpers inherited from JobTest.
 * openIssue walks from MainActivity through two levels of hosted activities to the NewsActivity
 * and polls until its groups are loaded; most tests start there. Other tests drive the date
 * buttons and picker, a synthetic pull-down gesture, a stopped server, the special-editions tab,
 * and the drag-and-drop custom list, and check fields the activities expose. The requests the
 * server records are counted to show whether a reload skipped the cache. Every test begins with an
 * empty tempDir.
 */
package com.mirito.xhby.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mirito.xhby.R;
import com.mirito.xhby.data.AppDataInitializer;
import com.mirito.xhby.data.CommentApi;
import com.mirito.xhby.image.FileUtils;
import com.mirito.xhby.model.ArticleInfo;
import com.mirito.xhby.model.CategoryInfo;
import com.mirito.xhby.model.ItemInfo;
import com.mirito.xhby.model2.TouchInterceptor;

import java.io.File;
import java.util.Observer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Newspapers: an issue, its dates, refresh, special editions, the custom list, the page view. */
public class NewsTest extends JobTest {
	/**
	 * Kept so shadowOf(app) can read which activity each click started.
	 */
	Application app;

	@Before
	public void up() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The temp folder is wiped and created again before every test. An issue cached by one
		// test therefore cannot leak into the next one, and the offline test has to fill the cache
		// itself.
		FileUtils.deleteDirectory(FileUtils.tempDir);
		new File(FileUtils.tempDir).mkdirs();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}


	/** The Xinhua tab of the main screen, with its first paper (xhrb) open. */
	public static NewsActivity openIssue() throws Exception {
		// MainActivity hosts NewspaperActivity through its LocalActivityManager, and
		// NewspaperActivity hosts the NewsActivity in the same way.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		NewspaperActivity list = (NewspaperActivity) main.getLocalActivityManager().getCurrentActivity();
		NewsActivity news = (NewsActivity) list.getLocalActivityManager().getCurrentActivity();
		// Polls at most 300 single settle steps. The activity is returned even if groups is still
		// null, and the caller's own assertions then fail.
		for (int i = 0; i < 300 && news.groups == null; i++) {
			settle(1);
		}
		return news;
	}

	static String title(NewsActivity news, int group) {
		return ((CategoryInfo) news.groups.get(group)).getTitle();
	}

	@Test
	public void readsTheLatestIssue() throws Exception {
		// The comment is posted before the issue is opened. A later check looks for "1" in the
		// text3 field of the second article row.
		CommentApi.postComment("104", "好", "");
		NewsActivity news = openIssue();
		assertEquals("xhrb", news.paperCode);
		assertEquals("20240302", news.dateText);
		assertEquals(2, news.groups.size());
		assertEquals("要闻", title(news, 0));
		for (int i = 0; i < 100 && news.topNewsContainer.getVisibility() != View.VISIBLE; i++) {
			settle(1); // the top news come by a task of their own
		}
		assertEquals(View.VISIBLE, news.topNewsContainer.getVisibility());
		View child = news.adapter.getChildView(0, 1, false, null, news.groupList);
		assertTrue(((android.widget.TextView) child.findViewById(R.id.text3)).getText().toString().contains("1"));
		// The listener is called with group 0, child 1 and id 1, and the started intent must carry
		// CHILD = 1.
		news.childClickListener.onChildClick(news.groupList, child, 0, 1, 1);
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(1, open.getIntExtra("CHILD", -1));
		// onPhotoClick(null) switches to the photo grid. Three of the issue's articles carry a
		// picture, and the third grid cell shows the expected title.
		news.onPhotoClick(null);
		assertEquals("articles with a picture", 3, news.photoEntries.size());
		View photo = news.photoGrid.getAdapter().getView(2, null, news.photoGrid);
		assertEquals("苏州园林冬季游园指南", ((android.widget.TextView) photo.findViewById(R.id.photo_item_title)).getText().toString());
	}

	/**
	 * Counts exact string matches only, so a request for a longer URI with the same prefix is not
	 * counted. The result is 0 when the URI was never requested.
	 */
	static int count(java.util.List<String> requests, String uri) {
		int n = 0;
		synchronized (requests) { // the server adds to it meanwhile
			for (String r : requests) {
				n += r.equals(uri) ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void changesTheIssueDateAndIgnoresADateTheServerDoesNotGive() throws Exception {
		NewsActivity news = openIssue();
		// The right button asks for a later issue. 20240302 is already the newest, so the date
		// must not change.
		news.findViewById(R.id.id_news_bottom).findViewById(R.id.id_bottom_right).performClick();
		settle(10);
		assertEquals("no later issue", "20240302", news.dateText);
		news.findViewById(R.id.id_news_bottom).findViewById(R.id.id_bottom_left).performClick();
		for (int i = 0; i < 100 && !"20240301".equals(news.dateText); i++) {
			settle(1);
		}
		assertEquals("20240301", news.dateText);
		assertEquals("101", ((ArticleInfo) ((CategoryInfo) news.groups.get(0)).getItems().get(0)).getId());
		news.findViewById(R.id.date_select).performClick();
		// The month argument is zero-based, so (2024, 2, 2) is 2 March 2024, which the dialog
		// turns into 20240302.
		news.datePicker.updateDate(2024, 2, 2);
		news.datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		for (int i = 0; i < 100 && !"20240302".equals(news.dateText); i++) {
			settle(1);
		}
		assertEquals("20240302", news.dateText);
	}

	@Test
	public void pullingDownReloadsTheIssueFromTheServer() throws Exception {
		NewsActivity news = openIssue();
		String pages = "xhrb/20240302/Pagelist_onlypages.xml";
		// The number of requests made so far, taken before the gesture. A rise of exactly one
		// shows that the reload went to the server.
		int before = count(server.requests, pages);
		long t = SystemClock.uptimeMillis();
		news.groupList.onScroll(news.groupList, 0, 1, 1); // the list shows its top
		// Each row is an action and a y position at x 10: a press at y 0, a small move to 30, a
		// long drag to 3000 and a release there.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, 30 }, { MotionEvent.ACTION_MOVE, 3000 }, { MotionEvent.ACTION_UP, 3000 } }) {
			news.groupList.onTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
		}
		// Waits until loading has ended and the page list has been asked for again, for at most
		// 100 settle steps.
		for (int i = 0; i < 100 && (news.isLoading || count(server.requests, pages) == before); i++) {
			settle(1);
		}
		assertEquals("the cached copy is passed over", before + 1, count(server.requests, pages));
		assertEquals(2, news.groups.size());
	}

	@Test
	public void showsTheOfflineCopyWhenTheServerIsDown() throws Exception {
		// The first open fills the on-disk copy. After the server stops, the second open has to be
		// served from that copy.
		openIssue();
		server.stop();
		NewsActivity news = openIssue();
		assertEquals("20240302", news.dateText);
		assertEquals(2, news.groups.size());
		assertEquals("要闻", title(news, 0));
	}

	@Test
	public void paperListFitsAScreenShorterThanOneRow() throws Exception {
		// A 240dp-high screen, so the paper list gets less height than one row needs.
		RuntimeEnvironment.setQualifiers("w480dp-h240dp");
		assertEquals("xhrb", openIssue().paperCode);
	}

	/** Whether o was still registered with the notifier (it is taken off). */
	static boolean observes(Object o) {
		// Observable.deleteObserver has no effect on an observer that is not registered, so the
		// count drops only if o was still there. The check also removes o.
		int n = AppDataInitializer.changeNotifier.countObservers();
		AppDataInitializer.changeNotifier.deleteObserver((Observer) o);
		return AppDataInitializer.changeNotifier.countObservers() < n;
	}

	@Test
	public void closedListsNoLongerObserveUpdates() throws Exception {
		// The controller is kept so that destroy() can be called on the whole main screen later.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		Activity list = main.get().getLocalActivityManager().getCurrentActivity();
		main.get().findViewById(R.id.main_tab_zhuankan).performClick();
		Activity zk = main.get().getLocalActivityManager().getCurrentActivity();
		// Destroying the main screen must take both hosted activities, the paper list and the
		// special editions, off the notifier.
		main.destroy();
		assertFalse("paper list", observes(list));
		assertFalse("special editions", observes(zk));
	}

	@Test
	public void specialEditionsOpenTheirFirstPaperAndAreMarkedRead() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_zhuankan).performClick();
		settle(20);
		ZhuankanActivity zk = (ZhuankanActivity) main.getLocalActivityManager().getCurrentActivity();
		NewsActivity news = (NewsActivity) zk.getLocalActivityManager().getCurrentActivity();
		assertEquals("xhjk", news.paperCode);
		for (int i = 0; i < 100 && news.groups == null; i++) {
			settle(1);
		}
		assertEquals("冬季养生小贴士", ((ArticleInfo) ((CategoryInfo) news.groups.get(0)).getItems().get(0)).getTitle());
		// viewMap is keyed by paper code. A true read flag makes refreshNewIcons show the new
		// icon, and onClearClick must hide it again.
		View first = (View) zk.viewMap.get("xhjk");
		AppDataInitializer.readFlags.put("xhjk", true);
		zk.refreshNewIcons();
		assertEquals(View.VISIBLE, first.findViewById(R.id.icon_new).getVisibility());
		zk.onClearClick(null);
		settle(2);
		assertEquals(View.INVISIBLE, first.findViewById(R.id.icon_new).getVisibility());
	}

	@Test
	public void customListReordersAndHidesPapersAndKeepsThemAfterARestart() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle(10);
		NewspaperActivity list = (NewspaperActivity) main.getLocalActivityManager().getCurrentActivity();
		list.findViewById(R.id.newspaper_custom_button).performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		CustomActivity custom = Robolectric.buildActivity(CustomActivity.class, intent).setup().get();
		TouchInterceptor drag = (TouchInterceptor) custom.findViewById(R.id.custom_draglistview);
		// Dragging row 0 to row 2 must have no effect, because the first paper is pinned.
		drag(drag, 0, 2);
		assertEquals("the pinned first paper stays", "xhrb", custom.items.get(0).getType());
		drag(drag, 2, 1);
		assertEquals("jnsb", custom.items.get(1).getType());
		// Unchecking the third row hides a paper. After back is pressed the list shows 3 papers
		// instead of 4, with jnsb in second place.
		drag.getChildAt(2).findViewById(R.id.custom_newspaper_checkbox).performClick();
		custom.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(custom).getResultCode());
		// onActivityResult is called by hand, because the result does not travel back to the
		// hosted list on its own here.
		list.onActivityResult(0, Activity.RESULT_OK, null);
		assertEquals(3, list.papers.size());
		assertEquals("jnsb", ((ItemInfo) list.papers.get(1)).getType());
		// The loop below waits for "zhuankan" to return to loadedSources. The saved order and
		// hidden paper are then read back by a freshly built main screen.
		AppDataInitializer.loadedSources.remove("zhuankan"); // put back as the load's last step
		AppDataInitializer.loadAllAsync();
		for (int i = 0; i < 100 && AppDataInitializer.loadedSources.get("zhuankan") == null; i++) {
			settle(1);
		}
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		list = (NewspaperActivity) main.getLocalActivityManager().getCurrentActivity();
		assertEquals("yzwb stays hidden", 3, list.papers.size());
		list.findViewById(R.id.newspaper_custom_button).performClick();
		custom = Robolectric.buildActivity(CustomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		custom.findViewById(R.id.custom_default_button).performClick();
		// Confirming the reset dialog finishes the custom screen. The list then shows all 4 papers
		// again.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(custom.isFinishing());
		list.onActivityResult(0, Activity.RESULT_OK, null);
		assertEquals("reset", 4, list.papers.size());
	}

	static void drag(TouchInterceptor list, int from, int to) {
		View a = list.getChildAt(from), b = list.getChildAt(to);
		long t = SystemClock.uptimeMillis();
		// Uses the vertical midpoints of the two rows. A row with top 0 and bottom 60 gives y =
		// 30.
		int y0 = (a.getTop() + a.getBottom()) / 2, y1 = (b.getTop() + b.getBottom()) / 2;
		// All three events share one timestamp. The main looper is idled at the end so the drop is
		// applied before the caller checks the order.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y0, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5, y1, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
