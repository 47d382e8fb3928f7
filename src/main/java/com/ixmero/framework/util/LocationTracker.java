/*
 * A single shared tracker. startLocation ends any earlier session, registers for GPS and network
 * updates on the main looper, and replays each provider's last known fix through the handler.
 * onLocationChanged resolves the place with Geocoder into the static locationParts, then hands the
 * coordinates to the callback. stopLocation removes pending replays and updates and clears the
 * callback, so later fixes are ignored.
 */
package com.ixmero.framework.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Follows the device's position through LocationManager and hands each fix, on the main thread,
 * to one LocationCallback. The city of the last fix (Geocoder, without "市") is part 0 of
 * getLocationParts().
 */
public final class LocationTracker implements LocationListener {
	private static final LocationTracker instance = new LocationTracker();
	/**
	 * Replaced by a new array on each fix; it keeps its last value after stopLocation.
	 */
	private static String[] locationParts = { "" };

	private LocationManager manager;
	private Context context;
	private LocationCallback callback;
	/**
	 * Main-looper handler, so replayed last fixes run on the same thread as live updates.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static LocationTracker getInstance() {
		return instance;
	}

	/** The city, province and country of the last fix; part 0 is "" until a city is known. */
	public static String[] getLocationParts() {
		return locationParts;
	}

	public void startLocation(Context context, LocationCallback callback) {
		// Ends any earlier session first, so only the newest callback is registered.
		stopLocation();
		// Keeps the application context, so holding it in the static instance does not keep an
		// Activity alive.
		this.context = context.getApplicationContext();
		this.callback = callback;
		manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			// A provider the device lacks is skipped; with neither provider, no fix ever arrives.
			if (manager.getProvider(provider) == null) {
				continue;
			}
			try {
				// Updates come at least 5000 ms and 10 m apart and are delivered on the main
				// looper.
				manager.requestLocationUpdates(provider, 5000, 10, this, Looper.getMainLooper());
				final Location last = manager.getLastKnownLocation(provider);
				if (last != null) {
					// Posted rather than called, so the callback runs after startLocation returns;
					// stopLocation cancels the post if it runs first.
					handler.post(new Runnable() {
						public void run() {
							onLocationChanged(last);
						}
					});
				}
			} catch (SecurityException e) {
				// Without permission this provider is skipped and the other one is still tried.
				Logger.error("no location permission: " + e.getMessage());
			}
		}
	}

	public void stopLocation() {
		// A null token removes every pending replay posted by startLocation.
		handler.removeCallbacksAndMessages(null);
		if (manager != null) {
			manager.removeUpdates(this);
		}
		manager = null;
		callback = null;
	}

	@Override
	public void onLocationChanged(Location location) {
		LocationCallback target = callback;
		// Null after stopLocation, so late fixes are dropped without touching locationParts.
		if (target == null) {
			return;
		}
		// Set before the callback, so getLocationParts already reflects this fix inside
		// onLocationResult.
		locationParts = cityOf(location);
		target.onLocationResult(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
	}

	private String[] cityOf(Location location) {
		try {
			// Asks for at most one address; a Geocoder failure is caught below.
			List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty()) {
				Address address = addresses.get(0);
				// A missing locality becomes an empty city; a trailing 市 is cut, so 上海市 gives 上海.
				String city = address.getLocality() == null ? "" : address.getLocality();
				if (city.endsWith("市")) {
					city = city.substring(0, city.length() - 1);
				}
				// String.valueOf turns a missing province or country into the text "null".
				return new String[] { city, String.valueOf(address.getAdminArea()), String.valueOf(address.getCountryName()) };
			}
		} catch (Exception e) {
			Logger.error("no address for the fix: " + e.getMessage());
		}
		// With no address or on an error, only an empty city slot is returned, so parts 1 and 2
		// are absent.
		return new String[] { "" };
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
