/*
 * Handles a pick in the category dialog. The chosen entry of activity.categories either restores
 * all hotels or rebuilds filteredHotels from the hotels whose type equals it. The adapter,
 * totalCount and displayHotels then all point at that one list, so item clicks and paging use what
 * is on screen.
 */
package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

import com.app.entity.HotelEntity;

final class HotelFilterDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final HotelActivity activity;

	HotelFilterDialogListener(HotelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String category = activity.categories[which];
		// The "view all" entry restores the full list; any other text must match
		// HotelEntity.getType exactly.
		if (!category.equals("查看全部")) {
			activity.filteredHotels.clear();
			for (int index = 0; index < activity.allHotels.size(); index++) {
				if (category
						.equals(((HotelEntity) activity.allHotels.get(index))
								.getType())) {
					activity.filteredHotels.add((HotelEntity) activity.allHotels
							.get(index));
				}
			}
			activity.adapter.setItems(activity.filteredHotels);
			activity.totalCount = activity.filteredHotels.size();
			activity.displayHotels = activity.filteredHotels;
		} else {
			activity.adapter.setItems(activity.allHotels);
			activity.totalCount = activity.allHotels.size();
			activity.displayHotels = activity.allHotels;
		}
		activity.adapter.notifyDataSetChanged();
	}
}
