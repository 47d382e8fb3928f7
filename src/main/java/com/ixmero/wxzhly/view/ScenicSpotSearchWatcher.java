/*
 * Filters the scenic spot list again after every change to the search text.
 */
package com.ixmero.wxzhly.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class ScenicSpotSearchWatcher implements TextWatcher {
    ScenicSpotSearchWatcher(ScenicSpotActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable s) {
        // Empty or whitespace-only text makes allSpots both the displayed list and the adapter
        // list, so clearing the box shows every spot; any other text calls filterSpots.
        if (TextUtils.isEmpty(s.toString().trim())) {
            activity.displaySpots = activity.allSpots;
            activity.adapter.setItems(activity.allSpots);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.filterSpots();
        }
    }

    /**
     * TextWatcher requires these two callbacks, but filtering needs only the final text.
     */
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }

    final ScenicSpotActivity activity;
}
