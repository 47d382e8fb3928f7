/*
 * Stand-in for the AMap map SDK (not the real SDK), used to build and run the app under
 * Robolectric: a layer of a MapView's overlay list. MapView calls draw each time it draws; the
 * stand-in draws no map, so the base draw does nothing. MapView hands a tap (its view position) to
 * onTap; true means the overlay took it.
 */
package com.amap.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;

public abstract class Overlay
{
	public void draw(Canvas canvas, MapView mapView, boolean shadow)
	{
	}

	boolean onTap(Point tap, MapView mapView)
	{
		return false;
	}
}
