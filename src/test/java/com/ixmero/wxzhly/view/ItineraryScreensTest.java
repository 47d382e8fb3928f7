/*
 * Robolectric tests of the route tab of MainFrameActivity: creating an itinerary from the form,
 * viewing, editing and deleting a stored one, browsing recommended routes, adding a spot from a
 * scenic spot's detail page and choosing a ticket date. setUp builds the main frame; routeTab
 * clicks the route tab and records its RouteActivity, and page then waits for that activity to
 * show an embedded page of the wanted class, so routeTab has to run before page or choose.
 * Itineraries are seeded with ScheduleAction.saveItinerary and read back through JourneyDao, each
 * day keyed by the date that day builds. Chooser screens are started by hand and their results
 * passed back to the waiting embedded page through the main frame's dispatchActivityResult.
 */
package com.ixmero.wxzhly.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.util.Arrays.asList;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.ComponentCaller;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.entity.RecordEntity;
import com.app.entity.StatusEntity;
import com.app.settings.DateUtil;
import com.app.settings.DebugSettings;
import com.ixmero.wxzhly.TestEnv;
import com.ixmero.wxzhly.data.ScheduleAction;
import com.ixmero.wxzhly.database.JourneyDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ItineraryScreensTest {
	/**
	 * Built fresh before every test; all lookups by id search its window.
	 */
	private MainFrameActivity main;
	/**
	 * Set only by routeTab; page and choose read it, so they need routeTab to have run first.
	 */
	private RouteActivity route;

	@Before
	public void setUp() {
		TestEnv.setUp();
		main = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
	}

	/** The route tab of the main frame, once it shows a page of this class. */
	private <T extends Activity> T routeTab(Class<T> page) {
		main.findViewById(R.id.layout_route).performClick();
		route = (RouteActivity) main.getLocalActivityManager().getCurrentActivity();
		return page(page);
	}

	/**
	 * Waits until the route tab's own activity manager shows an instance of the class, because the
	 * embedded page can change after the tab opens, for example from the create form to the
	 * itinerary.
	 */
	private <T extends Activity> T page(Class<T> page) {
		TestEnv.waitFor(() -> page.isInstance(route.getLocalActivityManager().getCurrentActivity()));
		return page.cast(route.getLocalActivityManager().getCurrentActivity());
	}

	/**
	 * The date of today plus the offset. Calendar.MONTH counts from zero, hence the + 1 for
	 * DateUtil.toDate. Calendar.add rolls across months, so -1 on the first of March gives the
	 * last day of February.
	 */
	private static Date day(int fromToday) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, fromToday);
		return DateUtil.toDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}

	/** Stores an itinerary from tomorrow on, hotel 102 for two nights, a day per list of spot ids. */
	private static void storeItinerary(int[]... spotsByDay) {
		// Keys are the day dates from day(1) on; values are lists of StatusEntity that carry only
		// a spot id in code.
		HashMap days = new HashMap();
		for (int i = 0; i < spotsByDay.length; i++) {
			ArrayList spots = new ArrayList();
			for (int id : spotsByDay[i]) {
				StatusEntity spot = new StatusEntity();
				spot.setCode(id);
				spots.add(spot);
			}
			days.put(day(1 + i), spots);
		}
		TestEnv.Result saved = new TestEnv.Result();
		// Arguments in order: the first day, the number of days, hotel id 102, its name, 2 nights
		// and the day map; the test then waits on saved.get() for the save's result before going
		// on.
		new ScheduleAction().saveItinerary(saved, new Object[] { day(1), spotsByDay.length, 102, "梁溪商务酒店", 2, days });
		saved.get();
	}

	/** The stored spot ids of each day from tomorrow on. */
	private static List<List<Integer>> storedSpots() throws Exception {
		RecordEntity journey = JourneyDao.getInstance().getJourney();
		List<List<Integer>> days = new ArrayList<>();
		// getPageIndex is read as the number of days, and each day's list is looked up by the same
		// date key day builds, so a day stored under another key throws here.
		for (int i = 0; i < journey.getPageIndex(); i++) {
			List<Integer> ids = new ArrayList<>();
			for (Object spot : (ArrayList) journey.getExtras().get(day(1 + i))) {
				ids.add(((StatusEntity) spot).getCode());
			}
			days.add(ids);
		}
		return days;
	}

	/** The texts of the shown views with this id, in screen order. */
	private static List<String> texts(View root, int id) {
		List<String> found = new ArrayList<>();
		// A visible view with the id is taken without looking inside it, a hidden view hides its
		// whole subtree, and other visible groups are searched child by child, which gives screen
		// order.
		if (root.getVisibility() == View.VISIBLE && root.getId() == id) {
			found.add(((TextView) root).getText().toString());
		} else if (root.getVisibility() == View.VISIBLE && root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
			}
		}
		return found;
	}

	private void click(int id) {
		// TestEnv.find looks up the id under the main frame, so this reaches views on whichever
		// embedded page is showing.
		TestEnv.find(main, id).performClick();
	}

	/** The route tab showing the stored itinerary, loaded. */
	private void itineraryTab() {
		RouteEditActivity view = routeTab(RouteEditActivity.class);
		// The itinerary loads behind a loading dialog; the page is ready once that dialog has
		// closed.
		TestEnv.waitFor(() -> !view.loadingDialog.isShowing());
	}

	private String text(int id) {
		return TestEnv.text(main, id);
	}

	private List<String> shown(int id) {
		return texts(main.getWindow().getDecorView(), id);
	}

	private static void touch(View view) {
		// A down and an up at (1,1) with the same timestamp, a tap for views that react to touch
		// rather than to performClick.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	private static void pick(ListView list, int row) {
		// Rows are laid out asynchronously, so the click waits until the row exists as a child;
		// the item id passed is always 0.
		TestEnv.waitFor(() -> list.getChildCount() > row);
		list.performItemClick(list.getChildAt(row), row, 0);
	}

	private static void pickDate(DatePickerDialog picker, Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// DatePickerDialog takes the zero-based month straight from Calendar; the dialog is
		// confirmed and the wait lasts until it has closed.
		picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestEnv.waitFor(() -> !picker.isShowing());
	}

	/** A row picked in the list the embedded page opened in select mode, its result handed back as the platform does. */
	private void choose(Activity page, int requestCode, int row) throws Exception {
		Activity chooser = TestEnv.start(TestEnv.nextStarted());
		// The chooser has to be opened in select mode, and picking a row has to finish it with a
		// result.
		assertTrue(chooser.getIntent().getBooleanExtra("isForSelect", false));
		pick((ListView) chooser.findViewById(R.id.comm_list), row);
		assertTrue(chooser.isFinishing());
		// The main frame hands the result to its embedded page that asked (ActivityGroup.dispatchActivityResult).
		ReflectionHelpers.callInstanceMethod(main, "dispatchActivityResult",
				from(String.class, ReflectionHelpers.getField(page, "mEmbeddedID")), from(int.class, requestCode),
				from(int.class, shadowOf(chooser).getResultCode()), from(Intent.class, shadowOf(chooser).getResultIntent()),
				from(ComponentCaller.class, null), from(String.class, "result"));
	}

	/** Fills the create form: start date, days to play and to stay, the hotel in that row of the hotel list. */
	private void fillForm(int fromToday, String playDays, String liveDays, int hotelRow) throws Exception {
		// Touching the date field shows the date picker that pickDate then sets and confirms.
		touch(TestEnv.find(main, R.id.edit_fromdate));
		pickDate((DatePickerDialog) ShadowDialog.getLatestDialog(), day(fromToday));
		((TextView) TestEnv.find(main, R.id.edit_playdays)).setText(playDays);
		((TextView) TestEnv.find(main, R.id.edit_livedays)).setText(liveDays);
		touch(TestEnv.find(main, R.id.edit_select_hotel));
		// The hotel list's result comes back to the route page with request code 0.
		choose(route, 0, hotelRow);
	}

	/** Adds (or with a negative count takes off) spots of the types in the type dialog's rows, then finishes it. */
	private void changeTypes(int... counts) {
		click(R.id.btn_select_scenicspot_type);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView types = dialog.findViewById(R.id.jingqu_type_list);
		TestEnv.waitFor(() -> types.getChildCount() >= counts.length);
		for (int row = 0; row < counts.length; row++) {
			// Each type name has to fit its row without being cut off.
			assertTrue(TestEnv.showsWhole((TextView) types.getChildAt(row).findViewById(R.id.txt_name)));
			for (int i = 0; i < Math.abs(counts[row]); i++) {
				// Each click on btn_right adds one spot of that type and each click on btn_left
				// takes one off.
				types.getChildAt(row).findViewById(counts[row] > 0 ? R.id.btn_right : R.id.btn_left).performClick();
			}
		}
		dialog.findViewById(R.id.finish).performClick();
	}

	@Test
	public void createPlansTheChosenTypesAndTheTabShowsTheItinerary() throws Exception {
		RouteCreateActivity create = routeTab(RouteCreateActivity.class);
		TestEnv.waitFor(() -> !create.loadingDialog.isShowing());
		// Tomorrow, two days to play, one night and the first hotel row.
		fillForm(1, "2", "1", 0);
		assertEquals("太湖云庭大酒店", text(R.id.edit_select_hotel));
		changeTypes(1, 2); // 1 of 自然生态, 2 of 园林景观: only 蠡湖书院园林 is left for the second
		click(R.id.btn_create);

		TestEnv.waitFor(() -> !page(RouteEditActivity.class).loadingDialog.isShowing());
		// One spot per day: id 1 on day one and id 5 on day two.
		assertEquals(asList(asList(1), asList(5)), storedSpots());
		assertEquals(asList(DateUtil.formatDate(day(1)), DateUtil.formatDate(day(2))), shown(R.id.route_scenicspot_date));
		assertEquals(asList("无锡太湖云岛景区", "蠡湖书院园林"), shown(R.id.route_edit_scenicspot_name));
		assertEquals("太湖云庭大酒店", text(R.id.route_hotel_name));
	}

	@Test
	public void createChecksTheFormAndWithoutTypesSavesTwoEmptyDays() throws Exception {
		RouteCreateActivity create = routeTab(RouteCreateActivity.class);
		TestEnv.waitFor(() -> !create.loadingDialog.isShowing());
		// A start date two days back is refused first; the later calls refill the form with an
		// empty play-days field and then with 11 days.
		fillForm(-2, "2", "1", 1);
		click(R.id.btn_create);
		assertEquals("请选择正确的起始日期", text(R.id.error_txt_view));
		fillForm(1, "", "1", 1);
		click(R.id.btn_create);
		assertEquals("请输入完整信息", text(R.id.error_txt_view));
		((TextView) TestEnv.find(main, R.id.edit_playdays)).setText("11");
		click(R.id.btn_create);
		assertEquals("游玩天数和住宿天数不能超过10天", text(R.id.error_txt_view));
		((TextView) TestEnv.find(main, R.id.edit_playdays)).setText("2");
		// Ten adds on the first type bring up the nine-spot toast, and creating still fails
		// afterwards with the type-count message.
		changeTypes(10, 2);
		assertEquals("景点总数不能超过9个", ShadowToast.getTextOfLatestToast());
		click(R.id.btn_create);
		assertEquals("景点类型数目不能超过10个", text(R.id.error_txt_view));

		// The negative counts undo the adds, so no type is chosen and the two days are stored
		// empty with hotel row 1.
		changeTypes(-9, -2);
		click(R.id.btn_create);
		TestEnv.waitFor(() -> !page(RouteEditActivity.class).loadingDialog.isShowing());
		assertEquals(asList(asList(), asList()), storedSpots());
		assertEquals(2, shown(R.id.route_scenicspot_date).size());
		assertEquals("梁溪商务酒店", text(R.id.route_hotel_name));
	}

	@Test
	public void viewShowsTheDaysWithTheirSpotsTheHotelAndTheCost() throws Exception {
		// Day one holds spots 2 and 6, day two spot 3.
		storeItinerary(new int[] { 2, 6 }, new int[] { 3 });
		itineraryTab();
		assertEquals(asList(DateUtil.formatDate(day(1)), DateUtil.formatDate(day(2))), shown(R.id.route_scenicspot_date));
		assertEquals(asList("无锡梁溪古寺", "无锡运河民俗馆", "江阴江畔炮台公园"), shown(R.id.route_edit_scenicspot_name));
		assertEquals(asList("40元", "免费", "30元"), shown(R.id.route_edit_scenicspot_price));
		// A single distance line is expected, shown for the second spot of the first day.
		assertEquals(asList("距离上一景点约2.89km"), shown(R.id.route_edit_scenicspot_distance));
		assertEquals("梁溪商务酒店", text(R.id.route_hotel_name));
		assertEquals("380元", text(R.id.route_hotel_price));
		assertEquals("单人行程花费   830  元", text(R.id.route_total_price)); // 40 + 0 + 30 + 380 x 2

		// Row 1 of the first day's list is spot 6, which opens its detail with that id.
		pick((ListView) TestEnv.find(main, R.id.route_scenicspot_list), 1);
		Intent spot = TestEnv.nextStarted();
		assertEquals(ScenicSpotDetailActivity.class.getName(), spot.getComponent().getClassName());
		assertEquals(6, spot.getIntExtra("id", 0));
		// The hotel picture opens the detail of hotel 102.
		click(R.id.route_hotel_pic);
		Intent hotel = TestEnv.nextStarted();
		assertEquals(HotelDetailActivity.class.getName(), hotel.getComponent().getClassName());
		assertEquals(102, hotel.getIntExtra("id", 0));
	}

	@Test
	public void editAddsAndRemovesSpotsAndChangesTheHotel() throws Exception {
		storeItinerary(new int[] { 2, 6 }, new int[] { 3 });
		itineraryTab();
		click(R.id.comm_btn_edit);
		ViewGroup days = (ViewGroup) TestEnv.find(main, R.id.route_date_layout);
		// Adds to the second day; the spot chooser replies with request code 2, and its row 0
		// (spot 1) appears as the fourth name.
		days.getChildAt(1).findViewById(R.id.btn_route_add_scenicspot).performClick();
		choose(route, 2, 0);
		TestEnv.waitFor(() -> shown(R.id.route_edit_scenicspot_name).size() == 4);
		assertEquals("无锡太湖云岛景区", shown(R.id.route_edit_scenicspot_name).get(3));

		((ListView) days.getChildAt(0).findViewById(R.id.route_scenicspot_list)).getChildAt(0).findViewById(R.id.guide)
				.performClick();
		TestEnv.waitFor(() -> shown(R.id.route_edit_scenicspot_name).size() == 3);
		assertEquals(asList("无锡运河民俗馆", "江阴江畔炮台公园", "无锡太湖云岛景区"), shown(R.id.route_edit_scenicspot_name));

		// Hotel reselection replies with request code 1; row 2 is the hotel expected afterwards.
		click(R.id.btn_route_hotel_reselect);
		choose(route, 1, 2);
		TestEnv.waitFor(() -> text(R.id.route_hotel_name).equals("运河人家宾馆"));
		click(R.id.comm_btn_confirm);
		// Confirming leaves edit mode, so the add buttons disappear from the view tree.
		TestEnv.waitFor(() -> TestEnv.find(main, R.id.btn_route_add_scenicspot) == null);
		// 0 + 30 + 90 + 220 x 2, once the stored change has reloaded the spots
		TestEnv.waitFor(() -> text(R.id.route_total_price).equals("单人行程花费   560  元"));
		// The stored itinerary matches the screen, and the journey's title holds the new hotel's
		// name.
		assertEquals(asList(asList(6), asList(3, 1)), storedSpots());
		assertEquals("运河人家宾馆", JourneyDao.getInstance().getJourney().getTitle());
	}

	@Test
	public void deleteRemovesTheItineraryAndTheTabReturnsToCreate() throws Exception {
		// Deleting the only stored itinerary sends the tab back to the create form and leaves
		// JourneyDao with no journey.
		storeItinerary(new int[] { 2 });
		itineraryTab();
		click(R.id.comm_btn_edit);
		click(R.id.comm_btn_delete);
		page(RouteCreateActivity.class);
		assertNull(JourneyDao.getInstance().getJourney());
	}

	@Test
	public void recommendedRoutesAreGroupedByTypeAndOpenTheirDetail() throws Exception {
		routeTab(RouteCreateActivity.class);
		click(R.id.journey_tj);
		RouteRecommendActivity recommend = page(RouteRecommendActivity.class);
		TestEnv.waitFor(() -> !recommend.loadingDialog.isShowing());
		ExpandableListView list = recommend.recommendList;
		// Two route types are listed as groups; both are expanded so their three child rows are
		// laid out.
		assertEquals(asList("一日游", "两日游"), shown(R.id.route_recommend_type_name));
		list.expandGroup(0);
		list.expandGroup(1);
		TestEnv.waitFor(() -> shown(R.id.route_recommend_name).size() == 3);
		assertEquals(asList("太湖山水一日游", "古运河人文一日游", "江阴无锡两日游"), shown(R.id.route_recommend_name));
		assertEquals(asList("200元", "120元", "680元"), shown(R.id.route_recommend_price));
		ImageView picture = (ImageView) TestEnv.find(main, R.id.route_recommend_pic);
		// Waits until the first route's picture bitmap is no longer the page's default picture.
		TestEnv.waitFor(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap() != recommend.defaultPic);

		// With group 0 expanded, child view 1 is the first route under it, just below the group
		// header.
		list.getChildAt(1).performClick();
		Activity detail = TestEnv.start(TestEnv.nextStarted());
		assertEquals("太湖山水一日游", TestEnv.text(detail, R.id.comm_txt_title));
		assertEquals("上午游太湖云岛，中午吃船菜，下午逛蠡湖书院园林。", TestEnv.text(detail, R.id.xingcheng_tuijian_detail_description));
		ImageView image = (ImageView) detail.findViewById(R.id.xingcheng_tuijian_detail_image1);
		// The detail image is expected to be scaled to the display width minus 60 pixels.
		int width = detail.getWindowManager().getDefaultDisplay().getWidth() - 60;
		TestEnv.waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == width);
	}

	/** The detail page of the first spot of the scenic tab's list. */
	private ScenicSpotDetailActivity firstSpotDetail() throws Exception {
		main.findViewById(R.id.layout_scenicspot).performClick();
		// The scenic tab's page is the main frame's current activity; its first row is opened.
		pick(((ScenicSpotActivity) main.getLocalActivityManager().getCurrentActivity()).listView, 0);
		ScenicSpotDetailActivity detail = (ScenicSpotDetailActivity) TestEnv.start(TestEnv.nextStarted());
		TestEnv.waitFor(() -> detail.scenicSpot != null);
		return detail;
	}

	@Test
	public void spotDetailAddsTheSpotToThePickedDayOnce() throws Exception {
		ScenicSpotDetailActivity detail = firstSpotDetail();
		TestEnv.find(detail, R.id.detail_journeycreate).performClick();
		// With no itinerary stored, the add button only shows a toast.
		TestEnv.waitFor(() -> "请先创建行程".equals(ShadowToast.getTextOfLatestToast()));

		storeItinerary(new int[] { 2 }, new int[] { 3 });
		itineraryTab();
		// The scenic tab is shown again before the detail page's add button is used with the
		// stored itinerary.
		main.findViewById(R.id.layout_scenicspot).performClick();
		TestEnv.find(detail, R.id.detail_journeycreate).performClick();
		TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dayPicker = ShadowDialog.getLatestDialog();
		// The day-picker dialog's list is the first child of its content view, one row per stored
		// day.
		ListView dayList = (ListView) ((ViewGroup) dayPicker.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(asList("第1天", "第2天"), texts(dayList, android.R.id.text1));
		pick(dayList, 1);
		TestEnv.find(detail, R.id.detail_journeycreate).performClick(); // a quick second tap checks while the add runs
		// Waits until DebugSettings.getEnabled reports true before reading the stored days.
		TestEnv.waitFor(DebugSettings::getEnabled);
		// Spot 1 is appended to the second day only, once despite the quick second tap.
		assertEquals(asList(asList(2), asList(3, 1)), storedSpots());
		TestEnv.find(detail, R.id.detail_journeycreate).performClick();
		TestEnv.waitFor(() -> "行程已存在该景点".equals(ShadowToast.getTextOfLatestToast()));

		// Back on the route tab, the itinerary shows the added spot as its third name.
		main.findViewById(R.id.layout_route).performClick();
		TestEnv.waitFor(() -> shown(R.id.route_edit_scenicspot_name).size() == 3);
		assertEquals("无锡太湖云岛景区", shown(R.id.route_edit_scenicspot_name).get(2));
	}

	@Test
	public void ticketOrderTakesAVisitDateFromTodayOn() throws Exception {
		ScenicSpotDetailActivity detail = firstSpotDetail();
		TestEnv.find(detail, R.id.detail_booking).performClick();
		Activity booking = TestEnv.start(TestEnv.nextStarted());
		pick((ListView) booking.findViewById(R.id.comm_list), 0);
		ScenicSpotOrderActivity order = (ScenicSpotOrderActivity) TestEnv.start(TestEnv.nextStarted());
		TestEnv.find(order, R.id.youwanriqi).performClick();
		// A far-future date is accepted and shown in both fields as year-month-day without zero
		// padding.
		pickDate((DatePickerDialog) ShadowDialog.getLatestDialog(), DateUtil.toDate(2030, 5, 9));
		assertEquals("2030-5-9", TestEnv.text(order, R.id.jingqu_dingdan_youwanriqi_text));
		assertEquals("2030-5-9", TestEnv.text(order, R.id.jingqu_dingdan_xiangqing_youwanriqi_content));

		TestEnv.find(order, R.id.youwanriqi).performClick();
		// Yesterday is refused with a toast and the earlier date stays in the field.
		pickDate((DatePickerDialog) ShadowDialog.getLatestDialog(), day(-1));
		assertEquals("您选择的游玩日期无效，请重新选择", ShadowToast.getTextOfLatestToast());
		assertEquals("2030-5-9", TestEnv.text(order, R.id.jingqu_dingdan_youwanriqi_text));
	}
}
