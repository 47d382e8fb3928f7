/*
 * Stand-in for the AMap map SDK (not the real SDK), used to build and run the app under
 * Robolectric: the overlay of one Route. addToMap puts it in the MapView's overlay list and
 * removeFromMap takes it out; like the other overlays it draws nothing itself.
 */
package com.amap.mapapi.map;

import android.app.Activity;

import com.amap.mapapi.route.Route;

public class RouteOverlay extends Overlay
{
	private final Route route;

	public RouteOverlay(Activity activity, Route route)
	{
		this.route = route;
	}

	public void addToMap(MapView mapView)
	{
		if (!mapView.getOverlays().contains(this))
		{
			mapView.getOverlays().add(this);
		}
	}

	public void removeFromMap(MapView mapView)
	{
		mapView.getOverlays().remove(this);
	}
}
