/*
 * Stand-in for the AMap map SDK (not the real SDK), used to build and run the app under
 * Robolectric: the SDK's tile position pair, a = x and b = y, as TileMath fills it.
 */
package com.amap.mapapi.map;

public class bc
{
	public int a;
	public int b;

	public bc()
	{
	}
}
