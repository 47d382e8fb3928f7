/*
 * Stand-in for the AMap map SDK (not the real SDK), used to build and run the app under
 * Robolectric: keeps the centre and zoom of its MapView and lays the map out again when they
 * change. Panning is immediate.
 */
package com.amap.mapapi.map;

import com.amap.mapapi.core.GeoPoint;

public final class MapController
{
	private final MapView mapView;
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 13;

	MapController(MapView mapView)
	{
		this.mapView = mapView;
	}

	public void setZoom(int zoom)
	{
		this.zoom = zoom;
		mapView.requestLayout();
	}

	public void animateTo(GeoPoint point)
	{
		if (point != null)
		{
			center = point;
			mapView.requestLayout();
			mapView.invalidate();
		}
	}
}
