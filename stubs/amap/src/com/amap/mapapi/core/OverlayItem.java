/*
 * Stand-in for the AMap map SDK (not the real SDK), used to build and run the app under
 * Robolectric: one marked point of an ItemizedOverlay.
 */
package com.amap.mapapi.core;

import android.graphics.drawable.Drawable;

public class OverlayItem
{
	private final GeoPoint point;
	private final String title;
	private final String snippet;
	private Drawable marker;

	public OverlayItem(GeoPoint point, String title, String snippet)
	{
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public GeoPoint getPoint()
	{
		return point;
	}

	public Drawable getMarker()
	{
		return marker;
	}

	public void setMarker(Drawable marker)
	{
		this.marker = marker;
	}
}
