/*
 * Shows one destination, taken from the launching intent's extras, on the map and requests a route
 * to it from the device's position by car, by bus or on foot. onCreate reads the destination
 * entity, centres the map on it and draws it through a MapNavigationOverlay. It then starts
 * LocationTracker, whose onLocationResult callback stores the current position and whether the
 * reported city matches a fixed name. onClick depends on that position: until a result arrives,
 * every button only shows a toast. Route buttons show a progress dialog and start a
 * RouteCalculateThread, and onDestroy stops location tracking.
 */
package com.ixmero.wxzhly.view;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapActivity;
import com.amap.mapapi.map.MapController;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.RouteOverlay;
import com.ixmero.framework.util.LocationCallback;
import com.ixmero.framework.util.LocationTracker;
import com.ixmero.framework.util.ToastUtil;
import com.ixmero.wxzhly.R;
import com.app.entity.DiningRoomEntity;
import com.app.entity.EntertainmentEntity;
import com.app.entity.HotelEntity;
import com.app.entity.MapMarkerEntity;
import com.app.entity.ShoppingEntity;
import com.app.entity.VenueDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class MapNavigationActivity extends MapActivity implements
		View.OnClickListener, LocationCallback {

	/**
	 * Route modes for startRoute, as onClick passes them.
	 */
	private static final int TYPE_DRIVING = 0;
	private static final int TYPE_BY_BUS = 1;
	private static final int TYPE_WALKING = 2;

	MapView mapView;
	MapController mapController;
	/**
	 * Current position in integer microdegrees, set by onLocationResult; it stays null until the
	 * first location result, and onClick checks it before any button acts.
	 */
	GeoPoint myLocation;
	/**
	 * Set in onCreate from the entity that the "type" extra selects; it is also the location given
	 * to destMarker.
	 */
	GeoPoint destination;
	private MapMarkerEntity destMarker;
	/**
	 * Overlay holding the my-location marker, kept so that a later press of the position button
	 * can remove it before adding a fresh one.
	 */
	private MapNavigationOverlay myLocationOverlay;

	ProgressDialog progressDialog;

	Drawable defaultDrawable;
	Drawable scenicDrawable;
	Drawable hotelDrawable;
	Drawable diningRoomDrawable;
	Drawable entertainmentDrawable;
	Drawable shoppingDrawable;

	private ImageView busButton;
	private ImageView carButton;
	private ImageView walkButton;
	private ImageView myLocationButton;

	private TextView titleView;

	private String latitude;
	private String longitude;

	/**
	 * False until the first my-location overlay is added; it decides whether onClick must first
	 * remove the previous overlay.
	 */
	private boolean hasMyLocationOverlay = false;

	/**
	 * Recomputed on every location result by comparing the first location part with a fixed city
	 * name; the bus button only requests a route while this is true.
	 */
	private boolean inWuxi = false;

	/**
	 * Holds the thread started by the most recent route request; each request replaces the
	 * reference.
	 */
	private RouteCalculateThread routeThread;

	RouteOverlay routeOverlay;
	List routes;

	// the data of marker
	private VenueDetailEntity scenicSpot;
	private HotelEntity hotel;
	private DiningRoomEntity diningRoom;
	private EntertainmentEntity entertainment;
	private ShoppingEntity shopping;

	private ArrayList markerList;

	RelativeLayout container = null;

	Handler handler = new MapNavigationHandler(this);

	// 根据标注类型返回对应的图标
	Drawable getMarkerDrawable(int type) {
		// Cases 1 to 5 use the same numbers onCreate stores as each marker's radius for its
		// category; any other value, such as the -1 of the my-location marker, gets
		// defaultDrawable.
		Drawable drawable;
		switch (type) {
		case 1:
			drawable = scenicDrawable;
			break;
		case 2:
			drawable = hotelDrawable;
			break;
		case 3:
			drawable = diningRoomDrawable;
			break;
		case 4:
			drawable = entertainmentDrawable;
			break;
		case 5:
			drawable = shoppingDrawable;
			break;
		default:
			drawable = defaultDrawable;
			break;
		}
		return drawable;
	}

	private void startRoute(int routeType) {

		// Each mode shows an indeterminate, cancelable progress dialog with its own message, then
		// starts a RouteCalculateThread with a fixed pair of numbers for that mode. An unknown
		// routeType shows nothing and starts nothing. The dialog goes into the progressDialog
		// field, not a local variable.
		switch (routeType) {

		case TYPE_DRIVING:
			progressDialog = ProgressDialog.show(MapNavigationActivity.this,
					null, "正在获取驾车线路", true, true);
			routeThread = new RouteCalculateThread(MapNavigationActivity.this,
					10, 4);
			routeThread.start();
			break;

		case TYPE_BY_BUS:
			progressDialog = ProgressDialog.show(MapNavigationActivity.this,
					null, "正在获取公交线路", true, true);
			routeThread = new RouteCalculateThread(MapNavigationActivity.this,
					0, 5);
			routeThread.start();
			break;

		case TYPE_WALKING:
			progressDialog = ProgressDialog.show(MapNavigationActivity.this,
					null, "正在获取步行线路", true, true);
			routeThread = new RouteCalculateThread(MapNavigationActivity.this,
					23, 6);
			routeThread.start();
			break;
		default:
			break;
		}

	}

	@Override
	public final void onLocationResult(String latitude, String longitude) {
		// The city is read from LocationTracker.getLocationParts rather than from the arguments,
		// and its first element alone decides inWuxi.
		String[] locationPart = LocationTracker.getLocationParts();
		String city = locationPart[0];
		if (city.equals("无锡")) {
			inWuxi = true;
		} else {
			inWuxi = false;
		}
		this.latitude = latitude;
		this.longitude = longitude;
		// Both strings are parsed with Double.valueOf and scaled by 1e6, then truncated to int,
		// latitude first; "31.5" becomes 31500000. A string that is not a number makes
		// Double.valueOf throw NumberFormatException.
		myLocation = new GeoPoint((int) (Double.valueOf(this.latitude)
				.doubleValue() * 1e6), (int) (Double.valueOf(this.longitude)
				.doubleValue() * 1e6));
	}

	@Override
	public void onClick(View v) {
		// Without a position no route or marker can be built, so every button, including
		// my-position, only shows a toast until onLocationResult has run once.
		if (myLocation == null) {
			ToastUtil.showLongToast("无法获得当前位置信息！");
		} else {
			switch (v.getId()) {
			case R.id.btn_car:
				startRoute(TYPE_DRIVING);
				// Only the bus and car buttons switch images; the walk button keeps its background
				// in every case.
				busButton.setBackgroundResource(R.drawable.btn_bus_default);
				carButton.setBackgroundResource(R.drawable.btn_car_pressed);
				break;
			case R.id.btn_bus:
				// A bus route is requested only when the last location result matched the fixed
				// city; otherwise the toast names the reported city. If startRoute throws, the
				// toast is shown and break skips the background change, so both buttons keep their
				// images.
				if (inWuxi) {
					try {
						startRoute(TYPE_BY_BUS);
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtil.showLongToast("无法获取到无锡公交信息");
						break;
					}
					busButton
							.setBackgroundResource(R.drawable.btn_bus_pressed);
					carButton
							.setBackgroundResource(R.drawable.btn_car_default);
				} else {
					ToastUtil.showLongToast("当前所在" + LocationTracker.getLocationParts()[0] + "，无法获取到无锡公交信息");
				}
				break;
			case R.id.btn_walk:
				startRoute(TYPE_WALKING);
				busButton.setBackgroundResource(R.drawable.btn_bus_default);
				carButton.setBackgroundResource(R.drawable.btn_car_default);
				break;

			case R.id.btn_myposition:
				if (myLocation != null) {
					// Radius -1 lies outside 1 to 5, so getMarkerDrawable falls back to the
					// default icon for this marker.
					MapMarkerEntity marker = new MapMarkerEntity();
					marker.setLocation(myLocation);
					marker.setRadius(-1);
					marker.setTitle("我的位置");
					ArrayList list = new ArrayList();
					list.add(marker);
					// The first press adds an overlay; later presses remove the one kept in
					// myLocationOverlay first, so at most one my-location overlay is on the map.
					if (hasMyLocationOverlay == false) {
						mapView.getOverlays().add(
								new MapNavigationOverlay(
										MapNavigationActivity.this, this, list));
						hasMyLocationOverlay = true;
					} else {
						mapView.getOverlays().remove(myLocationOverlay);
						mapView.getOverlays().add(
								new MapNavigationOverlay(
										MapNavigationActivity.this, this, list));
					}
					// The overlay just added is last in the list, so it is read back from that
					// index and kept for the next removal.
					myLocationOverlay = (MapNavigationOverlay) mapView.getOverlays().get(mapView.getOverlays().size() - 1);
					mapController.animateTo(myLocation);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_navigation);

		mapView = (MapView) findViewById(R.id.mapview);
		mapController = mapView.getController();
		// Zoom 13 is set here, before onCreate centres the map on the destination below.
		mapController.setZoom(13);

		/**
		 * 初始化view
		 */
		titleView = (TextView) findViewById(R.id.comm_txt_title);
		titleView.setText("路线导航");
		busButton = (ImageView) findViewById(R.id.btn_bus);
		carButton = (ImageView) findViewById(R.id.btn_car);
		walkButton = (ImageView) findViewById(R.id.btn_walk);
		myLocationButton = (ImageView) findViewById(R.id.btn_myposition);

		defaultDrawable = getResources().getDrawable(R.drawable.map_mark);
		scenicDrawable = getResources().getDrawable(
				R.drawable.map_icon_scencispot);
		hotelDrawable = getResources().getDrawable(R.drawable.map_icon_hotel);
		diningRoomDrawable = getResources().getDrawable(
				R.drawable.map_icon_dinningroom);
		entertainmentDrawable = getResources().getDrawable(
				R.drawable.map_icon_entertainment);
		shoppingDrawable = getResources().getDrawable(
				R.drawable.map_icon_shopping);

		// Each icon's bounds are centred on the origin, so the icon is drawn centred on its map
		// point; a 40 by 60 icon gets (-20, -30, 20, 30). Integer division drops the half pixel of
		// an odd size.
		defaultDrawable.setBounds(-defaultDrawable.getIntrinsicWidth() / 2,
				-defaultDrawable.getIntrinsicHeight() / 2,
				defaultDrawable.getIntrinsicWidth() / 2,
				defaultDrawable.getIntrinsicHeight() / 2);
		scenicDrawable.setBounds(-scenicDrawable.getIntrinsicWidth() / 2,
				-scenicDrawable.getIntrinsicHeight() / 2,
				scenicDrawable.getIntrinsicWidth() / 2,
				scenicDrawable.getIntrinsicHeight() / 2);
		hotelDrawable.setBounds(-hotelDrawable.getIntrinsicWidth() / 2,
				-hotelDrawable.getIntrinsicHeight() / 2,
				hotelDrawable.getIntrinsicWidth() / 2,
				hotelDrawable.getIntrinsicHeight() / 2);
		diningRoomDrawable.setBounds(
				-diningRoomDrawable.getIntrinsicWidth() / 2,
				-diningRoomDrawable.getIntrinsicHeight() / 2,
				diningRoomDrawable.getIntrinsicWidth() / 2,
				diningRoomDrawable.getIntrinsicHeight() / 2);
		entertainmentDrawable.setBounds(
				-entertainmentDrawable.getIntrinsicWidth() / 2,
				-entertainmentDrawable.getIntrinsicHeight() / 2,
				entertainmentDrawable.getIntrinsicWidth() / 2,
				entertainmentDrawable.getIntrinsicHeight() / 2);
		shoppingDrawable.setBounds(-shoppingDrawable.getIntrinsicWidth() / 2,
				-shoppingDrawable.getIntrinsicHeight() / 2,
				shoppingDrawable.getIntrinsicWidth() / 2,
				shoppingDrawable.getIntrinsicHeight() / 2);
		busButton.setOnClickListener(this);
		carButton.setOnClickListener(this);
		walkButton.setOnClickListener(this);
		myLocationButton.setOnClickListener(this);

		// Results arrive through this activity's onLocationResult; onDestroy stops the tracker.
		LocationTracker.getInstance().startLocation(this, this);// 开始定位

		markerList = new ArrayList();

		// 根据传递的数据绘制地图上出去信息外的标注
		Bundle bundle = this.getIntent().getExtras();
		// type chooses the extra that holds the destination: 1 is a serializable
		// VenueDetailEntity, and 2 to 5 are parcelable hotel, dining room, entertainment and
		// shopping entities. getInt returns 0 for a missing key, which lands in default.
		int type = bundle.getInt("type");

		destMarker = new MapMarkerEntity();

		switch (type) {

		case 1:
			scenicSpot = (VenueDetailEntity) bundle.getSerializable("scenicspot");

			destination = new GeoPoint((int) (scenicSpot.getLongitude() * 1e6),
					(int) (scenicSpot.getLatitude() * 1e6));
			mapController.animateTo(destination);
			// The marker's type holds the entity id, and its radius holds the category number 1,
			// which getMarkerDrawable maps to the scenic icon; cases 2 to 5 follow the same
			// pattern with their own numbers.
			destMarker.setLocation(destination);
			destMarker.setType(scenicSpot.getId());
			destMarker.setRadius(1);
			destMarker.setTitle(scenicSpot.getName());

			break;

		case 2:
			hotel = (HotelEntity) bundle.getParcelable("hotel");

			destination = new GeoPoint((int) (hotel.getLongitude() * 1e6),
					(int) (hotel.getLatitude() * 1e6));
			mapController.animateTo(destination);
			destMarker.setLocation(destination);
			destMarker.setType(hotel.getId());
			destMarker.setRadius(2);
			destMarker.setTitle(hotel.getName());
			break;

		case 3:
			diningRoom = (DiningRoomEntity) bundle.getParcelable("diningRoom");

			destination = new GeoPoint((int) (diningRoom.getLongitude() * 1e6),
					(int) (diningRoom.getLatitude() * 1e6));
			mapController.animateTo(destination);
			destMarker.setLocation(destination);
			destMarker.setType(diningRoom.getId());
			destMarker.setRadius(3);
			destMarker.setTitle(diningRoom.getName());
			break;

		case 4:
			entertainment = (EntertainmentEntity) bundle
					.getParcelable("entertainment");

			destination = new GeoPoint(
					(int) (entertainment.getLongitude() * 1e6),
					(int) (entertainment.getLatitude() * 1e6));
			mapController.animateTo(destination);
			destMarker.setLocation(destination);
			destMarker.setType(entertainment.getId());
			destMarker.setRadius(4);
			destMarker.setTitle(entertainment.getName());
			break;

		case 5:
			shopping = (ShoppingEntity) bundle.getParcelable("shopping");

			destination = new GeoPoint((int) (shopping.getLongitude() * 1e6),
					(int) (shopping.getLatitude() * 1e6));
			mapController.animateTo(destination);
			destMarker.setLocation(destination);
			destMarker.setType(shopping.getId());
			destMarker.setRadius(5);
			destMarker.setTitle(shopping.getName());
			break;

		// For any other type, destMarker gets no location or title and destination stays null, yet
		// the marker is still added below.
		default:
			break;

		}
		markerList.add(destMarker);

		// The destination marker list goes into one MapNavigationOverlay, and invalidate redraws
		// the map with it.
		mapView.getOverlays().add(
				new MapNavigationOverlay(MapNavigationActivity.this, this,
						markerList));
		mapView.invalidate();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the location updates started in onCreate, so no callback reaches this activity
		// after it is destroyed.
		LocationTracker.getInstance().stopLocation();
	}
}
