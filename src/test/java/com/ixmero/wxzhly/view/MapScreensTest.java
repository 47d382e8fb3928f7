/*
 * Robolectric tests of the map screens: the category map opened from the scenic tab and the
 * navigation map opened from a spot's detail page, checking markers, centring, taps on markers,
 * position updates and drawn routes. Positions are fed through Robolectric's LocationManager
 * shadow by fix, and city lookups go through the CityGeocoder shadow declared here, whose static
 * city setUp resets and a test may then change. A tap is a touch at the pixel a GeoPoint maps to,
 * and a map counts as centred on a point when that pixel is the view's centre.
 */
package com.ixmero.wxzhly.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.ItemizedOverlay;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.RouteOverlay;
import com.app.entity.HotelEntity;
import com.app.entity.VenueDetailEntity;
import com.ixmero.wxzhly.TestEnv;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapScreensTest.CityGeocoder.class)
public class MapScreensTest {
	/** The device's geocoder: every instance names the city set here. */
	@Implements(Geocoder.class)
	public static class CityGeocoder {
		/**
		 * Static, so every geocoder instance shares it; setUp sets it again before each test
		 * because the value would otherwise carry over from a previous test.
		 */
		static String city;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			// Whatever the coordinates or max, the result is one address with only its locality
			// set.
			Address address = new Address(Locale.CHINA);
			address.setLocality(city);
			return Collections.singletonList(address);
		}
	}

	@Before
	public void setUp() {
		TestEnv.setUp();
		CityGeocoder.city = "无锡市";
	}

	private static MainFrameActivity scenicTab() {
		// Each call builds a new main frame and switches it to the scenic tab.
		MainFrameActivity main = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
		main.findViewById(R.id.layout_scenicspot).performClick();
		TestEnv.waitFor(() -> true);
		return main;
	}

	/** The navigation map of the first scenic spot, from the spot list, its detail and its map button. */
	private static MapNavigationActivity navigationMap() throws Exception {
		ScenicSpotActivity list = (ScenicSpotActivity) scenicTab().getLocalActivityManager().getCurrentActivity();
		TestEnv.waitFor(() -> list.listView.getCount() > 0);
		list.listView.performItemClick(list.listView.getChildAt(0), 0, 0);
		ScenicSpotDetailActivity detail = (ScenicSpotDetailActivity) TestEnv.start(TestEnv.nextStarted());
		TestEnv.waitFor(() -> detail.scenicSpot != null);
		// The spot's map button starts the navigation map, which is started from that intent.
		TestEnv.find(detail, R.id.comm_btn_right2).performClick();
		return (MapNavigationActivity) TestEnv.start(TestEnv.nextStarted());
	}

	/** A tap on the map where the point is shown. */
	private static void tap(MapView map, GeoPoint point) {
		// Converts the point to screen pixels and sends a down then an up 50 ms later at the same
		// pixel.
		Point at = map.toPixels(point);
		long t = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
		TestEnv.waitFor(() -> true);
	}

	private static GeoPoint fix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(location);
		TestEnv.waitFor(() -> true);
		// The returned point is in millionths of a degree, truncated toward zero by the int cast,
		// so 31.57 becomes about 31570000.
		return new GeoPoint((int) (latitude * 1e6), (int) (longitude * 1e6));
	}

	private static void assertCentredOn(MapView map, GeoPoint point) {
		// Integer halves of the view size, so a 480 by 800 map has its centre at (240, 400).
		assertEquals(new Point(map.getWidth() / 2, map.getHeight() / 2), map.toPixels(point));
	}

	@Test
	public void categoryMapShowsTheChosenPlacesOpensOneAndFollowsThePosition() throws Exception {
		Activity list = scenicTab().getLocalActivityManager().getCurrentActivity();
		TestEnv.find(list, R.id.comm_btn_right2).performClick();
		// Built through a controller so the test can later pause the activity.
		ActivityController<MapShowActivity> controller = Robolectric.buildActivity(MapShowActivity.class,
				TestEnv.nextStarted()).setup();
		MapShowActivity map = controller.get();
		TestEnv.waitFor(() -> !map.progressDialog.isShowing());
		// The map starts centred on 31.568 and 120.299 degrees, with one marker overlay of six
		// items.
		assertCentredOn(map.mapView, new GeoPoint(31568000, 120299000));
		assertEquals(1, map.mapView.getOverlays().size());
		assertEquals(6, ((ItemizedOverlay) map.mapView.getOverlays().get(0)).size());

		// A spot and a hotel without coordinates leave out only their own markers.
		((VenueDetailEntity) map.scenicSpots.get(0)).setLatitude(0);
		((HotelEntity) map.hotels.get(0)).setLatitude(0);
		// Choosing dialog entry 0 and then entry 5 changes the items in the single marker overlay.
		TestEnv.find(map, R.id.comm_btn_right2).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(5 + 3 + 21 + 3 + 3, ((ItemizedOverlay) map.mapView.getOverlays().get(0)).size());

		TestEnv.find(map, R.id.comm_btn_right2).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
		assertEquals(3, ((ItemizedOverlay) map.mapView.getOverlays().get(0)).size());

		// The first position fix adds a second overlay and centres the map on it.
		GeoPoint here = fix(31.57, 120.32);
		assertEquals(2, map.mapView.getOverlays().size());
		assertCentredOn(map.mapView, here);

		GeoPoint shop = new GeoPoint(31577800, 120300900);
		tap(map.mapView, shop);
		assertEquals("锡城购物中心", TestEnv.text(map, R.id.map_item_text1));
		// Tapping the shop's marker shows its name and centres the map on it.
		assertCentredOn(map.mapView, shop);

		TestEnv.find(map, R.id.btn_myposition).performClick();
		// The position button centres on the last fix without adding another overlay.
		assertCentredOn(map.mapView, here);
		assertEquals(2, map.mapView.getOverlays().size());

		((View) TestEnv.find(map, R.id.map_item_text1).getParent()).performClick();
		Intent detail = TestEnv.nextStarted();
		assertEquals(ShoppingDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(401, detail.getIntExtra("id", 0));
		assertEquals("锡城购物中心", detail.getStringExtra("name"));

		controller.pause();
		// Once the activity is paused, a new fix no longer moves the map.
		fix(31.60, 120.35);
		assertCentredOn(map.mapView, here);
	}

	@Test
	public void navigationMapShowsThePlaceAndDrawsRoutesFromThePosition() throws Exception {
		MapNavigationActivity map = navigationMap();
		// Tapping the destination marker shows the spot's name.
		tap(map.mapView, map.destination);
		assertEquals("无锡太湖云岛景区", TestEnv.text(map, R.id.map_item_text1));

		GeoPoint here = fix(31.57, 120.30);
		for (int button : new int[] { R.id.btn_car, R.id.btn_bus, R.id.btn_walk }) {
			RouteOverlay before = map.routeOverlay;
			TestEnv.find(map, button).performClick();
			// Each button has to produce a new route overlay and close its progress dialog before
			// the next is tried.
			TestEnv.waitFor(() -> map.routeOverlay != before && !map.progressDialog.isShowing());
		}
		assertNull(ShadowToast.getTextOfLatestToast());
		// No error toast was shown, and only one route overlay remains, so each new route replaces
		// the one before.
		assertEquals(1, map.mapView.getOverlays().stream().filter(o -> o instanceof RouteOverlay).count());

		TestEnv.find(map, R.id.btn_myposition).performClick();
		TestEnv.find(map, R.id.btn_myposition).performClick();
		assertCentredOn(map.mapView, here);
		// Two presses of the position button still leave the map centred on the fix with three
		// overlays.
		assertEquals(3, map.mapView.getOverlays().size());
	}

	@Test
	public void navigationNeedsAPositionAndBusesTheCity() throws Exception {
		MapNavigationActivity map = navigationMap();
		TestEnv.find(map, R.id.btn_car).performClick();
		// Before any fix, asking for a route only shows a toast.
		assertEquals("无法获得当前位置信息！", ShadowToast.getTextOfLatestToast());

		// The city is changed before the fix, so the geocoder reports Shanghai for the new
		// position and bus routing is refused without drawing a route.
		CityGeocoder.city = "上海市";
		fix(31.23, 121.47);
		TestEnv.find(map, R.id.btn_bus).performClick();
		assertEquals("当前所在上海，无法获取到无锡公交信息", ShadowToast.getTextOfLatestToast());
		assertNull(map.routeOverlay);
	}
}
