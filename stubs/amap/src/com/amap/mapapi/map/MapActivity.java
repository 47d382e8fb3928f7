/*
 * Stand-in for the AMap map SDK (not the real SDK), used to build and run the app under
 * Robolectric: the activity that hosts a MapView. It adds nothing to Activity.
 */
package com.amap.mapapi.map;

import android.app.Activity;

public class MapActivity extends Activity
{
}
