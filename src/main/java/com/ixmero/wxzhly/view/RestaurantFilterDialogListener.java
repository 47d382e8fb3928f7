/*
 * Applies the category picked in the filter dialog: rebuilds searchResults from allRestaurants or
 * falls back to the full list, updates total, points currentList at the shown list and redraws.
 */
package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

import com.app.entity.DiningRoomEntity;

final class RestaurantFilterDialogListener implements DialogInterface.OnClickListener {
	final RestaurantActivity activity;

	RestaurantFilterDialogListener(RestaurantActivity activity) {
		this.activity = activity;
	}

	/**
	 * which indexes categories. The "查看全部" entry shows everything and any other entry keeps
	 * restaurants whose getType equals the category.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		String filterCategory = activity.categories[which];
		if (!filterCategory.equals("查看全部")) {
			// searchResults is cleared and refilled in place, so any holder of that list sees the
			// filtered contents.
			activity.searchResults.clear();
			for (int i = 0; i < activity.allRestaurants.size(); i++) {
				if (filterCategory.equals(
						((DiningRoomEntity) activity.allRestaurants.get(i)).getType())) {
					activity.searchResults.add((DiningRoomEntity) activity.allRestaurants
							.get(i));
				}
			}
			activity.adapter.setItems(activity.searchResults);
			// total follows the shown count, e.g. 3 matches out of 40 restaurants set it to 3.
			activity.total = activity.searchResults.size();
		} else {
			activity.adapter.setItems(activity.allRestaurants);
			activity.total = activity.allRestaurants.size();
		}

		// 数据源列表引用变更
		activity.currentList = filterCategory.equals("查看全部") ? activity.allRestaurants
				: activity.searchResults;

		// setItems alone does not redraw; this call refreshes the rows.
		activity.adapter.notifyDataSetChanged();
	}
}
