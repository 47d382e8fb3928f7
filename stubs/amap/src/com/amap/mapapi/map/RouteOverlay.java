/*
 * Stand-in for the AMap map SDK (not the real SDK), used to build and run the app under
 * Robolectric: the overlay of one Route. addToMap puts it in the MapView's overlay list and
 * removeFromMap takes it out. It draws the route as a line from its start to its end.
 */
package com.amap.mapapi.map;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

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

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow)
	{
		Paint paint = new Paint();
		paint.setColor(0xFF2A7FFF);
		paint.setStrokeWidth(5);
		Point from = mapView.toPixels(route.getStartPos());
		Point to = mapView.toPixels(route.getTargetPos());
		canvas.drawLine(from.x, from.y, to.x, to.y, paint);
	}
}
