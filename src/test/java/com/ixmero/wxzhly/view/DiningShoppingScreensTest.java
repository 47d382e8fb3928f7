/*
 * Drives the restaurant, entertainment and shopping tabs of MainFrameActivity and their detail
 * screens against the local server. Each tab shows a page embedded through the group's
 * LocalActivityManager, so views are looked up with TestEnv.find, which also searches embedded
 * pages. Most tests loop over the tabs with index t, from which the kind codes 3 to 5 and the
 * venue ids 202, 302 and 402 follow. The tests cover lists, search, pull-down reload, paging,
 * category filters, map and detail buttons, favourites and the failure toast when the server
 * cannot be reached.
 */
package com.ixmero.wxzhly.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.entity.DiningRoomEntity;
import com.app.entity.EntertainmentEntity;
import com.app.entity.ShoppingEntity;
import com.app.settings.SwitchSettings;
import com.ixmero.wxzhly.TestEnv;
import com.ixmero.wxzhly.database.FavoriteDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiningShoppingScreensTest {
	/**
	 * Tab buttons in restaurant, entertainment, shopping order; index t in the loops below picks
	 * from this array and from the parallel arrays.
	 */
	private static final int[] TABS = { R.id.layout_restaurant, R.id.layout_entertainment, R.id.layout_shopping };
	private MainFrameActivity main;

	@Before
	public void setUp() {
		TestEnv.setUp();
		// A fresh main frame is built for each test after TestEnv.setUp, so it starts from reset
		// static state.
		main = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
	}

	/** Opens the tab and waits for its rows and for the pull-down header to show its arrow again. */
	private Activity tab(int id) {
		main.findViewById(id).performClick();
		// Right after the click, the clicked tab's page is the group's current activity.
		Activity page = main.getLocalActivityManager().getCurrentActivity();
		// find returns null for a hidden view, so the wait goes on while the indicator is not
		// shown.
		TestEnv.waitFor(() -> names(page).size() > 0 && TestEnv.find(page, R.id.indicator) != null);
		return page;
	}

	/** The names of the rows shown. */
	private static List<String> names(Activity page) {
		// Only rows currently laid out as children are read, so rows scrolled out of view are not
		// counted.
		ListView list = (ListView) TestEnv.find(page, R.id.comm_list);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View name = list.getChildAt(i).findViewById(R.id.name);
			// Children without a name view are skipped.
			if (name != null) {
				names.add(((TextView) name).getText().toString());
			}
		}
		return names;
	}

	private static View row(Activity page, int index) {
		return ((ListView) TestEnv.find(page, R.id.comm_list)).getChildAt(index);
	}

	private static void click(Activity page, int id) {
		TestEnv.find(page, id).performClick();
	}

	private static void clickRow(Activity page, int index) {
		ListView list = (ListView) TestEnv.find(page, R.id.comm_list);
		// Goes through the list's item click handling, as a tap on the row would.
		list.performItemClick(list.getChildAt(index), index, index);
	}

	@Test
	public void listsShowNamePictureTypeIconAndSpend() {
		// The shopping row shows no spend, so its price text is empty.
		String[][] first = { { "太湖船菜馆", "人均消费：150元" }, { "湖滨影城", "人均消费：50元" }, { "锡城购物中心", "" } };
		int[] icons = { R.drawable.tag_restaurant_banquet_hotel, R.drawable.tag_entertainment_cinema, R.drawable.tag_shopping_mall };
		for (int t = 0; t < 3; t++) {
			Activity page = tab(TABS[t]);
			assertEquals(first[t][0], names(page).get(0));
			assertEquals(first[t][1], ((TextView) row(page, 0).findViewById(R.id.price)).getText().toString());
			ImageView icon = (ImageView) row(page, 0).findViewById(R.id.type_image);
			assertEquals(View.VISIBLE, icon.getVisibility());
			assertEquals(icons[t], shadowOf(icon.getDrawable()).getCreatedFromResId());
			ImageView picture = (ImageView) row(page, 0).findViewById(R.id.image);
			// Each page keeps its placeholder bitmap in a field of its own, with different names
			// across the three pages.
			Object placeholder = t == 0 ? ((RestaurantActivity) page).defaultBitmap
					: t == 1 ? ((EntertainmentActivity) page).defaultPic : ((ShoppingActivity) page).defaultBitmap;
			// The picture counts as loaded once its bitmap is no longer the placeholder.
			TestEnv.waitFor(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap() != placeholder);
		}
	}

	@Test
	public void searchNarrowsByNameAndEmptyTextShowsAll() {
		String[] words = { "船", "KTV", "超市" };
		String[] found = { "太湖船菜馆", "星光KTV", "惠民超市" };
		for (int t = 0; t < 3; t++) {
			Activity page = tab(TABS[t]);
			EditText search = (EditText) TestEnv.find(page, R.id.edit_search);
			// Each word matches the name of exactly one venue of its tab.
			search.setText(words[t]);
			TestEnv.waitFor(() -> names(page).size() == 1);
			assertEquals(found[t], names(page).get(0));
			// Clearing the text brings back the full list, more than one row.
			search.setText("");
			TestEnv.waitFor(() -> names(page).size() > 1);
		}
	}

	@Test
	public void pullDownReloadsTheList() {
		for (int t = 0; t < 3; t++) {
			Activity page = tab(TABS[t]);
			((EditText) TestEnv.find(page, R.id.edit_search)).setText("无此店");
			TestEnv.waitFor(() -> names(page).isEmpty());
			View pull = TestEnv.find(page, R.id.comm_pulldownlistview);
			// All events share one start time; the moves go from 110 to 400 in steps of 10, a
			// 300-pixel drag down before the release.
			long now = SystemClock.uptimeMillis();
			pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
			for (int y = 110; y <= 400; y += 10) {
				pull.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 100, y, 0));
			}
			pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 100, 400, 0));
			TestEnv.waitFor(() -> names(page).size() > 1);
			// After a reload the header's second prompt shows the time of the last update.
			assertTrue(TestEnv.text(page, R.id.refresh_prompt2).startsWith("最近一次更新："));
		}
	}

	@Test
	public void scrollingToTheEndAddsTheNextRows() {
		Activity page = tab(R.id.layout_restaurant);
		ListView list = (ListView) TestEnv.find(page, R.id.comm_list);
		// The first load brings 15 rows.
		assertEquals(15, list.getCount());
		// Selecting the last row reaches the end of the list, which loads 6 more rows, 21 in all.
		list.setSelection(14);
		TestEnv.waitFor(() -> list.getCount() == 21);
		list.setSelection(20);
		// The 21st venue is only laid out once the selection scrolls to it.
		TestEnv.waitFor(() -> names(page).contains("小吃铺21"));
	}

	@Test
	public void categoryFilterNarrowsByTypeAndShowAllShowsEveryRowWhichOpensItsVenue() {
		String[] type = { "火锅", "茶吧", "超市" };
		String[] only = { "锡山老火锅", "运河茶吧", "惠民超市" };
		Class[] details = { ResuaurantDetailActivity.class, EntertainmentDetailActivity.class, ShoppingDetailActivity.class };
		for (int t = 0; t < 3; t++) {
			Activity page = tab(TABS[t]);
			// The right button first shows a ProgressDialog while the categories load, then a list
			// dialog.
			click(page, R.id.comm_btn_right1);
			AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(progress instanceof ProgressDialog);
			// The latest dialog changes when the list replaces the progress dialog, and by then
			// the progress dialog must be dismissed.
			TestEnv.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != progress);
			assertFalse(progress.isShowing());
			List<CharSequence> items = Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
			assertEquals("查看全部", items.get(0));
			// The category is picked by its label, not by a fixed position.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(items.indexOf(type[t]));
			TestEnv.waitFor(() -> names(page).size() == 1);
			assertEquals(only[t], names(page).get(0));
			AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
			click(page, R.id.comm_btn_right1);
			// A second click builds a new dialog rather than showing the first one again.
			assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
			// Item 0 is "查看全部", which lifts the filter.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
			TestEnv.waitFor(() -> names(page).size() >= 3);
			clickRow(page, 1);
			Intent detail = TestEnv.nextStarted();
			assertEquals(details[t].getName(), detail.getComponent().getClassName());
			// Row 1 of each full list is the venue with id 202, 302 or 402 for t = 0, 1, 2.
			assertEquals(202 + 100 * t, detail.getIntExtra("id", 0));
			assertEquals(names(page).get(1), detail.getStringExtra("name"));
			// Clears the recorded dialogs so the next tab's progress dialog is the latest one
			// again.
			ShadowAlertDialog.reset();
		}
	}

	@Test
	public void mapButtonOpensTheMapOfTheKind() {
		for (int t = 0; t < 3; t++) {
			click(tab(TABS[t]), R.id.comm_btn_right2);
			Intent map = TestEnv.nextStarted();
			assertEquals(MapShowActivity.class.getName(), map.getComponent().getClassName());
			// The map type is 3, 4 or 5 for t = 0, 1, 2.
			assertEquals(3 + t, map.getIntExtra("type", 0));
		}
	}

	/** Opens the second venue of the tab's list and waits for its details. */
	private HomeBaseDetailType2Activity detail(int t) throws Exception {
		Activity page = tab(TABS[t]);
		clickRow(page, 1);
		// The row click only records the started intent; TestEnv.start builds the detail activity
		// from it.
		HomeBaseDetailType2Activity detail = (HomeBaseDetailType2Activity) TestEnv.start(TestEnv.nextStarted());
		// A shown phone number marks the details as loaded.
		TestEnv.waitFor(() -> !TestEnv.text(detail, R.id.detail_phone).isEmpty());
		return detail;
	}

	@Test
	public void detailShowsTheVenueAndItsCoverPicture() throws Exception {
		String[][] shown = { { "南长街家常小馆", "", "无锡市梁溪区南长街102号", "0510-82702222", "人均消费：60元" },
				{ "星光KTV", "KTV", "无锡市梁溪区人民中路128号", "0510-82456789", "人均消费：暂无" },
				{ "惠民超市", "", "无锡市惠山区政和大道66号", "0510-83002222", "营业时间：08:00-21:30" } };
		for (int t = 0; t < 3; t++) {
			HomeBaseDetailType2Activity d = detail(t);
			assertFalse(d.loadingDialog.isShowing());
			assertEquals(shown[t][0], TestEnv.text(d, R.id.comm_txt_title));
			assertEquals(shown[t][1], TestEnv.text(d, R.id.detail_category));
			assertEquals(shown[t][2], TestEnv.text(d, R.id.detail_address));
			assertEquals(shown[t][3], TestEnv.text(d, R.id.detail_phone));
			// The three price views are joined into one line; for shopping the same views show
			// opening hours instead of spend.
			assertEquals(shown[t][4], TestEnv.text(d, R.id.price_title) + TestEnv.text(d, R.id.detail_price)
					+ TestEnv.text(d, R.id.price_label));
			ImageView picture = (ImageView) TestEnv.find(d, R.id.detail_picture);
			// The cover counts as loaded once it no longer shows d.defaultPic.
			TestEnv.waitFor(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap() != d.defaultPic);
		}
	}

	@Test
	public void detailButtonsOpenIntroductionAlbumAndNavigation() throws Exception {
		String[] intro = { "地道无锡本帮菜，酱排骨、油面筋塞肉都是招牌，口味偏甜。", "大小包厢四十间，曲库每周更新，下午场优惠。",
				"生鲜、日用和本地土特产都有，可买到真空包装的酱排骨。" };
		String[] kinds = { "restaurant", "entertainment", "shopping" };
		String[] pics = { "rest2", "ent2", "shop2" };
		String[] places = { "diningRoom", "entertainment", "shopping" };
		for (int t = 0; t < 3; t++) {
			HomeBaseDetailType2Activity d = detail(t);
			click(d, R.id.detail_description);
			// The introduction screen has to be started by the test, and its text is the venue's
			// description.
			Activity introduction = TestEnv.start(TestEnv.nextStarted());
			assertEquals(intro[t], TestEnv.text(introduction, R.id.txt_introduction));
			click(d, R.id.comm_btn_right1);
			Intent album = TestEnv.nextStarted();
			assertEquals(PhotoAlbumActivity.class.getName(), album.getComponent().getClassName());
			// The album gets the venue's two picture names, "rest2a.png" and "rest2b.png" for the
			// restaurant.
			assertArrayEquals(new String[] { pics[t] + "a.png", pics[t] + "b.png" }, album.getStringArrayExtra("pics"));
			assertEquals(kinds[t], album.getStringExtra("type"));
			click(d, R.id.comm_btn_right2);
			Intent map = TestEnv.nextStarted();
			assertEquals(MapNavigationActivity.class.getName(), map.getComponent().getClassName());
			assertEquals(3 + t, map.getIntExtra("type", 0));
			// The venue entity travels as a parcelable extra keyed by its kind.
			Object place = map.getParcelableExtra(places[t]);
			assertEquals(TestEnv.text(d, R.id.comm_txt_title), t == 0 ? ((DiningRoomEntity) place).getName()
					: t == 1 ? ((EntertainmentEntity) place).getName() : ((ShoppingEntity) place).getName());
		}
	}

	/**
	 * Maps the kind code to the SwitchSettings flag that a favourite change of that kind sets: 3
	 * is notify, 4 is auto sync, and any other code is dark mode.
	 */
	private static boolean reloadFlag(int code) {
		return code == 3 ? SwitchSettings.getNotifyEnabled() : code == 4 ? SwitchSettings.getAutoSync() : SwitchSettings.getDarkMode();
	}

	/**
	 * All three flags are cleared before each click, so the wait below sees only what that click
	 * set.
	 */
	private static void clearReloadFlags() {
		SwitchSettings.setNotifyEnabled(false);
		SwitchSettings.setAutoSync(false);
		SwitchSettings.setDarkMode(false);
	}

	@Test
	public void favouriteButtonAddsThenRemovesAndMarksTheFavouritesForReload() throws Exception {
		for (int t = 0; t < 3; t++) {
			HomeBaseDetailType2Activity d = detail(t);
			int code = 3 + t;
			// The first click adds the favourite, giving one row of the kind, and the second click
			// removes it, giving none.
			for (int favourite : new int[] { 1, 0 }) {
				clearReloadFlags();
				click(d, R.id.detail_favorite);
				TestEnv.waitFor(() -> reloadFlag(code));
				assertEquals(favourite, FavoriteDao.getInstance().listByType(code).size());
				// The button's background shows the state: pressed while a favourite, default when
				// not.
				assertEquals(favourite == 1 ? R.drawable.comm_detail_favorite_pressed : R.drawable.comm_detail_favorite_default,
						shadowOf(TestEnv.find(d, R.id.detail_favorite).getBackground()).getCreatedFromResId());
			}
		}
	}

	@Test
	public void aFavouriteOfOneKindLeavesTheOtherKindsAlone() throws Exception {
		// Favourites the shopping venue, kind 5, first.
		click(detail(2), R.id.detail_favorite);
		TestEnv.waitFor(() -> FavoriteDao.getInstance().listByType(5).size() == 1);
		HomeBaseDetailType2Activity restaurant = detail(0);
		// The restaurant's button still shows default, so a kind 5 favourite does not mark kind 3.
		assertEquals(R.drawable.comm_detail_favorite_default,
				shadowOf(TestEnv.find(restaurant, R.id.detail_favorite).getBackground()).getCreatedFromResId());
		click(restaurant, R.id.detail_favorite);
		TestEnv.waitFor(() -> FavoriteDao.getInstance().listByType(3).size() == 1);
		// Adding the restaurant leaves the shopping favourite in place.
		assertEquals(1, FavoriteDao.getInstance().listByType(5).size());
	}

	@Test
	public void withoutTheServerListsAndDetailsSayLoadingFailed() throws Exception {
		// With the proxy port at 1, requests no longer reach the local server, so lists and
		// details take their failure path.
		System.setProperty("http.proxyPort", "1");
		Class[] details = { ResuaurantDetailActivity.class, EntertainmentDetailActivity.class, ShoppingDetailActivity.class };
		for (int t = 0; t < 3; t++) {
			main.findViewById(TABS[t]).performClick();
			TestEnv.waitFor(() -> "加载数据失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
			ShadowToast.reset();
			// without the venue's details its introduction, album and map have nothing to open
			HomeBaseDetailType2Activity d = (HomeBaseDetailType2Activity) ScenicScreensTest.opensNothingWithoutItsDetails(details[t], 2,
					R.id.detail_description, R.id.comm_btn_right1, R.id.comm_btn_right2);
			// The detail's loading dialog must be closed after the failure.
			assertFalse(d.loadingDialog.isShowing());
			ShadowToast.reset();
		}
	}
}
