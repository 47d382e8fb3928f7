/*
 * Stand-in for the AMap map SDK (not the real SDK), used to build and run the app under
 * Robolectric. No route service is asked: calculateRoute gives one route, a straight line from
 * the start point to the end point, for the mode given.
 */
package com.amap.mapapi.route;

import android.content.Context;

import com.amap.mapapi.core.AMapException;
import com.amap.mapapi.core.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class Route
{
	private final GeoPoint startPos;
	private final GeoPoint targetPos;
	private final int mode;

	private Route(GeoPoint startPos, GeoPoint targetPos, int mode)
	{
		this.startPos = startPos;
		this.targetPos = targetPos;
		this.mode = mode;
	}

	public GeoPoint getStartPos()
	{
		return startPos;
	}

	public GeoPoint getTargetPos()
	{
		return targetPos;
	}

	public static List<Route> calculateRoute(Context context, FromAndTo fromAndTo, int mode)
			throws AMapException
	{
		if (fromAndTo.from == null || fromAndTo.to == null)
		{
			throw new AMapException("route needs a start and an end point");
		}
		List<Route> routes = new ArrayList<Route>();
		routes.add(new Route(fromAndTo.from, fromAndTo.to, mode));
		return routes;
	}

	public static class FromAndTo
	{
		final GeoPoint from;
		final GeoPoint to;

		public FromAndTo(GeoPoint from, GeoPoint to)
		{
			this.from = from;
			this.to = to;
		}
	}
}
