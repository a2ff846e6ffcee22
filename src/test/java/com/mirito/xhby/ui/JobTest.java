package com.mirito.xhby.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.mirito.xhby.stub.NewsServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shared set-up of the job tests: the news server stand-in up, and waits for background work. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
	protected NewsServer server;

	@Before
	public void startServer() throws Exception {
		// JUnit runs this before the subclasses' own @Before methods, so their set-up can already
		// use the server.
		server = NewsServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Lets background tasks finish and runs the main looper, until cond holds (or about 5 s). */
	protected static void waitFor(java.util.concurrent.Callable<Boolean> cond) throws Exception {
		// Each round advances the main looper by 50 ms and sleeps 50 ms so background threads can
		// run. 100 rounds bound the wait at about 5 s.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (cond.call()) return;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** Lets background work run for a while. */
	protected static void settle() throws Exception {
		// Ten rounds of 50 ms, about half a second.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** Lets background work run, in steps of 0.1 s. */
	public static void settle(int steps) throws InterruptedException {
		// settle(10) is about one second of both real and looper time.
		for (int i = 0; i < steps; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** The next activity the app started. */
	protected static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	protected boolean requested(String uri) {
		// Read while holding the list's monitor, so an add made under the same lock cannot
		// interleave.
		synchronized (server.requests) {
			return server.requests.contains(uri);
		}
	}
}
