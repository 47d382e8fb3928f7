/*
 * Checks TileMath's conversions from coordinates, pixels and quadkeys, and back to a quadkey.
 */
package com.sydedex.minimap.map.vmap;

import static org.junit.Assert.assertEquals;

import com.amap.mapapi.map.bc;

import org.junit.Test;

public class TileMathTest {
	@Test
	public void latLngToTileMapsTheOriginToTheMiddle() {
		// The origin gives 2^27 in both fields, the middle of a 2^28 range; a point beyond the
		// valid range gives 2^28 − 1 in the first.
		bc tile = TileMath.latLngToTile(0, 0);
		assertEquals(134217728, tile.a);
		assertEquals(134217728, tile.b);
		assertEquals(268435455, TileMath.latLngToTile(90, 200).a);
	}

	@Test
	public void pixelToTileDividesBy256TowardZero() {
		// 513 / 256 = 2, and −1 / 256 gives 0 rather than the floor −1.
		bc tile = TileMath.pixelToTile(513, -1);
		assertEquals(2, tile.a);
		assertEquals(0, tile.b);
	}

	@Test
	public void quadKeysDecodeAndEncode() {
		// Digits are read high to low, bit 0 into the first value and bit 1 into the second: 1
		// then 3 give binary 11 = 3 and 01 = 1; an empty key gives 0.
		bc tile = TileMath.quadKeyToTile("13");
		assertEquals(3, tile.a);
		assertEquals(1, tile.b);
		assertEquals(0, TileMath.quadKeyToTile("").a);
		assertEquals("13", TileMath.tileToQuadKey(3, 1, 2));
	}
}
