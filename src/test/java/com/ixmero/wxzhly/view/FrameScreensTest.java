/*
 * Robolectric tests of the screens hosted by the main frame and of a few standalone screens: the
 * slide menu and quit prompt, the exhibitions page, the overview, traffic and weather pages,
 * travel notes and the guide. The tab helper builds the main frame once per test and switches its
 * hosted activity by clicking an entry. rows, rowText and clickRow then read a screen's list and
 * open the activity a row starts, taken from TestEnv.nextStarted. Assertions name the texts the
 * server returns, while pull and loaded cover pull-to-refresh and picture loading.
 */
package com.ixmero.wxzhly.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmero.wxzhly.TestEnv;

import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FrameScreensTest {
	/**
	 * Null at the start of each test, since JUnit makes a new instance per test method; built on
	 * the first tab call.
	 */
	private MainFrameActivity main;

	@Before
	public void setUp() {
		TestEnv.setUp();
	}

	private Activity tab(int id) {
		if (main == null) {
			main = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
		}
		// A click on the entry switches the frame's hosted activity, which is then read as the
		// current activity of the frame's LocalActivityManager.
		main.findViewById(id).performClick();
		TestEnv.waitFor(() -> true);
		return main.getLocalActivityManager().getCurrentActivity();
	}

	/** The list of a screen once it shows at least n rows. */
	private static ListView rows(Activity activity, int id, int n) {
		ListView list = (ListView) activity.findViewById(id);
		// Waiting on both the adapter count and the laid-out children means getChildAt is non-null
		// for every position below n.
		TestEnv.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= n && list.getChildCount() >= n);
		return list;
	}

	private static String rowText(ListView list, int position, int id) {
		// position is a child index, which equals the adapter position only while the list is
		// scrolled to its top.
		return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
	}

	private static Activity clickRow(ListView list, int position) throws Exception {
		// Position doubles as the row id; the intent the click started is then taken from TestEnv
		// and launched.
		list.performItemClick(list.getChildAt(position), position, position);
		return TestEnv.start(TestEnv.nextStarted());
	}

	/** Drags the list down and lets go, as a user pulls it to reload. */
	static void pull(View view) {
		// the header has folded away after the last load
		TestEnv.waitFor(() -> view.findViewById(R.id.indicator).getVisibility() == View.VISIBLE);
		// Down at y 20, then moves from y 60 to 500 in steps of 40 (12 moves), then up at 500, a
		// drag of 480 pixels; event times are t plus y, so they rise with each event.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
		for (int y = 60; y <= 500; y += 40) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, 500, 0));
	}

	private static boolean loaded(ImageView image, Bitmap placeholder) {
		// Identity compare: true only once a BitmapDrawable holds a bitmap other than the
		// placeholder instance.
		return image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap() != placeholder;
	}

	@Test
	public void menuOpensFromAPageClosesOnAnEntryBackOpensItThenAsksToQuit() {
		Activity overview = tab(R.id.layout_overview);
		// The left button toggles the menu: open, closed, open again.
		overview.findViewById(R.id.comm_btn_left).performClick();
		TestEnv.waitFor(() -> main.scrollMenu.isOpen());
		overview.findViewById(R.id.comm_btn_left).performClick();
		TestEnv.waitFor(() -> main.scrollMenu.isClosed());
		overview.findViewById(R.id.comm_btn_left).performClick();
		TestEnv.waitFor(() -> main.scrollMenu.isOpen());
		// Choosing an entry while the menu is open both switches the page and closes the menu.
		assertSame(WeatherActivity.class, tab(R.id.layout_weather).getClass());
		TestEnv.waitFor(() -> main.scrollMenu.isClosed());
		// With the menu closed, back opens it; back again with it open asks to quit, and
		// confirming kills the process.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		TestEnv.waitFor(() -> main.scrollMenu.isOpen());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出该应用?", shadowOf(quit).getMessage());
		quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestEnv.waitFor(() -> ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void exhibitionsShowSixThumbnailsAndThePageTextsJumpOnATapAndRotate() {
		ActivitiesActivity page = (ActivitiesActivity) tab(R.id.layout_activity);
		// Waits until the first exhibition's name shows, then checks its date and address.
		TestEnv.waitFor(() -> TestEnv.text(page, R.id.detail_name).equals("太湖樱花节"));
		assertEquals("2024-03-20~2024-04-15", TestEnv.text(page, R.id.detail_date));
		assertEquals("无锡太湖云岛景区", TestEnv.text(page, R.id.detail_address));
		int[] thumbs = { R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6 };
		// All six thumbnails must end up with a server picture, not
		// ActivitiesActivity.defaultBitmap.
		for (int id : thumbs) {
			TestEnv.waitFor(() -> loaded((ImageView) page.findViewById(id), ActivitiesActivity.defaultBitmap));
		}
		// checked at once: the looper is not run in between, so no step of the rotation comes first
		page.findViewById(R.id.image2_bg).performClick();
		assertEquals("运河灯会", TestEnv.text(page, R.id.detail_name));
		assertEquals("2024-02-24", TestEnv.text(page, R.id.detail_date));
		page.findViewById(R.id.image6_bg).performClick();
		// Tapping the sixth thumbnail moves the pager to index 5.
		ViewPager pager = (ViewPager) page.findViewById(R.id.pager);
		assertEquals(5, pager.getCurrentItem());
		// the step the 5 s timer task posts wraps after the sixth page
		page.handler.handleMessage(page.handler.obtainMessage(1));
		assertEquals(0, pager.getCurrentItem());
		assertEquals("太湖樱花节", TestEnv.text(page, R.id.detail_name));
		// TimerTask.cancel returns true only if it stops a pending run, so this proves the
		// rotation is scheduled.
		assertTrue("the rotation is scheduled", page.timerTask.cancel());
	}

	@Test
	public void exhibitionsRefreshAfterAFailureReloads() {
		String port = System.getProperty("http.proxyPort");
		// With the proxy port at 1 the first load is expected to fail, showing the refresh button
		// and the failure toast.
		System.setProperty("http.proxyPort", "1");
		ActivitiesActivity page = (ActivitiesActivity) tab(R.id.layout_activity);
		TestEnv.waitFor(() -> page.refreshButton.getVisibility() == View.VISIBLE);
		assertEquals("加载数据失败，请检查网络", ShadowToast.getTextOfLatestToast());
		// Restored before the refresh so the second load reaches the server.
		System.setProperty("http.proxyPort", port);
		page.refreshButton.performClick();
		// The load swaps in a new exhibits list and hides the button again; six exhibitions fill
		// the adapter.
		TestEnv.waitFor(() -> page.exhibits != null && page.refreshButton.getVisibility() == View.GONE);
		assertEquals(6, page.adapter.getCount());
		// a picture that fails shows the refresh button again; a second load must not reschedule the same timer task
		page.onFailed();
		Object first = page.exhibits;
		page.refreshButton.performClick();
		// exhibits is compared by identity, so the wait ends when the reload assigns a new list.
		TestEnv.waitFor(() -> page.exhibits != first);
		assertEquals(6, page.adapter.getCount());
		// a load of fewer than six exhibitions, or none, shows what there is
		new ActivitiesLoadCallback(page).onSuccess(new ArrayList<Object>(page.exhibits.subList(0, 3)));
		assertEquals(3, page.adapter.getCount());
		new ActivitiesLoadCallback(page).onSuccess(new ArrayList<Object>());
		assertEquals(0, page.adapter.getCount());
	}

	@Test
	public void overviewRowOpensItsDetailThenTheAlbumThenThePictureAndSpecialtiesOpenTheirList() throws Exception {
		OverviewActivity page = (OverviewActivity) tab(R.id.layout_overview);
		// At least four rows: row 0 is the city introduction and row 3 the specialties.
		ListView list = rows(page, R.id.comm_list, 4);
		assertEquals("城市简介", rowText(list, 0, R.id.name));
		assertEquals("特产", rowText(list, 3, R.id.name));
		Object first = page.entities;
		// Pulling must swap in a new entities object while keeping four rows.
		pull(page.pullDownListView);
		TestEnv.waitFor(() -> page.entities != first && page.adapter.getCount() == 4);

		// The list is fetched again after the reload, so the row views clicked are the current
		// ones.
		Activity detail = clickRow(rows(page, R.id.comm_list, 4), 0);
		assertEquals("城市简介", TestEnv.text(detail, R.id.comm_txt_title));
		assertTrue(TestEnv.text(detail, R.id.wuzizonglan_detail_description).startsWith("无锡地处长江三角洲"));
		detail.findViewById(R.id.comm_btn_right2).performClick();
		PhotoAlbumActivity album = (PhotoAlbumActivity) TestEnv.start(TestEnv.nextStarted());
		GridView grid = (GridView) album.findViewById(R.id.gridview);
		// Two album pictures; the second cell must have loaded its picture before it is tapped.
		TestEnv.waitFor(() -> grid.getChildCount() == 2
				&& loaded((ImageView) grid.getChildAt(1).findViewById(R.id.image), album.defaultBitmap));
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Activity picture = TestEnv.start(TestEnv.nextStarted());
		ViewPager pager = (ViewPager) picture.findViewById(R.id.pager);
		// Expected index is the tapped position plus 2 * 1000: item 1 gives 2001.
		assertEquals(1 + 2 * 1000, pager.getCurrentItem());
		assertEquals("城市简介", TestEnv.text(picture, R.id.comm_txt_title));
		TestEnv.waitFor(() -> loaded((ImageView) TestEnv.find(pager, R.id.image), PhotoAlbumDetailActivity.defaultBitmap));

		// Row 3 opens a list screen of its own, SpecialtyActivity, whose first row opens 酱排骨's
		// detail with its album button.
		Activity specialties = clickRow(rows(page, R.id.comm_list, 4), 3);
		assertSame(SpecialtyActivity.class, specialties.getClass());
		Activity specialty = clickRow(rows(specialties, R.id.comm_list, 3), 0);
		assertEquals("酱排骨", TestEnv.text(specialty, R.id.comm_txt_title));
		specialty.findViewById(R.id.comm_btn_right2).performClick();
		PhotoAlbumActivity photos = (PhotoAlbumActivity) TestEnv.start(TestEnv.nextStarted());
		GridView photoGrid = (GridView) photos.findViewById(R.id.gridview);
		TestEnv.waitFor(() -> photoGrid.getChildCount() == 2
				&& loaded((ImageView) photoGrid.getChildAt(0).findViewById(R.id.image), photos.defaultBitmap));
	}

	@Test
	public void trafficRowsShowTheirKindIconAndOpenTheirPage() throws Exception {
		Activity page = tab(R.id.layout_traffic);
		ListView list = rows(page, R.id.comm_list, 3);
		assertEquals("出租车", rowText(list, 0, R.id.name));
		// Row 2's icon must come from icon_traffic_airplane, checked by the resource it was
		// created from.
		ImageView icon = (ImageView) list.getChildAt(2).findViewById(R.id.image);
		assertEquals(R.drawable.icon_traffic_airplane, shadowOf(icon.getDrawable()).getCreatedFromResId());
		Activity detail = clickRow(list, 1);
		assertEquals("火车站", TestEnv.text(detail, R.id.comm_txt_title));
		WebView web = (WebView) detail.findViewById(R.id.jiaotong_detail_webview);
		assertEquals("http://api.citytravel.example:8101/data/trafficInfo/train.html", shadowOf(web).getLastLoadedUrl());
		// a tap on the page's phone link reaches the page's client, which dials it
		String html = new String(new URL(shadowOf(web).getLastLoadedUrl()).openStream().readAllBytes(), "UTF-8");
		Matcher link = Pattern.compile("href=\"(tel:[^\"]+)\"").matcher(html);
		assertTrue(link.find());
		// The client returns true, handling the URL itself, and starts an ACTION_DIAL intent
		// carrying the number.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
		Intent dial = TestEnv.nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:051083333333", dial.getDataString());
	}

	@Test
	public void weatherShowsTodayAndTheNextThreeDaysAndRefreshReloads() {
		WeatherActivity page = (WeatherActivity) tab(R.id.layout_weather);
		// Waits for a weather object and for the loading dialog to close before reading the
		// fields.
		TestEnv.waitFor(() -> page.weather != null && !page.loadingDialog.isShowing());
		assertEquals("3月7日  11时发布", TestEnv.text(page, R.id.refreshTime));
		assertEquals("2024年3月7日星期四", TestEnv.text(page, R.id.detailedDate));
		assertEquals("16℃~8℃", TestEnv.text(page, R.id.degreesC));
		assertEquals("多云", TestEnv.text(page, R.id.weatherChange));
		assertEquals("东南风3-4级", TestEnv.text(page, R.id.windPower));
		// Each following day is read as weekday, condition and range joined by spaces, for days 1
		// and 3.
		assertEquals("星期五 晴 18℃~9℃", TestEnv.text(page, R.id.weekday1) + " " + TestEnv.text(page, R.id.weatherChange1)
				+ " " + TestEnv.text(page, R.id.degreesC1));
		assertEquals("星期日 阴转多云 12℃~5℃", TestEnv.text(page, R.id.weekday3) + " " + TestEnv.text(page, R.id.weatherChange3)
				+ " " + TestEnv.text(page, R.id.degreesC3));
		Object first = page.weather;
		page.findViewById(R.id.comm_btn_right2).performClick();
		// The dialog shows at once on the refresh click, before the reload finishes.
		assertTrue(page.loadingDialog.isShowing());
		// The reload is confirmed by a new weather object, compared by identity.
		TestEnv.waitFor(() -> page.weather != first && !page.loadingDialog.isShowing());
		assertEquals("多云", TestEnv.text(page, R.id.weatherChange));
	}

	@Test
	public void travelNotesShowTheirRowsAndARowOpensTheMainFrame() throws Exception {
		// Built on its own, outside the main frame.
		Activity notes = Robolectric.buildActivity(TravelnoteActivity.class).setup().get();
		ListView list = rows(notes, R.id.list_travelnote, 3);
		// The adapter holds 12 notes though only three laid-out rows are awaited.
		assertEquals(12, list.getAdapter().getCount());
		assertEquals("寄畅园.烟雨", rowText(list, 0, R.id.travelnote_1_text));
		list.performItemClick(list.getChildAt(2), 2, 2);
		assertEquals(MainFrameActivity.class.getName(), TestEnv.nextStarted().getComponent().getClassName());
	}

	@Test
	public void guideRecreatedOnItsLastPageStillOffersTheWayIn() {
		ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
		((ViewPager) guide.get().findViewById(R.id.pager)).setCurrentItem(3, false);
		TestEnv.waitFor(() -> TestEnv.find(guide.get(), R.id.btn_access_app) != null);
		// After recreate the pager must still be on page 3 with the enter button present.
		guide.recreate();
		TestEnv.waitFor(() -> TestEnv.find(guide.get(), R.id.btn_access_app) != null);
		assertEquals(3, ((ViewPager) guide.get().findViewById(R.id.pager)).getCurrentItem());
	}
}
