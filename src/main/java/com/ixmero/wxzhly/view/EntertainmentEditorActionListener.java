/*
 * Runs the activity's filterList when the keyboard's search action is pressed, and reports the
 * event as handled only in that case.
 */
package com.ixmero.wxzhly.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class EntertainmentEditorActionListener implements TextView.OnEditorActionListener {
    final EntertainmentActivity activity;

    EntertainmentEditorActionListener(EntertainmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        boolean b = false;
        // Returning false for any other action, such as Done or Next, leaves it to the default
        // editor handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            b = true;
            activity.filterList();
        }
        return b;
    }
}
