/*
 * Runs the app from LaunchActivity under Robolectric and follows each activity it starts, printing
 * the visible text of every screen. At the end it renders the last screen to
 * target/start-screen.png. Each step takes the next intent from TestEnv.nextStarted, which waits
 * up to 10 s and returns null when none comes, so the run ends at the first screen that starts
 * nothing. GuideActivity is paged through and left by its button. Every other screen gets up to 10
 * s to fill detail_name before it is printed.
 */
package com.ixmero.wxzhly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmero.wxzhly.view.LaunchActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): does the device's part only — the server stand-in behind the proxy setting,
 * a mounted SD card — then launches LaunchActivity, follows the activities it starts, prints what
 * each screen shows and saves the last one as target/start-screen.png. Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {
	@Test
	public void start() throws Exception {
		TestEnv.setUp();
		// setup() takes the activity through create, start and resume, so it can start its next
		// activity.
		Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		print(screen);
		while (true) {
			Intent next = TestEnv.nextStarted();
			if (next == null) {
				break;
			}
			screen = TestEnv.start(next);
			// The match is on the simple class name because GuideActivity is not imported here;
			// the instanceof check guards the cast below.
			if (screen.findViewById(R.id.pager) instanceof ViewPager && screen.getClass().getSimpleName().equals("GuideActivity")) {
				ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
				for (int page = 0; page < pager.getAdapter().getCount(); page++) {
					pager.setCurrentItem(page, false);
					// The condition holds at once, so waitFor only idles the main looper one 10 ms
					// step, which lets the new page settle before printing.
					TestEnv.waitFor(() -> true);
					print(screen);
				}
				System.out.println("-- tap the button of the last page");
				// The click starts the next activity, which the loop picks up; continue skips the
				// detail_name wait, which this screen does not need.
				TestEnv.find(screen, R.id.btn_access_app).performClick();
				continue;
			}
			final Activity shown = screen;
			try {
				// Only screens that show a non-empty detail_name end this wait early; the others
				// time out after 10 s and are printed anyway.
				TestEnv.waitFor(() -> TestEnv.text(shown, R.id.detail_name).length() > 0);
			} catch (AssertionError e) {
				System.out.println("-- no exhibition shown after 10 s");
			}
			print(screen);
		}
		View decor = screen.getWindow().getDecorView();
		// The bitmap takes the size of the last screen's decor view as laid out, and native
		// graphics mode draws real pixels into it.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/start-screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("-- saved target/start-screen.png");
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "  ");
	}

	/**
	 * Walks the tree depth-first and skips invisible branches entirely. It prints TextViews that
	 * have text and leaf views that have a content description, all at the same indent.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		} else if (view.getContentDescription() != null) {
			System.out.println(indent + view.getClass().getSimpleName() + " [" + view.getContentDescription() + "]");
		}
	}
}
