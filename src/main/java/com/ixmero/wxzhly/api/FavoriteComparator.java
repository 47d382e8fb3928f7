package com.ixmero.wxzhly.api;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Orders favorites first, then higher level, then by region prefix of the name.
 */
final class FavoriteComparator implements Comparator {
	final RouteService routeService;

	FavoriteComparator(RouteService parRouteService) {
		this.routeService = parRouteService;
	}

	/**
	 * Favorites ("a") sort before others ("b"). Ties go to the higher 级别 first, then to names
	 * starting 无锡, then 江阴, then anything else.
	 */
	public final int compare(Object paramObject1, Object paramObject2) {
		HashMap localHashMap1 = (HashMap) paramObject1;
		HashMap localHashMap2 = (HashMap) paramObject2;

		Boolean localBoolean1 = (Boolean) localHashMap1.get("isFavorite");
		Boolean localBoolean2 = (Boolean) localHashMap2.get("isFavorite");

		String str1;
		if (localBoolean1.booleanValue())
			str1 = "a";
		else {
			str1 = "b";
		}

		String str2;
		if (localBoolean2.booleanValue())
			str2 = "a";
		else {
			str2 = "b";
		}

		int i = ((Integer) localHashMap1.get("级别")).intValue();
		int j = ((Integer) localHashMap2.get("级别")).intValue();

		String str3 = (String) localHashMap1.get("ItemName");
		String str4 = (String) localHashMap2.get("ItemName");

		if (str3.startsWith("无锡"))
			str3 = "a";
		else if (str3.startsWith("江阴"))
			str3 = "b";
		else {
			str3 = "c";
		}

		if (str4.startsWith("无锡"))
			str4 = "a";
		else if (str4.startsWith("江阴"))
			str4 = "b";
		else {
			str4 = "c";
		}

		String str5 = str1 + str3;
		String str6 = str2 + str4;

		int result = str1.compareTo(str2);
		if (result == 0) {
			if (i > j)
				result = -1;
			else if (i < j)
				result = 1;
			else {
				// str1 equals str2 here, so only the region letters decide.
				result = str5.compareTo(str6);
			}
		}

		return result;
	}
}
