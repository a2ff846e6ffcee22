/*
 * Robolectric tests of the page view of an issue, run against a NewsServer that is started before
 * each test and stopped after it. Each test reaches PageLayoutActivity as a user would: it opens
 * an issue's news list with NewsTest.openIssue, hides the newspaper selector, taps the layout
 * title, then builds the activity from the intent that tap started and runs JobTest.settle. The
 * tests then check the page list and titles, the paths the pages fetched, the article opened by a
 * tapped area, the picture URLs in a page's HTML, and the toast shown when a load fails after the
 * screen is gone.
 */
package com.mirito.xhby.ui.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.mirito.xhby.R;
import com.mirito.xhby.image.FileUtils;
import com.mirito.xhby.stub.NewsServer;
import com.mirito.xhby.ui.ArticleActivity;
import com.mirito.xhby.ui.NewsActivity;
import com.mirito.xhby.ui.JobTest;
import com.mirito.xhby.ui.NewsTest;
import com.mirito.xhby.ui.NewspaperActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The e-paper page view of an issue. */
@RunWith(RobolectricTestRunner.class)
public class PageLayoutTest {
	/**
	 * Its requests collection records the paths the app fetched, and the tests search it with
	 * contains.
	 */
	NewsServer server;

	@Before
	public void up() throws Exception {
		server = NewsServer.start();
		// Emptied and made again before every test, so no file left by an earlier test is still in
		// the temporary directory.
		FileUtils.deleteDirectory(FileUtils.tempDir);
		new File(FileUtils.tempDir).mkdirs();
	}

	@After
	public void down() {
		// JUnit runs @After whether the test passed or failed, so the server is always stopped
		// before the next @Before starts a new one.
		server.stop();
	}

	@Test
	public void showsTheIssuePagesAndOpensTheTappedArticle() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		NewsActivity news = NewsTest.openIssue();
		((NewspaperActivity) news.getParent()).hideSelector();
		View layoutButton = news.findViewById(R.id.id_title_layout);
		assertEquals(View.VISIBLE, layoutButton.getVisibility());
		layoutButton.performClick();
		// performClick only records the intent on the shadow application and Robolectric does not
		// launch it, so the activity is built from that intent here; setup runs create, start and
		// resume.
		PageLayoutActivity pages = Robolectric.buildActivity(PageLayoutActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		JobTest.settle(10);
		// The server's issue has two pages, and the title shows the first one, A1版.
		assertEquals(2, pages.pages.size());
		assertEquals("A1版", pages.titleText.getText().toString());
		// The pager is static on PageLayoutActivity; the first page's HTML was fetched as
		// page1.html of the 20240302 issue.
		PageLayoutFragment page = (PageLayoutFragment) ((PagePagerAdapter) PageLayoutActivity.pager.getAdapter()).getItem(0);
		assertTrue(server.requests.contains("xhrb/20240302/page1.html"));
		// A tap on an article area is played by handing the WebView client the URL "104"; the
		// client turns it into an ArticleActivity intent carrying page_layout_id 104.
		shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "104");
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("104", open.getStringExtra("page_layout_id"));
		ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, open).setup().get();
		JobTest.settle(10);
		// The article screen loads its HTML with loadDataWithBaseURL, and the text of article 104
		// contains 地铁新线.
		assertTrue(shadowOf((android.webkit.WebView) article.findViewById(R.id.article_webview)).getLastLoadDataWithBaseURL().data.contains("地铁新线"));
		// Tapping the title opens a popup list of pages, and clicking its item at position 1
		// switches the title to the second page, A2版.
		pages.titleText.performClick();
		((ListView) pages.pagePopup.getContentView()).performItemClick(null, 1, 1);
		assertEquals("A2版", pages.titleText.getText().toString());
		pages.dateText.performClick();
		// DatePicker months count from zero, so 2024, 2, 1 is 1 March 2024; confirming it fetches
		// page1.html of the 20240301 issue.
		pages.datePicker.updateDate(2024, 2, 1);
		pages.datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		JobTest.settle(10);
		assertTrue(server.requests.contains("xhrb/20240301/page1.html"));
	}

	/** The page view of the issue, opened from its news list and loaded. */
	static ActivityController<PageLayoutActivity> openPages() throws Exception {
		NewsActivity news = NewsTest.openIssue();
		((NewspaperActivity) news.getParent()).hideSelector();
		news.findViewById(R.id.id_title_layout).performClick();
		// Returns the controller rather than the activity, so a test can drive the lifecycle, as
		// the failure test does with pause, stop and destroy.
		ActivityController<PageLayoutActivity> pages = Robolectric.buildActivity(PageLayoutActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		JobTest.settle(10);
		return pages;
	}

	@Test
	public void encodesEveryPictureOfAPage() throws Exception {
		openPages();
		// The HTML loaded into the second page's WebView has a deviceid query appended to each
		// picture URL, both for the icon and for the page image.
		PageLayoutFragment page = (PageLayoutFragment) ((PagePagerAdapter) PageLayoutActivity.pager.getAdapter()).getItem(1);
		String html = shadowOf(page.webView).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("<img src=\"http://news-api.example:18006/img/icon1.png?deviceid="));
		assertTrue(html.contains("<img src=\"http://news-api.example:18006/img/page2.png?deviceid="));
	}

	@Test
	public void aPageLeftBeforeItsLoadFailsShowsTheFailure() throws Exception {
		ActivityController<PageLayoutActivity> pages = openPages();
		PageLayoutFragment page = (PageLayoutFragment) ((PagePagerAdapter) PageLayoutActivity.pager.getAdapter()).getItem(0);
		// get() blocks until the background part of the page3.html load has finished; only then is
		// the screen destroyed, and settle lets the rest run, after which the failure toast must
		// still show.
		new PageLoadTask(page, "xhrb/20240302/page3.html").execute().get();
		pages.pause().stop().destroy();
		JobTest.settle(2);
		assertEquals("获取版面失败", ShadowToast.getTextOfLatestToast());
	}
}
