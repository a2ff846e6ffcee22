/*
 * The start command (not a test: its name does not end in Test): with the news server stand-in up, it runs
 * LauncherActivity under Robolectric, lets the splash countdown hand over, follows the started activity,
 * prints the text the main screen shows and saves a PNG of it as target/start-main.png.
 * Run: mvn -q test -Dtest=StartRunner
 */
package com.mirito.xhby;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirito.xhby.stub.NewsServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * NATIVE graphics make draw paint real pixels; the qualifiers give 360 by 640 dp at xhdpi, twice
 * the dp, so the PNG is 720 by 1280 px.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRunner {

	@Test
	public void start() throws Exception {
		NewsServer server = NewsServer.start();
		// external storage is mounted, as on a phone: the paper cache, ad cache and share file live there
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		try {
			Robolectric.buildActivity(LauncherActivity.class).setup();
			Application app = RuntimeEnvironment.getApplication();
			Intent next = null;
			// Up to 150 rounds of 100 ms, about 15 s, for the launcher to hand over.
			for (int i = 0; i < 150 && next == null; i++) {
				settle(100);
				next = shadowOf(app).getNextStartedActivity();
			}
			if (next == null) throw new AssertionError("the launcher started no activity");
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			// The intent is passed so the activity gets the extras the launcher gave it.
			Activity main = Robolectric.buildActivity(type, next).setup().get();
			// the device stands in Nanjing: a cell and a GPS position for the location stand-in
			GsmCellLocation cell = new GsmCellLocation();
			cell.setLacAndCid(1, 2);
			shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCellLocation(cell);
			Location here = new Location(LocationManager.GPS_PROVIDER);
			here.setLatitude(32.06);
			here.setLongitude(118.80);
			shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
			// 30 rounds of 100 ms, about 3 s, for the location and the loads to reach the screen
			// before it is read.
			for (int i = 0; i < 30; i++)
				settle(100);
			View decor = main.getWindow().getDecorView();
			System.out.println("Started " + type.getName() + "; the screen shows:");
			print(decor);
			save(decor, new File("target/start-main.png"));
		} finally {
			server.stop();
		}
	}

	/** Lets background tasks run, then runs the main looper over the same time. */
	static void settle(long ms) throws InterruptedException {
		// The real sleep lets background threads run; idleFor then moves the looper clock the same
		// amount and runs what they posted.
		Thread.sleep(ms);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void print(View v) {
		// A hidden view is skipped with all its children; blank texts are not printed.
		if (!v.isShown()) return;
		if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0)
			System.out.println("  " + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}

	static void save(View decor, File file) throws Exception {
		// A decor that was never laid out has width 0, and createBitmap throws on a 0 size, so it
		// is measured and laid out to the display size first.
		if (decor.getWidth() == 0) {
			android.util.DisplayMetrics m = decor.getResources().getDisplayMetrics();
			decor.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(m.heightPixels, View.MeasureSpec.EXACTLY));
			decor.layout(0, 0, m.widthPixels, m.heightPixels);
		}
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// Creates target when it does not exist yet.
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + file.getAbsolutePath());
	}
}
