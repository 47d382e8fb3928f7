/*
 * Converts between latitude/longitude, pixel coordinates, tile indices and quadkey strings for a
 * square grid of 256-unit tiles. A quadkey holds one base-4 digit per level, most significant
 * first, with bit 1 of each digit for x and bit 2 for y, so quadKeyToTile and tileToQuadKey invert
 * each other.
 */
package com.sydedex.minimap.map.vmap;

import android.graphics.Point;

import com.amap.mapapi.map.bc;

public final class TileMath {
	private static double clamp(double value, double min,
			double max) {
		return Math.min(Math.max(value, min), max);
	}

	/**
	 * Clamps latitude to ±85.0511287798 and longitude to ±180 degrees, projects latitude with a
	 * scaled log of (1+sin)/(1-sin), shifts both axes positive and scales them, adding 0.5 to
	 * round. Results are clamped to 0..268435455 and stored with x in a and y in b; y grows
	 * southward because d1 is subtracted.
	 */
	public static bc latLngToTile(double lat, double lng) {
		bc tile = new bc();
		lat = 3.141592653589793D
				* clamp(lat, -85.0511287798D, 85.0511287798D) / 180.0D;
		lng = 3.141592653589793D * clamp(lng, -180.0D, 180.0D)
				/ 180.0D;
		lat = Math.sin(lat);
		double d1 = 3189068.0D * Math.log((1.0D + lat)
				/ (1.0D - lat));
		lng = (6378137.0D * lng + 2.0037508342789244E07D)
				/ 0.14929107086948487D + 0.5D;
		lat = (2.0037508342789244E07D - d1) / 0.14929107086948487D
				+ 0.5D;
		double d2 = 2.68435455E+08D;
		tile.a = ((int) clamp(lng, 0.0D, d2));
		tile.b = ((int) clamp(lat, 0.0D, d2));
		return tile;
	}

	public static bc pixelToTile(int pixelX, int pixelY) {
		bc tile = new bc();
		// Integer division, so pixel (600, 255) gives tile (2, 0).
		tile.a = (pixelX / 256);
		tile.b = (pixelY / 256);
		return tile;
	}

	public static bc quadKeyToTile(String quadKey) {
		int i = quadKey.length();
		int j = 0;// x
		int k = 0;// y
		for (int l = 1;; l++) {
			if (l > i) {
				bc tile = new bc();
				tile.a = j;
				tile.b = k;
				return tile;
			}
			char c = quadKey.charAt(l - 1);
			// The digit at position l sets bit len-l, so "12" gives x=2, y=1. Characters other
			// than 0-3 leave both bits clear.
			int i1 = 1 << i - l;
			switch (c) {
			case '0':
				j &= (i1 ^ 0xFFFFFFFF);
				k &= (i1 ^ 0xFFFFFFFF);
				break;
			case '1':
				j |= i1;
				k &= (i1 ^ 0xFFFFFFFF);
				break;
			case '2':
				j &= (i1 ^ 0xFFFFFFFF);
				k |= i1;
				break;
			case '3':
				j |= i1;
				k |= i1;
			}
		}
	}

	public static String tileToQuadKey(int x, int y,
			int level) {
		StringBuffer buffer = new StringBuffer();
		for (int i = level + 0;; i--) {
			if (i <= 0)
				return buffer.toString();
			// tileToQuadKey(2, 1, 2) reads bit 1 then bit 0 and yields "12".
			long l = 1 << i - 1;
			int j = 0;
			if ((l & x) != 0L)
				j = 0 + 1;
			if ((l & y) != 0L)
				j += 2;
			buffer.append(j);
		}
	}

	/**
	 * Same decoding as quadKeyToTile, returned as a Point.
	 */
	public static Point quadKeyToPoint(String quadKey) {
		int i = quadKey.length();
		int j = 0;// x
		int k = 0;// y
		for (int l = 1;; l++) {
			if (l > i)
				return new Point(j, k);
			char c = quadKey.charAt(l - 1);
			int i1 = 1 << i - l;
			switch (c) {
			case '0':
				j &= (i1 ^ 0xFFFFFFFF);
				k &= (i1 ^ 0xFFFFFFFF);
				break;
			case '1':
				j |= i1;
				k &= (i1 ^ 0xFFFFFFFF);
				break;
			case '2':
				j &= (i1 ^ 0xFFFFFFFF);
				k |= i1;
				break;
			case '3':
				j |= i1;
				k |= i1;
			}
		}
	}
}
