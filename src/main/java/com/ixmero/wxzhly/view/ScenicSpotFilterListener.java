/*
 * Applies the category chosen in the filter dialog to the scenic spot list. The "查看全部" entry
 * restores allSpots. Any other entry rebuilds filteredSpots, by exact grade match when its
 * position is below categoryIndex and by tag substring otherwise. It then sets totalCount and
 * displaySpots, so item clicks and paging read the same list the adapter shows.
 */
package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

import com.app.entity.VenueDetailEntity;

final class ScenicSpotFilterListener implements DialogInterface.OnClickListener {
    ScenicSpotFilterListener(ScenicSpotActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // which is the tapped dialog position and indexes the same categories array the dialog was
        // built from.
        String category = activity.categories[which];

        if (category.equals("查看全部")) {
            activity.adapter.setItems(activity.allSpots);
            activity.totalCount = activity.allSpots.size();
            activity.displaySpots = activity.allSpots;
        } else {
            // entries before categoryIndex match the rating field, the rest match the tags
            if (which < activity.categoryIndex) {
                // Example: with categoryIndex 2, positions 0 and 1 compare against getGrade() and
                // positions 2 and up search getTag(). filteredSpots is reused, so it is cleared
                // before each rebuild.
                activity.filteredSpots.clear();
                for (int i = 0; i < activity.allSpots.size(); i++) {
                    if (category.equals(((VenueDetailEntity) activity.allSpots
                            .get(i)).getGrade())) {
                        activity.filteredSpots.add((VenueDetailEntity) activity.allSpots
                                .get(i));
                    }
                }

                activity.adapter.setItems(activity.filteredSpots);
                activity.totalCount = activity.filteredSpots.size();
            } else {
                activity.filteredSpots.clear();
                for (int i = 0; i < activity.allSpots.size(); i++) {
                    // A substring test also matches a tag that only contains the category text. A
                    // null tag throws NullPointerException.
                    if (((VenueDetailEntity) activity.allSpots
                            .get(i)).getTag().contains(category)) {
                        activity.filteredSpots.add((VenueDetailEntity) activity.allSpots
                                .get(i));
                    }
                }

                activity.adapter.setItems(activity.filteredSpots);
                activity.totalCount = activity.filteredSpots.size();
            }
            // displaySpots refers to the same list object given to the adapter, so click positions
            // line up with the rows.
            activity.displaySpots = activity.filteredSpots;
        }

        activity.adapter.notifyDataSetChanged();
    }

    final ScenicSpotActivity activity;
}
