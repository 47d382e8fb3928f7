/*
 * Runs activity.filterByKeyword when the keyboard's search action is pressed and reports the
 * action as handled. Any other editor action returns false, so default handling still applies.
 */
package com.ixmero.wxzhly.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class HotelSearchEditorListener implements TextView.OnEditorActionListener {
	final HotelActivity activity;

	HotelSearchEditorListener(HotelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.filterByKeyword();
			return true;
		} else {
			return false;
		}
	}
}
