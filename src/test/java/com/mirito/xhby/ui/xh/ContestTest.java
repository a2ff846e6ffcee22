/*
 * Robolectric tests of the photo contest screens, built on JobTest's server and waitFor helpers.
 * They cover the home page and its vote link, login with a code the server sends, uploads from the
 * camera or the gallery, the lists of works by time, by keyword, mine and the results, and voting.
 * page finds a pager page by the tag its FragmentPagerAdapter gives it, and picture writes a small
 * PNG to a temp file for uploads. withCameraShot plays the camera: it moves that PNG to the output
 * path the capture intent asked for, then delivers RESULT_OK.
 */
package com.mirito.xhby.ui.xh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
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
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ContestTest extends JobTest {
	static final String PHONE = "13900000002";

	static BaseWorkListFragment page(android.support.v4.app.FragmentActivity a, int i) {
		// FragmentPagerAdapter tags each page android:switcher:<container id>:<position>, so this
		// gives page i of the pager in comment_container, or null while that page is not yet made.
		return (BaseWorkListFragment) a.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.comment_container + ":" + i);
	}

	static File picture() throws Exception {
		File f = File.createTempFile("work", ".png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			// An 8 by 8 ARGB bitmap written as PNG makes a small valid image; PNG ignores the
			// quality of 100.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	@Test
	public void homeShowsTheContestAndOpensItsVotePage() throws Exception {
		final HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// info is set once the contest data arrives, and the texts are read only after that.
		waitFor(() -> a.info != null);
		assertTrue(a.descText.getText().toString().contains("美丽江苏摄影大赛"));
		// The start and end dates sit on their own lines after 开始： and 结束：.
		assertTrue(a.descText.getText().toString().contains("开始：2024-03-01\n结束：2024-12-31"));
		assertTrue(a.cansaiButton.isEnabled());

		a.voteButton.performClick();
		Intent web = nextStarted();
		assertEquals(WebBrowserActivity.class.getName(), web.getComponent().getClassName());
		// The vote page URL carries the contest id 10000002 with from=kjs and order 0.
		assertTrue(web.getStringExtra("url").contains("activityRedirect10000002.jsp?from=kjs&order=0&phone=00000000000"));
	}

	@Test
	public void logsInWithTheCodeSentAndGoesToMyWorks() throws Exception {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) a.findViewById(R.id.xhlogin_phone)).setText(PHONE);
		a.findViewById(R.id.xhlogin_getcode).performClick();
		// Waits both for the code to reach the server and for the single toast about it; that
		// toast's text must not contain null.
		waitFor(() -> server.codes.containsKey(PHONE) && ShadowToast.shownToastCount() == 1);
		assertFalse(ShadowToast.getTextOfLatestToast().contains("null"));
		// a wrong code is refused by the server
		((EditText) a.findViewById(R.id.xhlogin_code)).setText(server.codes.get(PHONE).equals("0000") ? "1111" : "0000");
		// The wrong code always differs from the issued one: 1111 if the server sent 0000,
		// otherwise 0000. The toast expected is message_login_failed formatted with an empty
		// argument.
		a.findViewById(R.id.xhlogin_login).performClick();
		waitFor(() -> a.getString(R.string.message_login_failed, "").equals(ShadowToast.getTextOfLatestToast()));
		((EditText) a.findViewById(R.id.xhlogin_code)).setText(server.codes.get(PHONE));
		a.findViewById(R.id.xhlogin_login).performClick();
		// A good login sets login_for_activity, saves the phone as tel_for_activity and opens
		// MyWorkActivity.
		waitFor(() -> PrefUtils.getBoolean(a, "login_for_activity"));
		assertEquals(PHONE, PrefUtils.getString(a, "tel_for_activity"));
		assertEquals(MyWorkActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	/** The upload screen filled in, with a picture taken by the camera. */
	UploadActivity withCameraShot() throws Exception {
		UploadActivity up = Robolectric.buildActivity(UploadActivity.class).setup().get();
		((EditText) up.findViewById(R.id.xh_upload_author)).setText("王五");
		((EditText) up.findViewById(R.id.xh_upload_phone)).setText(PHONE);
		((EditText) up.findViewById(R.id.xh_upload_title)).setText("雨花石");
		up.findViewById(R.id.xh_upload_camera).performClick();
		// The camera click starts an activity for result, and its output extra is the Uri the app
		// will read the shot from.
		Intent capture = shadowOf(up).getNextStartedActivityForResult().intent;
		File shot = new File(((Uri) capture.getParcelableExtra("output")).getPath());
		// The folder of that path may not exist yet, so it is made before the PNG is moved there;
		// renameTo into a missing folder would fail and leave no shot.
		shot.getParentFile().mkdirs();
		picture().renameTo(shot);
		// The result intent is null, so the app must find the picture at the output path it chose.
		shadowOf(up).receiveResult(capture, Activity.RESULT_OK, null);
		return up;
	}

	@Test
	public void myWorksListsAPendingUpload() throws Exception {
		// a work uploaded from the upload screen with a picture taken by the camera
		final UploadActivity up = withCameraShot();
		up.findViewById(R.id.xh_upload_submit).performClick();
		// The upload screen finishes once the upload is accepted.
		waitFor(() -> up.isFinishing());
		final MyWorkActivity a = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
		// The first page of MyWorkActivity then lists one work, titled 雨花石.
		waitFor(() -> page(a, 0) != null && page(a, 0).createAdapter().getCount() == 1);
		assertEquals("雨花石", ((ChannelInfo) page(a, 0).createAdapter().getItem(0)).getName());
	}

	@Test
	public void aShotTheCameraDidNotWriteIsNotUploaded() throws Exception {
		UploadActivity up = withCameraShot();
		// Lets the handling of the first shot run before the second camera click.
		settle();
		// the second shot comes back without a picture written
		up.findViewById(R.id.xh_upload_camera).performClick();
		// Nothing is written at the new output path this time, so the submit that follows must
		// start no upload, which shows as no dialog.
		shadowOf(up).receiveResult(shadowOf(up).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		up.findViewById(R.id.xh_upload_submit).performClick();
		assertNull("no upload started", ShadowDialog.getLatestDialog());
	}

	@Test
	public void uploadsAWorkThatIsThenPending() throws Exception {
		ActivityController<UploadActivity> c = Robolectric.buildActivity(UploadActivity.class).setup();
		UploadActivity a = c.get();
		((EditText) a.findViewById(R.id.xh_upload_author)).setText("王五");
		((EditText) a.findViewById(R.id.xh_upload_phone)).setText(PHONE);
		// no title, then no picture: refused before any request
		a.findViewById(R.id.xh_upload_submit).performClick();
		// Submitting without a title sets an error on the title field.
		assertNotNull(((EditText) a.findViewById(R.id.xh_upload_title)).getError());
		((EditText) a.findViewById(R.id.xh_upload_title)).setText("雨花石");
		a.findViewById(R.id.xh_upload_submit).performClick();
		// With a title but no picture, submit still sends nothing: the server has seen no request
		// at all.
		settle();
		assertTrue(server.requests.isEmpty());

		// a picture picked from the gallery is decoded for the preview
		a.findViewById(R.id.xh_upload_image).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		ContentValues row = new ContentValues();
		row.put(MediaStore.Images.Media.DISPLAY_NAME, "work.png");
		// The picked image is made a MediaStore row with its bytes written through the content
		// resolver, so the app reads it by Uri, as it would from a gallery.
		Uri chosen = a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		try (OutputStream out = a.getContentResolver().openOutputStream(chosen)) {
			Files.copy(picture().toPath(), out);
		}
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));
		// The preview becomes visible once the picked image is decoded.
		assertEquals(View.VISIBLE, a.findViewById(R.id.xh_upload_pre).getVisibility());
		a.findViewById(R.id.xh_upload_submit).performClick();
		waitFor(() -> a.isFinishing());
		NewsServer.Work w = server.works.get(server.works.size() - 1);
		assertEquals("雨花石", w.title);
		assertEquals("王五", w.author);
		assertEquals(PHONE, w.phone);
		// A new work comes back with status 0, the pending state this test's name refers to.
		assertEquals(0, w.status);
	}

	@Test
	public void uploadSendsALongTitleWhole() throws Exception {
		String title = "紫金山下的清晨与黄昏：一位摄影爱好者的四季记录";
		// uploadPicture answers 200 here, and the long title, with its full-width colon, reaches
		// the server whole.
		assertEquals(200, ApiClient.uploadPicture(10000002, title, PHONE, "王五", picture(), null));
		assertEquals(title, server.works.get(server.works.size() - 1).title);
	}

	@Test
	public void uploadProgressEndsAtTheFileSize() throws Exception {
		File f = picture();
		final int[] sent = {0};
		// The callback gets the count of bytes sent so far; its last value must equal the file's
		// length.
		ApiClient.uploadPicture(10000002, "雨花石", PHONE, "王五", f, p -> sent[0] = p);
		assertEquals(f.length(), sent[0]);
	}

	@Test
	public void browsesByTimeAndFindsByKeyword() throws Exception {
		final FragmentTabs a = Robolectric.buildActivity(FragmentTabs.class).setup().get();
		waitFor(() -> page(a, 0) != null && page(a, 0).createAdapter().getCount() == 2);
		// The by-time page holds two works, the first with id 2 and the last with id 1, so the
		// more row asks for works with ids less than 1.
		assertEquals(2, ((ChannelInfo) page(a, 0).createAdapter().getItem(0)).getId());
		// "more" pages on from the last work's id
		android.view.View list = page(a, 0).getView();
		while (!(list instanceof android.widget.ListView)) list = ((android.view.ViewGroup) list).getChildAt(0);
		// The loop above walked down first children to reach the ListView; its last row is the
		// more row, and it is clicked directly.
		android.widget.ListAdapter rows = ((android.widget.ListView) list).getAdapter();
		rows.getView(rows.getCount() - 1, null, null).performClick();
		// requested checks that the server saw this query: lessThan=1, number 10, ordered by Time,
		// for contest 10000002.
		waitFor(() -> requested("xhGetActivityAreaWorkList?lessThan=1&number=10&orderBy=Time&activity=10000002"));

		// Position 3 of the same pager is the keyword search.
		final FragmentWorkSearch search = (FragmentWorkSearch) a.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.comment_container + ":3");
		search.searchText.setText("秦淮");
		a.findViewById(R.id.xh_search_submit).performClick();
		// Searching for 秦淮 matches a single work, 秦淮夜色.
		waitFor(() -> search.searchList.createAdapter().getCount() == 1);
		assertEquals("秦淮夜色", ((ChannelInfo) search.searchList.createAdapter().getItem(0)).getName());
	}

	@Test
	public void votingRaisesTheCount() throws Exception {
		WorkListArgs args = new WorkListArgs();
		args.works = new ArrayList(ApiClient.getActivityWorkList(10000002, 0, 10, "Time"));
		args.position = 1;
		// WorkListArgs carries the fetched works and the position of the shown one through the
		// works extra.
		Intent start = new Intent(RuntimeEnvironment.getApplication(), WorkDetailActivity.class).putExtra("works", args);
		final WorkDetailActivity a = Robolectric.buildActivity(WorkDetailActivity.class, start).setup().get();
		ChannelInfo work = (ChannelInfo) args.works.get(1);
		// The detail text shows the author taken from getDescription and ends with the work's
		// name.
		assertTrue(a.detailText.getText().toString().endsWith("作品：" + work.getName()));
		assertTrue(a.detailText.getText().toString().contains("作者：" + work.getDescription()));
		final TextView votes = a.voteText;
		final String before = votes.getText().toString();
		// btnClick is called with the vote text as the clicked view; the count is read again only
		// after its text changes.
		a.btnClick(votes);
		waitFor(() -> !votes.getText().toString().equals(before));
		// The shown count is text_vote_num formatted with 15, and the server's work at index 0
		// also has 15, so position 1 of the fetched list is the server's first work.
		assertEquals(String.format(a.getString(R.string.text_vote_num), 15), votes.getText().toString());
		assertEquals(15, server.works.get(0).votes);
	}

	@Test
	public void resultsListTheWorks() throws Exception {
		final FragmentResultActivity a = Robolectric.buildActivity(FragmentResultActivity.class).setup().get();
		// The result list is a fragment placed in the layout at xh_result_list; the test passes
		// once it lists two works.
		final BaseWorkListFragment list = (BaseWorkListFragment) a.getSupportFragmentManager().findFragmentById(R.id.xh_result_list);
		waitFor(() -> list.createAdapter().getCount() == 2);
	}
}
