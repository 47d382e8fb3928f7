/*
 * Sets the activity's loading flag to false when a touch starts. It returns false, so the touch
 * still reaches the view's own handling, such as scrolling.
 */
package com.ixmero.wxzhly.view;

import android.view.MotionEvent;
import android.view.View;

final class ScenicSpotTouchListener implements View.OnTouchListener {
    ScenicSpotTouchListener(ScenicSpotActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.loading = false;
        }
        return false;
    }

    final ScenicSpotActivity activity;
}
