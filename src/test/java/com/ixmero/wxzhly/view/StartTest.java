/*
 * Checks what the app does at launch: the guide pages on a first start, a direct jump to the main
 * frame on later starts, and that each main-frame tab loads its page inside the frame. Which way
 * launch goes depends on the isFirst flag in the guide shared preferences, which leaving the guide
 * sets to false.
 */
package com.ixmero.wxzhly.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.ixmero.wxzhly.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void setUp() {
		TestEnv.setUp();
	}

	@Test
	public void firstStartShowsTheGuideThenTheMainFrameWithExhibitions() throws Exception {
		Robolectric.buildActivity(LaunchActivity.class).setup();
		Intent guide = TestEnv.nextStarted();
		assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
		GuideActivity guideActivity = (GuideActivity) TestEnv.start(guide);
		ViewPager pager = (ViewPager) guideActivity.findViewById(R.id.pager);
		// Jumps without animation to index 3, the page holding the enter button; the wait covers
		// the pager building that page.
		pager.setCurrentItem(3, false);
		TestEnv.waitFor(() -> TestEnv.find(guideActivity, R.id.btn_access_app) != null);
		TestEnv.find(guideActivity, R.id.btn_access_app).performClick();
		Intent frame = TestEnv.nextStarted();
		assertEquals(MainFrameActivity.class.getName(), frame.getComponent().getClassName());
		// Read with a default of true, so the check fails unless leaving the guide wrote false.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("guide", 0).getBoolean("isFirst", true));
		Activity main = TestEnv.start(frame);
		TestEnv.waitFor(() -> TestEnv.text(main, R.id.detail_name).equals("太湖樱花节"));
		assertEquals("2024-03-20~2024-04-15", TestEnv.text(main, R.id.detail_date));
	}

	@Test
	public void laterStartGoesStraightToTheMainFrame() {
		// Writes the flag that a finished guide leaves, so launch skips the guide.
		RuntimeEnvironment.getApplication().getSharedPreferences("guide", 0).edit().putBoolean("isFirst", false).commit();
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		assertEquals(MainFrameActivity.class.getName(), TestEnv.nextStarted().getComponent().getClassName());
		// a check that brings no version text goes on the same way
		new UpdateCheckCallback(launch, (byte) 0).onSuccess(null);
		assertEquals(MainFrameActivity.class.getName(), TestEnv.nextStarted().getComponent().getClassName());
	}

	@Test
	public void everyTabOpensItsPageInsideTheFrame() {
		MainFrameActivity main = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
		int[] tabs = { R.id.layout_scenicspot, R.id.layout_hotel, R.id.layout_shopping, R.id.layout_traffic,
				R.id.layout_overview, R.id.layout_entertainment, R.id.layout_restaurant, R.id.layout_route,
				R.id.layout_weather, R.id.layout_favorite, R.id.btn_setting, R.id.layout_activity };
		// Pages line up with tabs by index; both arrays hold twelve entries.
		Class[] pages = { ScenicSpotActivity.class, HotelActivity.class, ShoppingActivity.class, TrafficInfoActivity.class,
				OverviewActivity.class, EntertainmentActivity.class, RestaurantActivity.class, RouteActivity.class,
				WeatherActivity.class, FavoriteActivity.class, SettingActivity.class, ActivitiesActivity.class };
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			TestEnv.waitFor(() -> true);
			Activity page = main.getLocalActivityManager().getCurrentActivity();
			assertSame(pages[i], page.getClass());
			// Attached and parented by the frame's content layout, so the page shows inside the
			// frame rather than in a window of its own.
			assertTrue(page.getWindow().getDecorView().isAttachedToWindow());
			assertSame(main.findViewById(R.id.layout_content), page.getWindow().getDecorView().getParent());
		}
	}
}
