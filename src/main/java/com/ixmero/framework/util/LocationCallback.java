/*
 * Receives each position fix as latitude and longitude in decimal text.
 */
package com.ixmero.framework.util;

public interface LocationCallback {
	void onLocationResult(String latitude, String longitude);
}
