package com.ixmero.wxzhly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.settings.DebugSettings;
import com.app.settings.SwitchSettings;
import com.ixmero.framework.a.TaskCallback;
import com.ixmero.framework.c.FrameworkException;
import com.ixmero.wxzhly.database.DatabaseManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import standin.server.StandInServer;

/**
 * The host's part for the tests: the server stand-in reached through the proxy setting, a
 * mounted SD card, fresh static state, and waiting for work that ends on the main looper.
 */
public final class TestEnv {
	private static StandInServer server;
	private static final List<Activity> created = new ArrayList<Activity>();

	/** Starts the stand-in once, points the proxy setting at it, mounts the SD card and resets static state. */
	public static StandInServer setUp() {
		// Screens an earlier test left open are closed, so that their timers stop posting here.
		for (Activity activity : created) {
			if (!activity.isDestroyed()) {
				try {
					ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(activity);
				} catch (RuntimeException e) {
					// its receivers went with the earlier test's application
				}
			}
		}
		created.clear();
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Tracker());
		if (server == null) {
			server = StandInServer.start(0);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		server.setVersionCode(1);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DatabaseManager.database = null;
		SwitchSettings.setDebugMode(false);
		DebugSettings.setEnabled(false);
		return server;
	}

	/** Runs the main looper, its clock moving on in 10 ms steps, until the condition holds (10 s at most). */
	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (true) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
				if (condition.call()) {
					return;
				}
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out");
				}
				Thread.sleep(10);
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * The shown view with this id, searching every visible branch, embedded pages too (findViewById
	 * stops at their decor views); null when none is shown.
	 */
	public static View find(View root, int id) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root.getId() == id) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static View find(Activity activity, int id) {
		return find(activity.getWindow().getDecorView(), id);
	}

	/** The text of the shown TextView with this id, "" when none is shown. */
	public static String text(Activity activity, int id) {
		View view = find(activity, id);
		return view instanceof TextView ? ((TextView) view).getText().toString() : "";
	}

	/** Whether the view, as laid out, is wide enough for its whole text on one line. */
	public static boolean showsWhole(TextView view) {
		return view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight() >= view.getPaint().measureText(view.getText().toString());
	}

	/** The next activity the app starts, waiting up to 10 s; null when none. */
	public static Intent nextStarted() {
		Intent[] next = new Intent[1];
		try {
			waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		} catch (AssertionError e) {
			return null;
		}
		return next[0];
	}

	/** Creates, starts and shows the activity that the intent names. */
	public static Activity start(Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
	}

	/** Keeps every activity created during a test. */
	private static final class Tracker implements Application.ActivityLifecycleCallbacks {
		public void onActivityCreated(Activity activity, Bundle state) {
			created.add(activity);
		}

		public void onActivityStarted(Activity activity) {
		}

		public void onActivityResumed(Activity activity) {
		}

		public void onActivityPaused(Activity activity) {
		}

		public void onActivityStopped(Activity activity) {
		}

		public void onActivitySaveInstanceState(Activity activity, Bundle state) {
		}

		public void onActivityDestroyed(Activity activity) {
		}
	}

	/** A callback that keeps what reached it. */
	public static final class Result implements TaskCallback {
		public volatile Object value;
		public volatile FrameworkException error;
		public volatile int calls;

		public void onSuccess(Object object) {
			value = object;
			calls++;
		}

		public void onError(FrameworkException e) {
			error = e;
			calls++;
		}

		/** Waits for the first call and returns the value; fails on an error. */
		public Object get() {
			waitFor(() -> calls > 0);
			if (error != null) {
				throw new AssertionError(error);
			}
			return value;
		}
	}
}
