/*
 * Robolectric tests of the favourites screen reached from the main frame. Items are favourited by
 * opening each kind's detail screen and tapping its favourite button, then the favourites tab is
 * opened and each sub-tab's list is checked against the server's data. The helpers chain as
 * openFavourites, then showTab to select a sub-tab and wait for its first row, then waitForPicture
 * or assertDeleteShown on that row. The field frame holds the controller of the most recently
 * opened main frame, so pause and resume act on that screen. Stored favourites are read back
 * through FavoriteDao and the "Favorite" shared preferences.
 */
package com.ixmero.wxzhly.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.settings.SwitchSettings;
import com.ixmero.wxzhly.TestEnv;
import com.ixmero.wxzhly.database.FavoriteDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FavoriteScreensTest {
	/**
	 * Sub-tab ids in a fixed order; the first test indexes its expected names and icons by the
	 * same position, so reordering one array means reordering both.
	 */
	private static final int[] TABS = { R.id.favorite_scenicspot, R.id.favorite_hotel, R.id.favorite_restaurant,
			R.id.favorite_entertainment, R.id.favorite_shopping };

	/**
	 * Replaced by every openFavourites call, so after a second call the earlier screen's
	 * controller is no longer reachable here.
	 */
	private ActivityController<MainFrameActivity> frame;

	@Before
	public void setUp() {
		TestEnv.setUp();
		// a fresh launch: every favourites tab loads when first shown
		SwitchSettings.setSoundEnabled(true);
		SwitchSettings.setVibrateEnabled(true);
		SwitchSettings.setNotifyEnabled(true);
		SwitchSettings.setAutoSync(true);
		SwitchSettings.setDarkMode(true);
	}

	@Test
	public void everyTabListsItsKindsFavouritesFetchedFromTheServer() throws Exception {
		// Each kind is favourited before the main frame exists, so the tabs find the rows when
		// they first load.
		favouriteOneOfEachKind();
		MainFrameActivity main = openFavourites();
		String[] names = { "蠡湖书院园林", "锡城快捷酒店", "太湖船菜馆", "星光KTV", "南长古运河购物街" };
		int[] icons = { R.drawable.tag_scenicspot_garden, R.drawable.tag_hotel_economy_hotel,
				R.drawable.tag_restaurant_banquet_hotel, R.drawable.tag_entertainment_ktv, R.drawable.tag_shopping_shoppingstreet };
		for (int i = 0; i < TABS.length; i++) {
			View row = showTab(main, TABS[i]);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.name)).getText().toString());
			ImageView icon = (ImageView) row.findViewById(R.id.type_image);
			assertEquals(View.VISIBLE, icon.getVisibility());
			// getCreatedFromResId checks the type tag by the resource it was made from; for
			// example the hotel row at index 1 must come from tag_hotel_economy_hotel.
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
			// Checked per tab, so each row's picture must be replaced by the server's one before
			// the next tab is selected.
			waitForPicture(main, row);
		}
		// a favourites screen made again in the same run, each tab's reload flag now cleared, lists them too
		MainFrameActivity again = openFavourites();
		for (int i = 0; i < TABS.length; i++) {
			assertEquals(names[i], ((TextView) showTab(again, TABS[i]).findViewById(R.id.name)).getText().toString());
		}
		// No dialog titled 正在加载 may still be open after both screens have loaded all tabs.
		for (Dialog loading : ShadowDialog.getShownDialogs()) {
			assertFalse("正在加载".equals(shadowOf(loading).getTitle()) && loading.isShowing());
		}
		// Back on the first screen, fields specific to a kind are checked: the scenic spot's
		// rating bar and the restaurant's per-person price line.
		showTab(main, R.id.favorite_scenicspot);
		assertEquals(3f, ((RatingBar) TestEnv.find(main, R.id.scencispot_ratingbar)).getRating(), 0);
		showTab(main, R.id.favorite_restaurant);
		assertEquals("人均消费：150元", TestEnv.text(main, R.id.price));
	}

	@Test
	public void aFavouriteAddedOrRemovedOnADetailScreenShowsWhenTheTabIsShownAgain() throws Exception {
		// Opened with no favourites, so the list starts empty.
		MainFrameActivity main = openFavourites();
		ListView list = (ListView) TestEnv.find(main, R.id.favorite_listview);
		// The frame is paused before the detail screen starts and resumed after, so the list is
		// expected to refresh on resume, not while hidden.
		frame.pause();
		Activity detail = TestEnv.start(detailIntent(ScenicSpotDetailActivity.class, 1));
		detail.findViewById(R.id.detail_favorite).performClick();
		TestEnv.waitFor(SwitchSettings::getSoundEnabled);
		frame.resume();
		// One row once resumed, holding the spot favourited with id 1.
		TestEnv.waitFor(() -> list.getChildCount() == 1);
		assertEquals("无锡太湖云岛景区", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
		frame.pause();
		// A second tap on the same button removes the favourite, so after the next resume the list
		// empties.
		detail.findViewById(R.id.detail_favorite).performClick();
		TestEnv.waitFor(SwitchSettings::getSoundEnabled);
		frame.resume();
		TestEnv.waitFor(() -> list.getChildCount() == 0);
	}

	@Test
	public void editButtonTurnsEveryTabsRowsToDeleteButtonsAndBack() throws Exception {
		// One scenic spot and one hotel, so both tabs have a row to toggle.
		favourite(ScenicSpotDetailActivity.class, 5);
		favourite(HotelDetailActivity.class, 104);
		MainFrameActivity main = openFavourites();
		// The hotel tab is shown first and its picture awaited, so its row is built before the
		// edit button is tapped on the scenic tab.
		waitForPicture(main, showTab(main, R.id.favorite_hotel));
		View scenic = showTab(main, R.id.favorite_scenicspot);
		assertDeleteShown(scenic, false);
		// The edit button acts on all tabs: one tap turns on delete buttons on the scenic tab and
		// on the hotel tab shown afterwards, a second tap turns them off on both.
		TestEnv.find(main, R.id.comm_btn_right2).performClick();
		assertDeleteShown(scenic, true);
		View hotel = showTab(main, R.id.favorite_hotel);
		assertDeleteShown(hotel, true);
		TestEnv.find(main, R.id.comm_btn_right2).performClick();
		assertDeleteShown(hotel, false);
		assertDeleteShown(showTab(main, R.id.favorite_scenicspot), false);
	}

	@Test
	public void deleteRemovesTheFavouriteFromDatabasePreferencesAndList() throws Exception {
		favouriteOneOfEachKind();
		MainFrameActivity main = openFavourites();
		// Edit mode on, so each tab's first row shows its delete button.
		TestEnv.find(main, R.id.comm_btn_right2).performClick();
		for (int tab : TABS) {
			showTab(main, tab).findViewById(R.id.delete).performClick();
			ListView list = (ListView) TestEnv.find(main, R.id.favorite_listview);
			// Each tab holds exactly one favourite, so one delete empties its list.
			TestEnv.waitFor(() -> list.getChildCount() == 0);
		}
		// a spot favourited from the map, whose popup sends no tags
		Intent fromMap = detailIntent(ScenicSpotDetailActivity.class, 1);
		// Without the tag extra the detail screen must still store the favourite, and deletion
		// must still clear it.
		fromMap.removeExtra("tag");
		TestEnv.start(fromMap).findViewById(R.id.detail_favorite).performClick();
		TestEnv.waitFor(SwitchSettings::getSoundEnabled);
		// A fresh main frame is opened for this delete; performClick fires the listener even on a
		// hidden button, so edit mode is not turned on first.
		showTab(openFavourites(), R.id.favorite_scenicspot).findViewById(R.id.delete).performClick();
		TestEnv.waitFor(() -> {
			// Kinds 1 to 5 are polled together, so the wait ends only once no kind has a stored
			// row.
			for (int kind = 1; kind <= 5; kind++) {
				if (!FavoriteDao.getInstance().listByType(kind).isEmpty()) {
					return false;
				}
			}
			return true;
		});
		// The Favorite preferences must also hold no keys after the deletes.
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("Favorite", 0).getAll().isEmpty());
	}

	@Test
	public void aFavouriteTheServerNoLongerHoldsEndsTheLoadWithAToast() throws Exception {
		// Favourited with id 99, on which the scenic tab's load is expected to fail.
		favourite(ScenicSpotDetailActivity.class, 99);
		// Reset so the toast read later is the one from this load, not one raised while
		// favouriting.
		ShadowToast.reset();
		MainFrameActivity main = openFavourites();
		// The scenic tab is two activity managers deep: the main frame hosts FavoriteActivity,
		// which hosts the selected sub-tab, and scenic is expected current right after opening.
		FavoriteScenicspotActivity tab = (FavoriteScenicspotActivity) ((FavoriteActivity) main.getLocalActivityManager()
				.getCurrentActivity()).getLocalActivityManager().getCurrentActivity();
		TestEnv.waitFor(() -> !tab.loadingDialog.isShowing());
		assertEquals("加载数据失败，请检查网络", ShadowToast.getTextOfLatestToast());
		// The failed load leaves the adapter empty rather than showing a partial row.
		assertEquals(0, tab.adapter.getCount());
	}

	private MainFrameActivity openFavourites() {
		// setup drives the activity through create, start and resume before the favourites entry
		// is clicked.
		frame = Robolectric.buildActivity(MainFrameActivity.class).setup();
		MainFrameActivity main = frame.get();
		main.findViewById(R.id.layout_favorite).performClick();
		return main;
	}

	/** Checks the favourites tab and returns its first row once shown. */
	private static View showTab(MainFrameActivity main, int tab) {
		TestEnv.find(main, tab).performClick();
		// A one-element array lets the lambda pass out the row it found; the row returned is the
		// one seen on the successful poll.
		View[] row = new View[1];
		TestEnv.waitFor(() -> {
			ListView list = (ListView) TestEnv.find(main, R.id.favorite_listview);
			return (row[0] = list.getChildAt(0)) != null;
		});
		return row[0];
	}

	/** Waits for the row's picture from the server to replace the default one. */
	private static void waitForPicture(MainFrameActivity main, View row) {
		Activity tab = ((FavoriteActivity) main.getLocalActivityManager().getCurrentActivity()).getLocalActivityManager()
				.getCurrentActivity();
		ImageView picture = (ImageView) row.findViewById(R.id.image);
		// Compared by identity against the tab's defaultPic field, read by reflection; the cast
		// expects the image to hold a BitmapDrawable.
		TestEnv.waitFor(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap() != ReflectionHelpers.getField(tab, "defaultPic"));
	}

	/** Waits for the row's delete button to be shown (or hidden), the type icon hidden (or shown). */
	private static void assertDeleteShown(View row, boolean shown) {
		// Waits on the delete button, then checks the type icon at once with the opposite
		// visibility: shown true means delete visible and icon hidden.
		TestEnv.waitFor(() -> shown == (row.findViewById(R.id.delete).getVisibility() == View.VISIBLE));
		assertEquals(shown, row.findViewById(R.id.type_image).getVisibility() != View.VISIBLE);
	}

	/** One item of each kind, by its id on the server (ids are unique across the kinds). */
	private static void favouriteOneOfEachKind() throws Exception {
		favourite(ScenicSpotDetailActivity.class, 5);
		favourite(HotelDetailActivity.class, 104);
		favourite(ResuaurantDetailActivity.class, 201);
		favourite(EntertainmentDetailActivity.class, 302);
		favourite(ShoppingDetailActivity.class, 403);
	}

	/** Opens the detail screen and taps its favourite button; waits for the row to be stored. */
	private static void favourite(Class<? extends Activity> detail, int id) throws Exception {
		Activity screen = TestEnv.start(detailIntent(detail, id));
		screen.findViewById(R.id.detail_favorite).performClick();
		// itemCode is read by reflection from the detail screen and used as the kind key for
		// FavoriteDao.listByType.
		int kind = ReflectionHelpers.getField(screen, "itemCode");
		// Returns once that kind has at least one stored row.
		TestEnv.waitFor(() -> !FavoriteDao.getInstance().listByType(kind).isEmpty());
	}

	private static Intent detailIntent(Class<? extends Activity> detail, int id) {
		// the extras the lists send ("tag", the spot's tags as the list reads them, only by the scenic spot list)
		return new Intent(RuntimeEnvironment.getApplication(), detail).putExtra("id", id).putExtra("name", "")
				.putExtra("hasAudio", 0).putExtra("tag", "[\"园林景观\",\"文化体验\"]");
	}
}
