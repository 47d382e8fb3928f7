/*
 * Shows scenic spots, hotels, dining rooms, entertainment venues and shopping places as markers on
 * one map, with a dialog to filter by category and a button that marks the device's position.
 * onCreate shows a progress dialog and starts five loaders, each given a callback built on this
 * activity. onCategoryLoaded and onCategoryLoadFailed count the reports. Once all five have
 * succeeded, showCategory clears the map and rebuilds markerList and its MapShowOverlay for the
 * selected category, tapping the marker named by the launching intent when there is one.
 * LocationTracker results add or replace a single my-location overlay; tracking starts in onCreate
 * and stops in onPause.
 */
package com.ixmero.wxzhly.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapActivity;
import com.amap.mapapi.map.MapController;
import com.amap.mapapi.map.MapView;
import com.ixmero.framework.util.LocationCallback;
import com.ixmero.framework.util.LocationTracker;
import com.ixmero.framework.util.ToastUtil;
import com.ixmero.wxzhly.R;
import com.ixmero.wxzhly.data.ConfigAction;
import com.ixmero.wxzhly.data.ControlAction;
import com.ixmero.wxzhly.data.DetailAction;
import com.ixmero.wxzhly.data.DownloadAction;
import com.ixmero.wxzhly.data.FileListAction;
import com.app.entity.DiningRoomEntity;
import com.app.entity.EntertainmentEntity;
import com.app.entity.HotelEntity;
import com.app.entity.MapMarkerEntity;
import com.app.entity.ShoppingEntity;
import com.app.entity.VenueDetailEntity;

import java.util.ArrayList;

public class MapShowActivity extends MapActivity implements View.OnClickListener,
		LocationCallback {

	MapView mapView;
	MapController mapController;
	Drawable defaultDrawable;
	Drawable scenicDrawable;
	Drawable hotelDrawable;
	Drawable diningRoomDrawable;
	Drawable entertainmentDrawable;
	Drawable shoppingDrawable;

	private ImageButton filterButton;
	private ImageView locateButton;
	private TextView titleView;
	ProgressDialog progressDialog;

	private String latitude;
	private String longitude;
	private GeoPoint myLocation;

	private MapMarkerEntity marker;

	private ControlAction scenicSpotLoader;
	private ConfigAction hotelLoader;
	private FileListAction diningRoomLoader;
	private DownloadAction entertainmentLoader;
	private DetailAction shoppingLoader;

	// the data of marker
	ArrayList scenicSpots, hotels, entertainments, diningRooms, shoppingList;

	/**
	 * Markers handed to the current category overlay; showCategory clears the list and refills it.
	 */
	private ArrayList markerList;
	/**
	 * Counts reports from the five loaders, successes and failures alike.
	 */
	int loadedCount;
	RelativeLayout container = null;
	/**
	 * Equals the number of loaders started in onCreate; onCategoryLoaded compares loadedCount with
	 * it.
	 */
	private final int categoryCount = 5;
	boolean loadFailed = false;// if is failed to load data
	/**
	 * True while the last overlay in the map's list is the my-location overlay; showCategory
	 * resets it because it clears every overlay.
	 */
	private boolean hasMyLocationOverlay = false;
	/**
	 * for notify to select specific overlay
	 */
	private int selectedId;
	/**
	 * Set when the activity starts with extras; only case 0 of showCategory reads it and clears
	 * it.
	 */
	private boolean pendingSelect = false;

	/**
	 * Cleared in onPause so that the my-position button knows to restart tracking.
	 */
	private boolean isLocating = true;// if the location service is started

	/**
	 * Category drawn once loading finishes; it stays 0, meaning all categories, unless the extras
	 * supply a type.
	 */
	int selectedType;

	/**
	 * Dialog items listed in the order of showCategory's cases: index 0 is all categories, then 1
	 * to 5.
	 */
	private static String[] categoryNames = { "全部", "景区", "酒店", "餐饮", "娱乐",
			"购物" };

	// 根据标注类型返回对应的图标
	Drawable getMarkerDrawable(int type) {
		// Cases 1 to 5 match the radius numbers the add methods give each category; -1, used for
		// the my-location marker, and any other value get defaultDrawable.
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

	// 某一分类数据加载完成，全部加载完后显示选中的分类
	void onCategoryLoaded() {
		// Only the report that brings loadedCount to 5 while the dialog is still showing draws the
		// map. If a failure has already dismissed the dialog, isShowing is false and showCategory
		// is not called from here. With four successes and one failure in any order, for example,
		// the count reaches 5 but nothing is drawn.
		loadedCount++;
		if (loadedCount == categoryCount && progressDialog.isShowing()) {
			progressDialog.dismiss();
			showCategory(selectedType);
		}
	}

	// 某一分类数据加载失败，只提示一次
	void onCategoryLoadFailed() {
		// Failures also count, so loadedCount still reaches categoryCount; only the first failure
		// dismisses the dialog and shows the toast.
		loadedCount++;
		if (!loadFailed) {
			loadFailed = true;
			progressDialog.dismiss();
			ToastUtil.showLongToast("加载数据失败，请检查网络");
		}
	}

	/**
	 * Appends one marker per scenic spot that has coordinates, with radius 1. The add methods
	 * never clear markerList; showCategory clears it before calling them.
	 */
	private void addScenicSpots() {
		// Entries with a zero longitude or latitude are skipped. The marker's type holds the
		// entity id, its status holds getHasAudio, and radius 1 is the category number used by
		// getMarkerDrawable.
		for (int i = 0; i < scenicSpots.size(); i++) {
			if (((VenueDetailEntity) scenicSpots.get(i)).getLongitude() != 0
					&& ((VenueDetailEntity) scenicSpots.get(i)).getLatitude() != 0) {
				// marker is a field used as scratch space; each kept entry gets a new object
				// before it is added.
				marker = new MapMarkerEntity();
				GeoPoint point = new GeoPoint(
						(int) (((VenueDetailEntity) scenicSpots.get(i))
								.getLongitude() * 1e6),
						(int) (((VenueDetailEntity) scenicSpots.get(i))
								.getLatitude() * 1e6));
				marker.setLocation(point);
				marker.setType(((VenueDetailEntity) scenicSpots.get(i))
						.getId());
				marker.setTitle(((VenueDetailEntity) scenicSpots.get(i))
						.getName());
				marker.setStatus(((VenueDetailEntity) scenicSpots.get(i))
						.getHasAudio());
				marker.setRadius(1);
				markerList.add(marker);
			} else {
				continue;
			}
		}
	}

	final void showCategory(int category) {
		// Removes any view held in container from the map and forgets it before the map is
		// redrawn.
		if (container != null) {
			mapView.removeView(container);
			container = null;
		}

		// Clearing every overlay also drops the my-location overlay. The flag is therefore reset,
		// and the next location result adds a new overlay instead of removing the last one, which
		// would now be the category overlay.
		markerList.clear();
		mapView.getOverlays().clear();
		hasMyLocationOverlay = false;

		switch (category) {
		case 0:
			// All five lists are appended into one overlay, in the order scenic, hotel, dining,
			// entertainment, shopping.
			addScenicSpots();
			addHotels();
			addDiningRooms();
			addEntertainments();
			addShopping();
			MapShowOverlay overlay = new MapShowOverlay(MapShowActivity.this,
					this, markerList);
			// 判断是否是外部链接跳转
			if (pendingSelect) {
				// Cleared before the search so that later redraws do not repeat the selection.
				pendingSelect = false;
				// 通知选中该项
				for (int i = 0; i < markerList.size(); i++) {
					if (((MapMarkerEntity) markerList.get(i)).getType() == selectedId) {
						overlay.onTap(i);
						break;
					}
				}
			}
			mapView.getOverlays().add(overlay);
			mapView.invalidate();
			break;

		case 1:
			addScenicSpots();
			mapView.getOverlays().add(
					new MapShowOverlay(MapShowActivity.this, this, markerList));
			mapView.invalidate();
			break;

		case 2:
			addHotels();
			mapView.getOverlays().add(
					new MapShowOverlay(MapShowActivity.this, this, markerList));
			mapView.invalidate();
			break;

		case 3:
			addDiningRooms();
			mapView.getOverlays().add(
					new MapShowOverlay(MapShowActivity.this, this, markerList));
			mapView.invalidate();
			break;

		case 4:
			addEntertainments();
			mapView.getOverlays().add(
					new MapShowOverlay(MapShowActivity.this, this, markerList));
			mapView.invalidate();
			break;

		case 5:
			addShopping();
			mapView.getOverlays().add(
					new MapShowOverlay(MapShowActivity.this, this, markerList));
			mapView.invalidate();
			break;
		default:
			break;

		}

	}

	private void addHotels() {
		// Same filter as addScenicSpots, with radius 2 and no status.
		for (int i = 0; i < hotels.size(); i++) {
			if (((HotelEntity) hotels.get(i)).getLongitude() != 0
					&& ((HotelEntity) hotels.get(i)).getLatitude() != 0) {
				marker = new MapMarkerEntity();
				GeoPoint point = new GeoPoint(
						(int) (((HotelEntity) hotels.get(i)).getLongitude() * 1e6),
						(int) (((HotelEntity) hotels.get(i)).getLatitude() * 1e6));
				marker.setLocation(point);
				marker.setType(((HotelEntity) hotels.get(i)).getId());
				marker.setTitle(((HotelEntity) hotels.get(i)).getName());
				marker.setRadius(2);
				markerList.add(marker);
			} else {
				continue;
			}
		}

	}

	private void addDiningRooms() {
		// Same filter as addScenicSpots, with radius 3 and no status.
		for (int i = 0; i < diningRooms.size(); i++) {
			if (((DiningRoomEntity) diningRooms.get(i)).getLongitude() != 0
					&& ((DiningRoomEntity) diningRooms.get(i)).getLatitude() != 0) {
				marker = new MapMarkerEntity();
				GeoPoint point = new GeoPoint(
						(int) (((DiningRoomEntity) diningRooms.get(i))
								.getLongitude() * 1e6),
						(int) (((DiningRoomEntity) diningRooms.get(i))
								.getLatitude() * 1e6));
				marker.setLocation(point);
				marker.setType(((DiningRoomEntity) diningRooms.get(i))
						.getId());
				marker.setTitle(((DiningRoomEntity) diningRooms.get(i))
						.getName());
				marker.setRadius(3);
				markerList.add(marker);
			} else {
				continue;
			}
		}
	}

	private void addEntertainments() {
		// Same filter as addScenicSpots, with radius 4 and no status.
		for (int i = 0; i < entertainments.size(); i++) {
			if (((EntertainmentEntity) entertainments.get(i)).getLongitude() != 0
					&& ((EntertainmentEntity) entertainments.get(i))
							.getLatitude() != 0) {
				marker = new MapMarkerEntity();
				GeoPoint point = new GeoPoint(
						(int) (((EntertainmentEntity) entertainments.get(i))
								.getLongitude() * 1e6),
						(int) (((EntertainmentEntity) entertainments.get(i))
								.getLatitude() * 1e6));
				marker.setLocation(point);
				marker.setType(((EntertainmentEntity) entertainments.get(i))
						.getId());
				marker.setTitle(((EntertainmentEntity) entertainments.get(i))
						.getName());
				marker.setRadius(4);
				markerList.add(marker);
			} else {
				continue;
			}
		}
	}

	private void addShopping() {
		// Same filter as addScenicSpots, with radius 5 and no status.
		for (int i = 0; i < shoppingList.size(); i++) {
			if (((ShoppingEntity) shoppingList.get(i)).getLongitude() != 0
					&& ((ShoppingEntity) shoppingList.get(i)).getLatitude() != 0) {
				marker = new MapMarkerEntity();
				GeoPoint point = new GeoPoint(
						(int) (((ShoppingEntity) shoppingList.get(i))
								.getLongitude() * 1e6),
						(int) (((ShoppingEntity) shoppingList.get(i))
								.getLatitude() * 1e6));
				marker.setLocation(point);
				marker.setType(((ShoppingEntity) shoppingList.get(i))
						.getId());
				marker.setTitle(((ShoppingEntity) shoppingList.get(i))
						.getName());
				marker.setRadius(5);
				markerList.add(marker);
			} else {
				continue;
			}
		}
	}

	@Override
	public final void onLocationResult(String latitude, String longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
		// Latitude comes first and is scaled by 1e6, then truncated; a non-numeric string makes
		// Double.valueOf throw NumberFormatException.
		myLocation = new GeoPoint((int) (Double.valueOf(this.latitude)
				.doubleValue() * 1e6), (int) (Double.valueOf(this.longitude)
				.doubleValue() * 1e6));

		MapMarkerEntity marker = new MapMarkerEntity();
		marker.setLocation(myLocation);
		marker.setRadius(-1);
		marker.setTitle("我的位置");
		ArrayList list = new ArrayList();
		list.add(marker);
		// When the flag is set, removing the last overlay by index removes the my-location
		// overlay, because showCategory resets the flag whenever it clears the overlays and adds
		// its own.
		if (hasMyLocationOverlay == false) {
			mapView.getOverlays().add(
					new MapShowOverlay(MapShowActivity.this, this, list));
			hasMyLocationOverlay = true;
		} else {
			mapView.getOverlays().remove(mapView.getOverlays().size() - 1);
			mapView.getOverlays().add(
					new MapShowOverlay(MapShowActivity.this, this, list));
		}
		// Every location result centres the map on the device again.
		mapController.animateTo(myLocation);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_btn_right2:
			// The index of the chosen item goes to MapShowItemDialogListener, built on this
			// activity; the cancel button uses DismissDialogListener.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this).setTitle(
					"选择分类").setItems(categoryNames,
					new MapShowItemDialogListener(this));
			alertDialogBuilder.setNegativeButton("取消",
					new DismissDialogListener(this));
			alertDialogBuilder.show();
			break;
		case R.id.btn_myposition:
			// Restarts tracking after onPause stopped it. The marker below still uses the last
			// known position, if there is one; a fresh result arrives later through
			// onLocationResult.
			if (isLocating == false) {
				LocationTracker.getInstance().startLocation(this, this);// 开始定位
				isLocating = true;
			}
			if (myLocation != null) {
				MapMarkerEntity marker = new MapMarkerEntity();
				marker.setLocation(myLocation);
				marker.setRadius(-1);
				marker.setTitle("我的位置");
				ArrayList list = new ArrayList();
				list.add(marker);
				// Same add-or-replace rule as onLocationResult, so at most one my-location overlay
				// is on the map.
				if (hasMyLocationOverlay == false) {
					mapView.getOverlays().add(
							new MapShowOverlay(MapShowActivity.this, this, list));
					hasMyLocationOverlay = true;
				} else {
					mapView.getOverlays()
							.remove(mapView.getOverlays().size() - 1);
					mapView.getOverlays().add(
							new MapShowOverlay(MapShowActivity.this, this, list));
				}
				mapController.animateTo(myLocation);

			}

			break;
		default:
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_show);

		mapView = (MapView) findViewById(R.id.mapview);
		mapController = mapView.getController();
		mapController.setZoom(13);

		filterButton = (ImageButton) findViewById(R.id.comm_btn_right2);
		filterButton.setBackgroundResource(R.drawable.btn_filter);
		filterButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.comm_txt_title);
		titleView.setText("地图");
		locateButton = (ImageView) findViewById(R.id.btn_myposition);
		locateButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);

		defaultDrawable = getResources().getDrawable(R.drawable.map_mark);
		scenicDrawable = getResources().getDrawable(
				R.drawable.map_icon_scencispot);
		hotelDrawable = getResources().getDrawable(R.drawable.map_icon_hotel);
		diningRoomDrawable = getResources().getDrawable(
				R.drawable.map_icon_dinningroom);
		entertainmentDrawable = getResources().getDrawable(
				R.drawable.map_icon_entertainment);
		shoppingDrawable = getResources()
				.getDrawable(R.drawable.map_icon_shopping);

		// set the bounds of marker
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

		Bundle bundle = this.getIntent().getExtras();
		// 设置好地图的中点
		mapController.animateTo(new GeoPoint((int) (31.568 * 1e6),
				(int) (120.299 * 1e6)));
		// Any extras mean a marker should be selected: id is matched against marker types and type
		// picks the category; getInt returns 0 for a missing key, which means all categories.
		if (bundle != null) {
			pendingSelect = true;
			selectedId = bundle.getInt("id");
			selectedType = bundle.getInt("type");
		}

		LocationTracker.getInstance().startLocation(this, this);// 开始定位

		markerList = new ArrayList();

		// Shown before the loaders start so that the first report already finds it;
		// onCategoryLoaded and onCategoryLoadFailed dismiss it.
		progressDialog = ProgressDialog.show(MapShowActivity.this, "提示",
				"正在加载，请稍候！");

		// As the calls below show, ControlAction loads scenic spots, ConfigAction hotels,
		// DownloadAction entertainment, FileListAction dining rooms and DetailAction shopping.
		scenicSpotLoader = new ControlAction();
		hotelLoader = new ConfigAction();
		entertainmentLoader = new DownloadAction();
		diningRoomLoader = new FileListAction();
		shoppingLoader = new DetailAction();

		scenicSpotLoader
				.loadScenicSpots(new MapShowScenicSpotListCallback(MapShowActivity.this, (byte) 0));
		hotelLoader.loadHotels(new MapShowHotelListCallback(MapShowActivity.this, (byte) 0));
		entertainmentLoader
				.loadEntertainments(new MapShowEntertainmentListCallback(MapShowActivity.this, (byte) 0));
		diningRoomLoader
				.loadDiningRooms(new MapShowDiningRoomListCallback(MapShowActivity.this, (byte) 0));
		shoppingLoader.loadShoppings(new MapShowShopListCallback(MapShowActivity.this, (byte) 0));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears each icon's drawable callback once the activity is destroyed.
		defaultDrawable.setCallback(null);
		scenicDrawable.setCallback(null);
		entertainmentDrawable.setCallback(null);
		hotelDrawable.setCallback(null);
		diningRoomDrawable.setCallback(null);
		entertainmentDrawable.setCallback(null);
		shoppingDrawable.setCallback(null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Location updates stop whenever the activity leaves the foreground; setting isLocating to
		// false lets the my-position button restart them.
		LocationTracker.getInstance().stopLocation();
		isLocating = false;
	}
}
