package com.mirito.xhby.ui;

import static com.mirito.xhby.ui.JobTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.View;
import android.widget.TextView;

import com.mirito.xhby.LauncherActivity;
import com.mirito.xhby.R;
import com.mirito.xhby.ad.AdView;
import com.mirito.xhby.data.AppDataInitializer;
import com.mirito.xhby.data.InitConfigStore;
import com.mirito.xhby.image.PrefUtils;
import com.mirito.xhby.stub.NewsServer;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The main screen: paper lists, tab bar, weather bar, update check, daily notice, forecast. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	NewsServer server;
	Application app;

	@Before
	public void up() throws Exception {
		server = NewsServer.start();
		app = RuntimeEnvironment.getApplication();
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the device clock shows today
	}

	@After
	public void down() {
		server.stop();
	}


	/** Starts the app as a user does, in Nanjing, and follows the splash to the main screen. */
	MainActivity launch() throws Exception {
		Robolectric.buildActivity(LauncherActivity.class).setup();
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			settle(1);
			next = shadowOf(app).getNextStartedActivity();
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(32.06);
		here.setLongitude(118.80);
		here.setTime(System.currentTimeMillis());
		GsmCellLocation cell = new GsmCellLocation();
		cell.setLacAndCid(1, 2);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCellLocation(cell);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		settle(40);
		return main;
	}

	static int newMark(NewspaperActivity list, String paper) {
		return ((View) list.itemViews.get(paper)).findViewById(R.id.icon_new).getVisibility();
	}

	@Test
	public void paperListShowsNewIssuesAgainstLastRead() throws Exception {
		AppDataInitializer.saveList("xinhua", AppDataInitializer.loadBundledList("xinhua")); // no custom list
		PrefUtils.putString(app, "xhrb", "20240302080000"); // read at the server's date
		PrefUtils.putString(app, "yzwb", "20240301080000"); // read before it
		MainActivity main = launch();
		NewspaperActivity list = (NewspaperActivity) main.getLocalActivityManager().getCurrentActivity();
		assertEquals("xinhua", list.paperCode);
		assertEquals(4, list.papers.size());
		assertEquals(View.INVISIBLE, newMark(list, "xhrb"));
		assertEquals(View.VISIBLE, newMark(list, "yzwb"));
		assertFalse("no server date", ((View) list.itemViews.get("jnsb")).findViewById(R.id.image).isEnabled());
		assertNotNull("tab badge", main.xinhuaTab.getCompoundDrawables()[2]);
		NewsActivity first = (NewsActivity) list.getLocalActivityManager().getCurrentActivity();
		assertEquals("the list's ad", 2, first.headerAdView.getAdFlipper().getChildCount());
		assertTrue("no update for the same version", ShadowDialog.getShownDialogs().isEmpty());
		((View) list.itemViews.get("yzwb")).findViewById(R.id.image).performClick();
		settle(10);
		assertTrue("picked paper opened", list.getLocalActivityManager().getActivity("yzwb") instanceof NewsActivity);
		main.findViewById(R.id.main_tab_shengnei).performClick();
		NewspaperActivity shengnei = (NewspaperActivity) main.getLocalActivityManager().getCurrentActivity();
		assertEquals("shengnei", shengnei.paperCode);
	}

	@Test
	public void dailyNoticeIsShownOnceADay() throws Exception {
		MainActivity main = launch();
		View shengnei = main.findViewById(R.id.main_tab_shengnei), xinhua = main.findViewById(R.id.main_tab_xinhua);
		shengnei.performClick();
		assertEquals(1, notices());
		xinhua.performClick();
		shengnei.performClick();
		assertEquals(1, notices());
		PrefUtils.putString(app, "today_string", "20000101");
		xinhua.performClick();
		shengnei.performClick();
		assertEquals(2, notices());
	}

	static int notices() {
		int n = 0;
		for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && "欢迎使用看江苏，今日新闻已更新。".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
				n++;
			}
		}
		return n;
	}

	/** The launch gets no daily notice from the server. */
	MainActivity launchWithoutNotice() throws Exception {
		InitConfigStore.setUser(null);
		server.overrides.put("KanjiangsuMessage.json", "");
		return launch();
	}

	@Test
	public void shengneiTabOpensWithoutADailyNotice() throws Exception {
		MainActivity main = launchWithoutNotice();
		main.findViewById(R.id.main_tab_shengnei).performClick();
		assertEquals("shengnei", ((NewspaperActivity) main.getLocalActivityManager().getCurrentActivity()).paperCode);
	}

	@Test
	public void kjsTabOpensWithoutADailyNotice() throws Exception {
		MainActivity main = launchWithoutNotice();
		main.findViewById(R.id.main_tab_kjs).performClick();
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof KanJiangsuActivity);
	}

	@Test
	public void updateIsOfferedForAHigherVersion() throws Exception {
		server.overrides.put("ANDROID_NEWEST_VERSION_NEW.TXT", "{\"versioncode\":\"2\",\"desc\":\"新\",\"url\":\"\"}");
		launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("版本更新", shadowOf(dialog).getTitle().toString());
	}

	@Test
	public void weatherBarAndForecastOfTheLocatedCity() throws Exception {
		MainActivity main = launch();
		assertEquals(2, main.weatherFlipper.getChildCount());
		assertEquals("南京", text(main.weatherFlipper.getChildAt(0), R.id.weather_city));
		assertEquals("多云", text(main.weatherFlipper.getChildAt(0), R.id.weather_desc));
		assertEquals("优", text(main.weatherFlipper.getChildAt(1), R.id.weather_desc));
		// the half-hourly refresh replaces the pages
		new RefreshTimerTask(main).run();
		settle(20);
		assertEquals(2, main.weatherFlipper.getChildCount());
		main.weatherFlipper.performClick();
		WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		settle(30);
		WeatherDaily daily = (WeatherDaily) weather.getLocalActivityManager().getCurrentActivity();
		assertEquals(3, daily.weatherList.size());
		assertEquals(5, daily.dayContainer.getChildCount());
		weather.findViewById(R.id.hourly).performClick();
		settle(20);
		WeatherHourly hourly = (WeatherHourly) weather.getLocalActivityManager().getCurrentActivity();
		assertTrue(hourly.adapter.getCount() > 0);
		weather.findViewById(R.id.pm).performClick();
		settle(20);
		WeatherPm25 pm = (WeatherPm25) weather.getLocalActivityManager().getCurrentActivity();
		assertEquals(2, pm.adapter.getCount());
		assertEquals("AQI 58 良", text(pm.adapter.getView(0, null, null), android.R.id.text2));
		// the page's ad, and what its click opens
		AdView ad = (AdView) weather.findViewById(R.id.ad_weather);
		assertEquals(2, ad.getAdFlipper().getChildCount());
		ad.getAdFlipper().getChildAt(0).findViewById(R.id.ad_image).performClick();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals("com.ixnelio.framework.ui.WebBrowserActivity", open.getComponent().getClassName());
		assertEquals("http://news-api.example:18006/about/GuangGaoJieQia_iPhone.html", open.getStringExtra("url"));
		com.ixnelio.framework.ui.WebBrowserActivity page = Robolectric.buildActivity(com.ixnelio.framework.ui.WebBrowserActivity.class, open).setup().get();
		assertEquals(open.getStringExtra("url"), shadowOf((android.webkit.WebView) page.findViewById(R.id.webbrowser_webview)).getLastLoadedUrl());
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
