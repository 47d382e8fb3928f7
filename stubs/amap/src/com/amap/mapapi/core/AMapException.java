/*
 * Stand-in for the AMap map SDK (not the real SDK), used to build and run the app under
 * Robolectric: the SDK's checked error, thrown by Route.calculateRoute.
 */
package com.amap.mapapi.core;

public class AMapException extends Exception
{
	public AMapException(String message)
	{
		super(message);
	}
}
