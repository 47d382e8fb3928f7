/*
 * Stand-in for the AMap map SDK (not the real SDK), used to build and run the app under
 * Robolectric: a layer of a MapView's overlay list. MapView calls draw each time it draws; the
 * stand-in draws no map, so the base draw does nothing.
 */
package com.amap.mapapi.map;

import android.graphics.Canvas;

public abstract class Overlay
{
	public void draw(Canvas canvas, MapView mapView, boolean shadow)
	{
	}
}
