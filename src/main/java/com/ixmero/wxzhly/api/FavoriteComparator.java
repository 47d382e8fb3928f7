/*
 * Orders the scenic-spot maps that RouteService.planItinerary builds before choosing spots. Each
 * element must be a HashMap holding isFavorite, the level key and ItemName, and a missing one
 * throws NullPointerException.
 */
package com.ixmero.wxzhly.api;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Orders favorites first, then higher level, then by region prefix of the name.
 */
final class FavoriteComparator implements Comparator {
	final RouteService routeService;

	FavoriteComparator(RouteService routeService) {
		this.routeService = routeService;
	}

	public final int compare(Object first, Object second) {
		HashMap spot1 = (HashMap) first;
		HashMap spot2 = (HashMap) second;

		Boolean isFavorite1 = (Boolean) spot1.get("isFavorite");
		Boolean isFavorite2 = (Boolean) spot2.get("isFavorite");

		String favoriteKey1;
		// Favorites get "a" and others get "b", so favorites sort first in ascending order.
		if (isFavorite1.booleanValue())
			favoriteKey1 = "a";
		else {
			favoriteKey1 = "b";
		}

		String favoriteKey2;
		if (isFavorite2.booleanValue())
			favoriteKey2 = "a";
		else {
			favoriteKey2 = "b";
		}

		int level1 = ((Integer) spot1.get("级别")).intValue();
		int level2 = ((Integer) spot2.get("级别")).intValue();

		String region1 = (String) spot1.get("ItemName");
		String region2 = (String) spot2.get("ItemName");

		// Names with neither prefix get "c" and come last when favorite status and level tie. For
		// example, take two level-4 non-favorites, one with the first prefix: they give keys "ba"
		// and "bc", so that one comes first.
		if (region1.startsWith("无锡"))
			region1 = "a";
		else if (region1.startsWith("江阴"))
			region1 = "b";
		else {
			region1 = "c";
		}

		if (region2.startsWith("无锡"))
			region2 = "a";
		else if (region2.startsWith("江阴"))
			region2 = "b";
		else {
			region2 = "c";
		}

		String sortKey1 = favoriteKey1 + region1;
		String sortKey2 = favoriteKey2 + region2;

		int result = favoriteKey1.compareTo(favoriteKey2);
		if (result == 0) {
			// Higher level returns -1, so a level 5 spot precedes a level 4 one.
			if (level1 > level2)
				result = -1;
			else if (level1 < level2)
				result = 1;
			else {
				// favoriteKey1 equals favoriteKey2 here, so only the region letters decide.
				result = sortKey1.compareTo(sortKey2);
			}
		}

		return result;
	}
}
