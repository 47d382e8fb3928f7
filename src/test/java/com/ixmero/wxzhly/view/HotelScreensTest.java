/*
 * Robolectric tests that drive the hotel tab through its screens against the server that
 * TestEnv.setUp returns: the list with its search, type filter, pull-down reload and map button,
 * then the detail page, the room query on the booking page and the order form. Navigation helpers
 * such as openTab, opens, pick and choose are shared from ScenicScreensTest, and each later screen
 * is started by hand from the intent the previous screen launched, through TestEnv.nextStarted and
 * TestEnv.start. The order test checks the submission against the orders the server recorded, so
 * setUp keeps that server for every test.
 */
package com.ixmero.wxzhly.view;

import static com.ixmero.wxzhly.view.ScenicScreensTest.choose;
import static com.ixmero.wxzhly.view.ScenicScreensTest.loaded;
import static com.ixmero.wxzhly.view.ScenicScreensTest.names;
import static com.ixmero.wxzhly.view.ScenicScreensTest.openTab;
import static com.ixmero.wxzhly.view.ScenicScreensTest.opens;
import static com.ixmero.wxzhly.view.ScenicScreensTest.pick;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.entity.ListingEntity;
import com.ixmero.wxzhly.TestEnv;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.server.StandInServer;

/** Hotels from the hotel tab: list, detail, room query and hotel order. */
@RunWith(RobolectricTestRunner.class)
public class HotelScreensTest {
	/**
	 * Held so the order test can read, through getOrders, the submissions the server received.
	 */
	private StandInServer server;

	@Before
	public void setUp() {
		server = TestEnv.setUp();
	}

	/**
	 * Opens the hotel tab (passing 4 to openTab), clicks the given row and starts the detail
	 * activity from the intent that click launched. It returns only after detail.hotel is set, so
	 * callers can read the loaded hotel's fields at once.
	 */
	private static HotelDetailActivity openDetail(int row) throws Exception {
		HotelActivity page = (HotelActivity) openTab(R.id.layout_hotel, 4);
		page.listView.performItemClick(page.listView.getChildAt(row), row, row);
		HotelDetailActivity detail = (HotelDetailActivity) TestEnv.start(TestEnv.nextStarted());
		TestEnv.waitFor(() -> detail.hotel != null);
		return detail;
	}

	/** Touches the date field and confirms its picker set to today plus the given days. */
	private static void pickDate(View field, int days) {
		// Only an ACTION_DOWN at (5,5) is sent, with no ACTION_UP; the tests expect this alone to
		// bring up the picker that pick then sets and confirms.
		field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		pick(days);
	}

	/**
	 * Types the guest name and mobile into the order form and submits it; an empty string for
	 * either field exercises the missing-field toast.
	 */
	private static void fill(HotelOrderActivity order, String name, String mobile) {
		((TextView) order.findViewById(R.id.xingcheng_dingdan_zhukexinxi_zhukexingming_content)).setText(name);
		((TextView) order.findViewById(R.id.xingcheng_dingdan_zhukexinxi_shoujihaoma_content)).setText(mobile);
		order.findViewById(R.id.xingcheng_dingdan_tijiao).performClick();
	}

	@Test
	public void listShowsSearchesFiltersReloadsAndOpensTheMap() throws Exception {
		// Four hotels are expected in this order, the first rated 5 and the fourth marked by the
		// economy tag, which is checked by the resource id its drawable was created from.
		HotelActivity page = (HotelActivity) openTab(R.id.layout_hotel, 4);
		ListView list = page.listView;
		assertEquals("太湖云庭大酒店,梁溪商务酒店,运河人家宾馆,锡城快捷酒店", names(list));
		assertEquals(5f, ((RatingBar) list.getChildAt(0).findViewById(R.id.hotel_ratingbar)).getRating(), 0);
		assertEquals(R.drawable.tag_hotel_economy_hotel, shadowOf(((ImageView) list.getChildAt(3).findViewById(R.id.type_image)).getDrawable()).getCreatedFromResId());
		// Row pictures load asynchronously, so this waits until loaded reports the first row's
		// image against page.defaultPic.
		TestEnv.waitFor(() -> loaded((ImageView) list.getChildAt(0).findViewById(R.id.image), page.defaultPic));

		TextView search = (TextView) page.findViewById(R.id.edit_search);
		search.setText("梁溪");
		assertEquals("梁溪商务酒店", names(list));
		// The search is cleared first so the type filter works on all four hotels, and choosing
		// the show-all entry brings the count back to 4.
		search.setText("");
		ScenicScreensTest.filter(page, "经济酒店");
		assertEquals("锡城快捷酒店", names(list));
		ScenicScreensTest.filter(page, "查看全部");
		assertEquals(4, list.getAdapter().getCount());

		// A pull-down reload puts a new object in allHotels, so the reference comparison shows the
		// reload happened and the count shows it still yields four rows.
		Object before = page.allHotels;
		ScenicScreensTest.pullDown(page.pullDownList);
		TestEnv.waitFor(() -> page.allHotels != before && list.getAdapter().getCount() == 4);

		Intent map = opens(page, R.id.comm_btn_right2, MapShowActivity.class);
		// The map button starts MapShowActivity with the int extra type set to 2.
		assertEquals(2, map.getIntExtra("type", 0));
	}

	@Test
	public void detailShowsTheHotelItsPhotosIntroductionAndTogglesTheFavourite() throws Exception {
		HotelDetailActivity detail = openDetail(0);
		assertEquals("太湖云庭大酒店", TestEnv.text(detail, R.id.comm_txt_title));
		assertEquals(5f, detail.hotelRating.getRating(), 0);
		assertEquals("0510-85998888", TestEnv.text(detail, R.id.detail_phone));
		assertEquals("无锡市滨湖区环湖路100号", TestEnv.text(detail, R.id.detail_address));
		assertEquals("600", TestEnv.text(detail, R.id.detail_price));
		assertTrue(TestEnv.text(detail, R.id.detail_description).startsWith("临湖而建"));
		assertTrue(detail.bookingButton.isEnabled());
		TestEnv.waitFor(() -> loaded(detail.pictureView, detail.defaultPic));

		// The album receives both picture names of hotel 1 and the string type "hotel"; the
		// description opens the full introduction text.
		Intent album = opens(detail, R.id.comm_btn_right1, PhotoAlbumActivity.class);
		assertArrayEquals(new String[] { "hotel1a.png", "hotel1b.png" }, album.getStringArrayExtra("pics"));
		assertEquals("hotel", album.getStringExtra("type"));
		Intent intro = opens(detail, R.id.detail_description, CommIntroductionActivity.class);
		assertTrue(intro.getStringExtra("introduction").startsWith("临湖而建"));

		ScenicScreensTest.toggleFavourite(detail, 2);

		// The shared check is given hotel id 101 together with the album, map and description ids.
		ScenicScreensTest.opensNothingWithoutItsDetails(HotelDetailActivity.class, 101, R.id.comm_btn_right1, R.id.comm_btn_right2,
				R.id.detail_description);
	}

	@Test
	public void aHotelThatTakesNoBookingsHasItsBookingOffAndPastDatesAreRefused() throws Exception {
		// Row 2 opens a hotel whose booking button is disabled; the booking page is then started
		// directly with HotelId 103.
		assertFalse(openDetail(2).bookingButton.isEnabled());
		HotelBookingActivity booking = (HotelBookingActivity) TestEnv.start(
				new Intent(RuntimeEnvironment.getApplication(), HotelBookingActivity.class).putExtra("HotelId", 103));
		// A start date one day in the past is refused with a toast and leaves the field empty.
		pickDate(booking.startDateInput, -1);
		assertEquals("您选择的开始日期无效，请重新选择", ShadowToast.getTextOfLatestToast());
		assertEquals("", booking.startDateInput.getText().toString());
		pickDate(booking.startDateInput, 2);
		pickDate(booking.endDateInput, 3);
		booking.findViewById(R.id.comm_btn_right2).performClick();
		// Querying rooms for dates two and three days ahead ends with the no-booking message in
		// the empty view.
		TestEnv.waitFor(() -> TestEnv.text(booking, android.R.id.empty).equals("此酒店暂时无法预订！"));
		((TextView) booking.findViewById(android.R.id.empty)).setText("");
		// The message is cleared and an empty list passed straight to the callback, showing that
		// an empty room result alone sets the same message.
		new BookingQueryCallback(booking).onSuccess(new ArrayList<ListingEntity>()); // no room to book on these dates
		assertEquals("此酒店暂时无法预订！", TestEnv.text(booking, android.R.id.empty));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
	public void roomsForTheChosenDatesLeadToAnOrderWithNightlyTotals() throws Exception {
		HotelBookingActivity booking = (HotelBookingActivity) TestEnv.start(opens(openDetail(0), R.id.detail_booking, HotelBookingActivity.class));
		// Days until the next Thursday, always 1 to 7 and never 0. Today Monday (2): (5 + 6 - 2) %
		// 7 + 1 = 3. Today Thursday (5): 6 % 7 + 1 = 7, a week ahead. The two-night stay therefore
		// covers the same weekdays whatever day the test runs.
		int thursday = (Calendar.THURSDAY + 6 - Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) % 7 + 1;
		pickDate(booking.startDateInput, thursday);
		pickDate(booking.endDateInput, thursday + 2);
		// Native graphics mode makes text measurement real, so this checks neither date is cut off
		// in its field.
		assertTrue(TestEnv.showsWhole(booking.startDateInput) && TestEnv.showsWhole(booking.endDateInput));
		booking.findViewById(R.id.comm_btn_right2).performClick();
		ExpandableListView rooms = (ExpandableListView) booking.findViewById(R.id.hotel_booking_list);
		TestEnv.waitFor(() -> rooms.getExpandableListAdapter() != null);
		// The two room groups may come back in either order, so the lake-view group's index is
		// found first and the other group is read at 1 - group.
		int group = booking.getGroupName(0).equals("湖景大床房(大床)") ? 0 : 1;
		assertEquals("园景双床房(双床)", booking.getGroupName(1 - group));
		assertEquals(2, booking.adapter.getChildrenCount(group));
		// The child view is built straight from the adapter with the list as parent, without
		// scrolling or expanding the group.
		View policy = booking.adapter.getChildView(group, 0, false, null, rooms);
		assertEquals("标准价", ((TextView) policy.findViewById(R.id.booking_detail_title)).getText().toString());
		assertEquals("免费上网|大床(1.8米)", ((TextView) policy.findViewById(R.id.booking_detail_content)).getText().toString());
		// The first policy of the group averages 730 per night.
		assertEquals("均价：￥730.0/天", ((TextView) policy.findViewById(R.id.booking_detail_price)).getText().toString());

		policy.performClick();
		HotelOrderActivity order = (HotelOrderActivity) TestEnv.start(TestEnv.nextStarted());
		// Two nights at 730 give 1460; choosing 2 rooms doubles that to 2920.
		assertEquals("2", TestEnv.text(order, R.id.xingcheng_dingdan_xiangqing_tianshu_content));
		assertEquals("￥1460.0", TestEnv.text(order, R.id.xingcheng_dingdan_price));
		order.findViewById(R.id.yudingfangjianshu).performClick();
		choose("2");
		assertEquals("￥2920.0", TestEnv.text(order, R.id.xingcheng_dingdan_price));
		order.findViewById(R.id.zuiwanruzhushijian).performClick();
		choose("20:00");
		assertEquals("20:00", TestEnv.text(order, R.id.xingcheng_dingdan_zuiwanruzhushijian_text));
		// An empty mobile number is refused with a toast before anything is sent.
		fill(order, "李华", "");
		assertEquals("请输入住客姓名和手机号码！", ShadowToast.getTextOfLatestToast());
		fill(order, "李华", "13812345678");
		AlertDialog[] shown = new AlertDialog[1];
		// The dialog is kept in a one-element array because the lambda can assign only to an
		// element of an effectively final local.
		TestEnv.waitFor(() -> (shown[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && shown[0].isShowing());
		assertEquals("订单提交成功", shadowOf(shown[0]).getMessage().toString());
		shown[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming the success dialog closes the order page.
		TestEnv.waitFor(() -> order.isFinishing());
		List<String> orders = server.getOrders();
		// The newest recorded order must hold the form's fields as key=value pairs joined by &,
		// keys in alphabetical order, with leaveDate taken from the order page's own endDate.
		assertTrue(orders.get(orders.size() - 1).contains("hotelName=太湖云庭大酒店&hotelRooms=2&lastComeTime=20:00"
				+ "&leaveDate=" + order.endDate + "&mobile=13812345678&name=李华&roomName=湖景大床房(大床)"));
	}

	@Test
	public void aRefusedHotelOrderSaysSoAndShowsNoSuccessDialog() throws Exception {
		// Started directly with extras for a room the test expects the server to refuse.
		HotelOrderActivity order = (HotelOrderActivity) TestEnv.start(new Intent(RuntimeEnvironment.getApplication(), HotelOrderActivity.class)
				.putExtra("hotelName", "太湖云庭大酒店").putExtra("startDate", "2030-3-1").putExtra("endDate", "2030-3-2")
				.putExtra("RoomAmountAdvice", "680").putExtra("RoomName", "总统套房(大床)"));
		fill(order, "李华", "13812345678");
		// A refusal shows only a toast, so the test waits until the repository's private tasks map
		// is empty, that is until the submit request has finished.
		TestEnv.waitFor(() -> ((Map) ReflectionHelpers.getField(order.repository, "tasks")).isEmpty());
		assertEquals("订单提交失败", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// After the failure no dialog was shown and the order page stays open.
		assertFalse(order.isFinishing());
	}
}
