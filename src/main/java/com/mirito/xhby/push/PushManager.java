/*
 * Polls from one shared Timer: init checks the autorun preference, start creates the timer once,
 * stop cancels it, and each tick runs poll on the timer's thread. The id stored under
 * "push_last_id" is the only state kept between polls. poll fetches the newer messages, posts them
 * and stores the highest id it posted.
 */
package com.mirito.xhby.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.data.ApiClient;
import com.mirito.xhby.image.PrefUtils;
import com.mirito.xhby.model.VersionInfo;
import com.mirito.xhby.ui.PushListActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Push messages: while the autorun setting is on, polls the server for messages whose ID is above
 * the last one seen, and posts a notification for each that opens PushListActivity.
 */
public class PushManager {

	static final String TAG = PushManager.class.getSimpleName();

	/**
	 * 10 * 60 * 1000 = 600000 ms, ten minutes between polls.
	 */
	static final long INTERVAL = 10 * 60 * 1000;

	private static Timer timer = null;

	/**
	 * Runs at every launch and screen-on; starts polling once, if autorun is on.
	 */
	public static void init(Context context) {
		// An unset autorun preference counts as on.
		if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.preference_autorun), true)) {
			start(context);
		}
	}

	public static synchronized void start(Context context) {
		if (timer == null) {
			// The application context outlives the calling screen, so the task holds no activity.
			final Context app = context.getApplicationContext();
			timer = new Timer(true);
			// Delay 0 runs the first poll at once, then every INTERVAL after that.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					poll(app);
				}
			}, 0, INTERVAL);
		}
	}

	public static synchronized void stop(Context context) {
		if (timer != null) {
			timer.cancel();
			// A cancelled Timer cannot schedule again, so it is dropped for the next start to
			// replace.
			timer = null;
		}
	}

	static void poll(Context context) {
		String lastId = PrefUtils.getString(context, "push_last_id");
		// With no stored id every message counts as new.
		long last = lastId == null ? 0 : Long.parseLong(lastId);
		List messages = ApiClient.getPushMessages((int) last);
		// A null list leaves the stored id unchanged, so the next poll asks again from the same
		// point.
		if (messages == null) {
			return;
		}
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel(TAG, context.getString(R.string.title_push), NotificationManager.IMPORTANCE_DEFAULT));
		for (Object o : messages) {
			VersionInfo message = (VersionInfo) o;
			long id = Long.parseLong(message.getVersion());
			// last rises with each posted message, so within one batch a message not above the one
			// posted before it is skipped too. Example: stored 5 and the server sends 6, 8, 7: 6
			// and 8 are posted, 7 is skipped and 8 is stored.
			if (id <= last) {
				continue;
			}
			Intent intent = new Intent(context, PushListActivity.class);
			intent.putExtra("push_message", message);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Using the message id as request code gives each message its own PendingIntent, so
			// FLAG_UPDATE_CURRENT does not overwrite another notification's extra.
			PendingIntent pending = PendingIntent.getActivity(context, (int) id, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			Notification notification = new Notification.Builder(context, TAG)
					.setSmallIcon(R.drawable.icon)
					.setContentTitle(context.getString(R.string.app_name))
					.setContentText(message.getDescription())
					.setContentIntent(pending)
					.setAutoCancel(true)
					.build();
			manager.notify((int) id, notification);
			Logger.debug(TAG, "push message " + id);
			last = id;
		}
		PrefUtils.putString(context, "push_last_id", String.valueOf(last));
	}

}
