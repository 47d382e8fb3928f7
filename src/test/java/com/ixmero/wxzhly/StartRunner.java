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
		Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		print(screen);
		while (true) {
			Intent next = nextStarted();
			if (next == null) {
				break;
			}
			screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			if (screen.findViewById(R.id.pager) instanceof ViewPager && screen.getClass().getSimpleName().equals("GuideActivity")) {
				ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
				for (int page = 0; page < pager.getAdapter().getCount(); page++) {
					pager.setCurrentItem(page, false);
					TestEnv.waitFor(() -> true);
					print(screen);
				}
				System.out.println("-- tap the button of the last page");
				visible(screen.getWindow().getDecorView(), R.id.btn_access_app).performClick();
				continue;
			}
			final Activity shown = screen;
			try {
				TestEnv.waitFor(() -> text(shown.getWindow().getDecorView(), R.id.detail_name).length() > 0);
			} catch (AssertionError e) {
				System.out.println("-- no exhibition shown after 10 s");
			}
			print(screen);
		}
		View decor = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/start-screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("-- saved target/start-screen.png");
	}

	private static Intent nextStarted() {
		for (int i = 0; i < 300; i++) {
			Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (intent != null) {
				return intent;
			}
			TestEnv.waitFor(() -> true);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return null;
			}
		}
		return null;
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "  ");
	}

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

	/**
	 * The shown view with this id, searching every visible branch, embedded pages too (findViewById
	 * stops at their decor views).
	 */
	static View visible(View root, int id) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root.getId() == id && root.isShown()) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = visible(((ViewGroup) root).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static String text(View root, int id) {
		View view = visible(root, id);
		return view instanceof TextView ? ((TextView) view).getText().toString() : "";
	}
}
