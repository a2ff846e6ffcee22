package com.mirito.xhby.ui.xh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirito.xhby.R;
import com.mirito.xhby.data.ApiClient;
import com.mirito.xhby.image.PrefUtils;
import com.mirito.xhby.model.ChannelInfo;
import com.mirito.xhby.stub.NewsServer;
import com.mirito.xhby.ui.JobTest;
import com.mirito.xhby.ui.WebBrowserActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ContestTest extends JobTest {
	static final String PHONE = "13900000002";

	static BaseWorkListFragment page(android.support.v4.app.FragmentActivity a, int i) {
		return (BaseWorkListFragment) a.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.comment_container + ":" + i);
	}

	static File picture() throws Exception {
		File f = File.createTempFile("work", ".png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	@Test
	public void homeShowsTheContestAndOpensItsVotePage() throws Exception {
		final HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
		waitFor(() -> a.info != null);
		assertTrue(a.descText.getText().toString().contains("美丽江苏摄影大赛"));
		assertTrue(a.cansaiButton.isEnabled());

		a.voteButton.performClick();
		Intent web = nextStarted();
		assertEquals(WebBrowserActivity.class.getName(), web.getComponent().getClassName());
		assertTrue(web.getStringExtra("url").contains("activityRedirect10000002.jsp?from=kjs&order=0&phone=00000000000"));
	}

	@Test
	public void logsInWithTheCodeSentAndGoesToMyWorks() throws Exception {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) a.findViewById(R.id.xhlogin_phone)).setText(PHONE);
		a.findViewById(R.id.xhlogin_getcode).performClick();
		waitFor(() -> server.codes.containsKey(PHONE));
		((EditText) a.findViewById(R.id.xhlogin_code)).setText(server.codes.get(PHONE));
		a.findViewById(R.id.xhlogin_login).performClick();
		waitFor(() -> PrefUtils.getBoolean(a, "login_for_activity"));
		assertEquals(PHONE, PrefUtils.getString(a, "tel_for_activity"));
		assertEquals(MyWorkActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void myWorksListsAPendingUpload() throws Exception {
		assertEquals(200, ApiClient.uploadPicture(10000002, "雨花石", "王五", PHONE, picture(), null));
		final MyWorkActivity a = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
		waitFor(() -> page(a, 0) != null && page(a, 0).createAdapter().getCount() == 1);
		assertEquals("雨花石", ((ChannelInfo) page(a, 0).createAdapter().getItem(0)).getName());
	}

	@Test
	public void uploadsAWorkThatIsThenPending() throws Exception {
		ActivityController<UploadActivity> c = Robolectric.buildActivity(UploadActivity.class).setup();
		UploadActivity a = c.get();
		((EditText) a.findViewById(R.id.xh_upload_author)).setText("王五");
		((EditText) a.findViewById(R.id.xh_upload_phone)).setText(PHONE);
		// no title, then no picture: refused before any request
		a.findViewById(R.id.xh_upload_submit).performClick();
		assertNotNull(((EditText) a.findViewById(R.id.xh_upload_title)).getError());
		((EditText) a.findViewById(R.id.xh_upload_title)).setText("雨花石");
		a.findViewById(R.id.xh_upload_submit).performClick();
		settle();
		assertTrue(server.requests.isEmpty());

		a.findViewById(R.id.xh_upload_camera).performClick();
		Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
		File shot = new File(((android.net.Uri) capture.getParcelableExtra("output")).getPath());
		shot.getParentFile().mkdirs();
		picture().renameTo(shot);
		shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
		a.findViewById(R.id.xh_upload_submit).performClick();
		waitFor(() -> a.isFinishing());
		NewsServer.Work w = server.works.get(server.works.size() - 1);
		assertEquals("雨花石", w.title);
		assertEquals(0, w.status);
	}

	@Test
	public void browsesByTimeAndFindsByKeyword() throws Exception {
		final FragmentTabs a = Robolectric.buildActivity(FragmentTabs.class).setup().get();
		waitFor(() -> page(a, 0) != null && page(a, 0).createAdapter().getCount() == 2);
		assertEquals(2, ((ChannelInfo) page(a, 0).createAdapter().getItem(0)).getId());
		// "more" pages on from the last work's id
		android.view.View list = page(a, 0).getView();
		while (!(list instanceof android.widget.ListView)) list = ((android.view.ViewGroup) list).getChildAt(0);
		android.widget.ListAdapter rows = ((android.widget.ListView) list).getAdapter();
		rows.getView(rows.getCount() - 1, null, null).performClick();
		waitFor(() -> requested("xhGetActivityAreaWorkList?lessThan=1&number=10&orderBy=Time&activity=10000002"));

		final FragmentWorkSearch search = (FragmentWorkSearch) a.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.comment_container + ":3");
		search.searchText.setText("秦淮");
		a.findViewById(R.id.xh_search_submit).performClick();
		waitFor(() -> search.searchList.createAdapter().getCount() == 1);
		assertEquals("秦淮夜色", ((ChannelInfo) search.searchList.createAdapter().getItem(0)).getName());
	}

	@Test
	public void votingRaisesTheCount() throws Exception {
		WorkListArgs args = new WorkListArgs();
		args.works = new ArrayList(ApiClient.getActivityWorkList(10000002, 0, 10, "Time"));
		args.position = 1;
		Intent start = new Intent(RuntimeEnvironment.getApplication(), WorkDetailActivity.class).putExtra("works", args);
		final WorkDetailActivity a = Robolectric.buildActivity(WorkDetailActivity.class, start).setup().get();
		final TextView votes = a.voteText;
		final String before = votes.getText().toString();
		a.btnClick(votes);
		waitFor(() -> !votes.getText().toString().equals(before));
		assertEquals(String.format(a.getString(R.string.text_vote_num), 15), votes.getText().toString());
		assertEquals(15, server.works.get(0).votes);
	}

	@Test
	public void resultsListTheWorks() throws Exception {
		final FragmentResultActivity a = Robolectric.buildActivity(FragmentResultActivity.class).setup().get();
		final BaseWorkListFragment list = (BaseWorkListFragment) a.getSupportFragmentManager().findFragmentById(R.id.xh_result_list);
		waitFor(() -> list.createAdapter().getCount() == 2);
	}
}
