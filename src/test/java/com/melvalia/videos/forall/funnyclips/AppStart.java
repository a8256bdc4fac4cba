package com.melvalia.videos.forall.funnyclips;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import dailymotion.ApiServer;

/**
 * The start: Robolectric hosts the app, started as a phone's launcher starts it, against the
 * Dailymotion API replacement on this machine, and it prints what the list screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/** The replacement's page-size cap, so that the app's videos take more than one page. */
	static final int PAGE_SIZE = 5;

	static ApiServer api;

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(AppStart.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// Exit status is 0 only when every test passed, 1 otherwise.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() {
		Vido_ListsActivity activity = launch();
		View panel = activity.findViewById(R.id.internetLayout);
		// Waits for either outcome, a filled list or the error panel, so the printout covers both.
		idleUntil(() -> !activity.r_list.isEmpty() || panel.getVisibility() == View.VISIBLE);
		if (panel.getVisibility() == View.VISIBLE) {
			System.out.println(((TextView) activity.findViewById(R.id.tv_error)).getText());
		}
		for (int i = 0; i < activity.listView.getChildCount(); i++) {
			TextView title = activity.listView.getChildAt(i).findViewById(R.id.txtTitle);
			// The loading footer row has no title and is skipped.
			if (title != null) {
				System.out.println(title.getText());
			}
		}
	}

	/** Starts the activity that the manifest names for the launcher, with the API replacement serving it. */
	@SuppressWarnings("unchecked")
	static <T> T launch() {
		try {
			// The server starts once and later launches reuse it; port 0 takes a free port, and
			// the property is set before any activity is built.
			if (api == null) {
				api = new ApiServer(0, PAGE_SIZE);
				System.setProperty("dailymotion.api", api.url());
			}
			Context context = RuntimeEnvironment.getApplication();
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Class<android.app.Activity> launcher = (Class<android.app.Activity>) Class.forName(intent.getComponent().getClassName());
			return (T) Robolectric.buildActivity(launcher, intent).setup().get();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Takes the network away; the returned call gives it back. */
	static Runnable goOffline() {
		ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// Kept so that the returned call restores the very network that was active.
		NetworkInfo network = manager.getActiveNetworkInfo();
		shadowOf(manager).setActiveNetworkInfo(null);
		return () -> shadowOf(manager).setActiveNetworkInfo(network);
	}

	/** Runs the main looper, and lets the clock and the app's background work go on, until done or for at most 20 s. */
	static void idleUntil(BooleanSupplier done) {
		// At most 400 rounds of 50 ms, 20 s; idleFor moves the looper clock, while parkNanos gives
		// real time to the server and background threads.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			LockSupport.parkNanos(Duration.ofMillis(50).toNanos());
		}
	}
}
