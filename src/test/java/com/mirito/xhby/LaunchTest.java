/*
 * Robolectric tests of the launcher and of push messages, each run against a local NewsServer
 * started in setup and stopped in teardown. launch builds a LauncherActivity, then alternates
 * settle(1) with a check for a started activity, giving up after 100 rounds, so tests get the
 * hand-over intent or null. events records lifecycle callbacks for LauncherActivity only from the
 * moment it is called, which is why the stop test registers after setup. Push is stopped before
 * and after each test, so no polling carries over between tests.
 */
package com.mirito.xhby;

import static com.mirito.xhby.ui.JobTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.mirito.xhby.data.InitConfigStore;
import com.mirito.xhby.image.PrefUtils;
import com.mirito.xhby.push.PushManager;
import com.mirito.xhby.stub.NewsServer;
import com.mirito.xhby.ui.MainActivity;
import com.mirito.xhby.ui.PushListActivity;
import com.mirito.xhby.ui.SettingsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** Launch (splash ad, hand-over to the main screen) and push messages. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	NewsServer server;
	Application app;

	@Before
	public void up() throws Exception {
		// The server is up before the app makes any request.
		server = NewsServer.start();
		app = RuntimeEnvironment.getApplication();
		// External storage is reported as mounted for the code under test.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Stops any push left running, so each test starts without it.
		PushManager.stop(app);
	}

	@After
	public void down() {
		PushManager.stop(app);
		server.stop();
	}


	/** Runs the launcher until it starts the next screen; returns the launcher and that intent. */
	Intent launch(LauncherActivity[] launcher) throws Exception {
		// The single-element array hands the launcher back to the caller alongside the returned
		// intent.
		launcher[0] = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		Intent next = null;
		// Up to 100 rounds; next stays null if nothing was started.
		for (int i = 0; i < 100 && next == null; i++) {
			settle(1);
			next = shadowOf(app).getNextStartedActivity();
		}
		return next;
	}

	@Test
	public void launchHandsOverToMainScreenAndPreloadsSplashAd() throws Exception {
		LauncherActivity[] l = new LauncherActivity[1];
		Intent next = launch(l);
		// The first launch ends on the main screen, and the launcher finishes.
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(l[0].isFinishing());
		assertNotNull("daily notice fetched", InitConfigStore.getAlert());
		// The whole request log is the failure message, so a failing check shows what was asked
		// for.
		assertTrue(server.requests.toString(), server.requests.toString().contains("107&device=102"));
		assertTrue("push started", server.requests.contains("xhGetAndroidPushMessage?moreThan=0"));
		// the next launch shows the preloaded splash ads one after the other, then hands over all the same
		next = launch(l);
		// Extra settling gives the second launcher time to show its ads.
		settle(5);
		ViewGroup content = (ViewGroup) l[0].findViewById(android.R.id.content);
		// The ad view must be the content root's first child and hold two children, the second of
		// them visible.
		assertSame(l[0].homeAdView, content.getChildAt(0));
		assertEquals(2, l[0].homeAdView.getChildCount());
		assertEquals(View.VISIBLE, l[0].homeAdView.getChildAt(1).getVisibility());
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	/** The lifecycle events the application dispatches for the launcher from now on. */
	List<String> events() {
		final List<String> l = new ArrayList<String>();
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			// Only LauncherActivity events are kept; save-state and destroy are not recorded.
			void add(Activity a, String e) { if (a instanceof LauncherActivity) l.add(e); }
			public void onActivityCreated(Activity a, Bundle b) { add(a, "created"); }
			public void onActivityStarted(Activity a) { add(a, "started"); }
			public void onActivityResumed(Activity a) { add(a, "resumed"); }
			public void onActivityPaused(Activity a) { add(a, "paused"); }
			public void onActivityStopped(Activity a) { add(a, "stopped"); }
			public void onActivitySaveInstanceState(Activity a, Bundle b) { }
			public void onActivityDestroyed(Activity a) { }
		});
		return l;
	}

	@Test
	public void launcherStartIsStartedThenResumedOnce() throws Exception {
		List<String> l = events();
		// The listener is registered before setup, so the list holds the whole start sequence.
		Robolectric.buildActivity(LauncherActivity.class).setup();
		assertEquals("[created, started, resumed]", l.toString());
	}

	@Test
	public void launcherStopIsPausedOnceThenStopped() throws Exception {
		ActivityController<LauncherActivity> c = Robolectric.buildActivity(LauncherActivity.class).setup();
		// Registered after setup, so only the later pause and stop are recorded.
		List<String> l = events();
		c.pause().stop();
		assertEquals("[paused, stopped]", l.toString());
	}

	@Test
	public void failedAdLoadStillHandsOver() throws Exception {
		// With the server down every request fails, yet the launcher must still open the main
		// screen.
		server.stop();
		Intent next = launch(new LauncherActivity[1]);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void loginStateIsCheckedAtLaunch() throws Exception {
		// A saved login is in place before launch; the server has no subscription for this phone,
		// so launch must clear shopping_status.
		PrefUtils.putString(app, "shopping_phone", "13800000000");
		PrefUtils.putBoolean(app, "shopping_status", true);
		launch(new LauncherActivity[1]);
		assertFalse("no subscription on the server", PrefUtils.getBoolean(app, "shopping_status"));
	}

	@Test
	public void pushMessageNotifiesAndOpensItsNews() throws Exception {
		PushManager.init(app);
		NotificationManager nm = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
		// Polls up to 50 rounds until a notification appears.
		for (int i = 0; i < 50 && shadowOf(nm).getAllNotifications().isEmpty(); i++) {
			settle(1);
		}
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		// The notification's pending intent must open the push list, which then requests live news
		// from the server.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(PushListActivity.class.getName(), open.getComponent().getClassName());
		PushListActivity list = Robolectric.buildActivity(PushListActivity.class, open).setup().get();
		settle(20);
		assertTrue(list.findViewById(R.id.push_listview).isShown());
		assertTrue(server.requests.contains("xhLiveNews?number=10&lessThan=0"));
		// the same message is not notified twice
		PushManager.stop(app);
		// After push restarts, the same message must not raise a second notification.
		PushManager.init(app);
		settle(20);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
	}

	@Test
	public void autorunSettingStopsAndStartsPush() throws Exception {
		// The settings screen is set up before the preference changes.
		Robolectric.buildActivity(SettingsActivity.class).setup();
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
		String key = app.getString(R.string.preference_autorun);
		sp.edit().putBoolean(key, false).commit();
		// With autorun off, a screen-on broadcast must not lead to a push poll.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		settle(10);
		assertFalse(server.requests.toString().contains("xhGetAndroidPushMessage"));
		sp.edit().putBoolean(key, true).commit();
		// Turning autorun back on must start polling again without another broadcast.
		settle(10);
		assertTrue(server.requests.toString(), server.requests.contains("xhGetAndroidPushMessage?moreThan=0"));
	}
}
