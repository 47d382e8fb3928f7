/*
 * Runs the activity's filterSpots when the keyboard's search action is pressed and reports the
 * event as handled. Any other action returns false, so the default handling still applies.
 */
package com.ixmero.wxzhly.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ScenicSpotSearchActionListener implements TextView.OnEditorActionListener {
    ScenicSpotSearchActionListener(ScenicSpotActivity activity) {
        this.activity = activity;
    }

    public final boolean onEditorAction(TextView v, int actionId,
            KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.filterSpots();
            return true;
        }

        return false;
    }

    final ScenicSpotActivity activity;
}
