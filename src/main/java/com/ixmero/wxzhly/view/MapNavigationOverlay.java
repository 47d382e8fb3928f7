/*
 * Itemized map overlay for MapNavigationActivity that turns a list of MapMarkerEntity points into
 * markers and shows a title popup when one is tapped. The constructor builds one OverlayItem per
 * entity in list order, so item index i and pois index i are the same entity, which onTap relies
 * on. The popup view lives in activity.container, which MapNavigationPopupClickListener also uses:
 * it removes the popup and clears popupShown when the popup is clicked. A tap first removes any
 * existing container, so only one popup from this overlay is on the map at a time.
 */
package com.ixmero.wxzhly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.ItemizedOverlay;
import com.amap.mapapi.map.MapView;
import com.app.entity.MapMarkerEntity;

import java.util.ArrayList;
import java.util.List;

final class MapNavigationOverlay extends ItemizedOverlay {

	private Context context;
	private LayoutInflater inflater;
	private List items;
	private GeoPoint point;
	private ArrayList pois;
	private String title;
	/**
	 * True while this overlay's popup is attached; onTap and MapNavigationPopupClickListener reset
	 * it.
	 */
	boolean popupShown;
	final MapNavigationActivity activity;
	private MapMarkerEntity selectedPoi;

	public MapNavigationOverlay(MapNavigationActivity mapnavigationactivity,
			Context context, ArrayList poilist) {
		// The bottom-centred default drawable is the base marker. Each item then gets its own
		// marker from getMarkerDrawable(radius).
		super(boundCenterBottom(mapnavigationactivity.defaultDrawable));
		activity = mapnavigationactivity;
		items = new ArrayList();
		inflater = null;
		popupShown = false;
		this.context = context;
		pois = poilist;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < poilist.size(); i++) {
			point = ((MapMarkerEntity) poilist.get(i)).getLocation();
			title = ((MapMarkerEntity) poilist.get(i)).getTitle();
			// The snippet is "point" plus the index, e.g. "point0" for the first entity.
			OverlayItem overlayitem = new OverlayItem(point, title, "point" + i);
			// Each marker drawable is picked from the entity's radius value by getMarkerDrawable.
			overlayitem.setMarker(mapnavigationactivity.getMarkerDrawable(((MapMarkerEntity) poilist
					.get(i)).getRadius()));
			items.add(overlayitem);
		}

		// Must run after items is filled, because the base class then reads the items through
		// size() and createItem(i).
		populate();
	}

	@Override
	protected final OverlayItem createItem(int i) {
		return (OverlayItem) items.get(i);
	}

	@Override
	public final void draw(Canvas canvas, MapView mapview, boolean flag) {
		super.draw(canvas, mapview, flag);
		boundCenterBottom(activity.defaultDrawable);
	}

	@Override
	protected final boolean onTap(int i) {
		setFocus((OverlayItem) items.get(i));
		// Entities with radius -1 get focus but no popup; the tap is still reported as handled.
		if (((MapMarkerEntity) pois.get(i)).getRadius() != -1) {
			// Because an existing container is removed and popupShown reset here, the following
			// !popupShown check passes, so tapping a second marker replaces the first popup.
			if (activity.container != null) {
				activity.mapView.removeView(activity.container);
				popupShown = false;
				activity.container = null;
			}
			if (!popupShown) {
				selectedPoi = (MapMarkerEntity) pois.get(i);
				popupShown = true;
				activity.container = (RelativeLayout) inflater.inflate(
						R.layout.my_overlay_pop, null);
				TextView textview = (TextView) activity.container
						.findViewById(R.id.map_item_text1);
				String s = selectedPoi.getTitle();
				textview.setText(s);
				ImageView bubbleimageview = (ImageView) activity.container
						.findViewById(R.id.map_bubbleImage);
				// In this overlay the bubble image is hidden, so the popup shows only the title
				// and closes on a click anywhere.
				bubbleimageview.setVisibility(View.GONE);
				// Puts the popup 50 pixels above the top of a default marker; e.g. a 40-pixel-high
				// drawable gives -90.
				int j = -activity.defaultDrawable
						.getIntrinsicHeight() - 50;
				// Horizontal offset of the popup grows with the title length
				int offsetX = 0;
				// Titles of up to 2 characters get 7; lengths 3 to 10 step from 8 up to 18 (a
				// 5-character title gets 12); 11 or more characters get 19.
				if (s.length() > 2) {
					if (s.length() == 3) {
						offsetX = 8;
					} else if (s.length() == 4) {
						offsetX = 10;
					} else if (s.length() == 5) {
						offsetX = 12;
					} else if (s.length() == 6) {
						offsetX = 13;
					} else if (s.length() == 7) {
						offsetX = 15;
					} else if (s.length() == 8) {
						offsetX = 16;
					} else if (s.length() == 9) {
						offsetX = 17;
					} else if (s.length() == 10) {
						offsetX = 18;
					} else {
						offsetX = 19;
					}
				} else {
					offsetX = 7;
				}
				MapView.LayoutParams layoutparams = new MapView.LayoutParams(
						MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,
						((OverlayItem) items.get(i)).getPoint(), offsetX,j,
						Gravity.CENTER);
				activity.mapView.addView(activity.container, layoutparams);
				activity.mapController
						.animateTo(((OverlayItem) items.get(i)).getPoint());
				// A click anywhere on the popup closes it through MapNavigationPopupClickListener.
				activity.container
						.setOnClickListener(new MapNavigationPopupClickListener(
								this));
			}
		}
		return true;
	}

	@Override
	public final int size() {
		return items.size();
	}
}
