/*
 * Close action for a MapShowOverlay popup: it detaches activity.container from the map, resets
 * popupShown and nulls the container so a later tap can open a new popup.
 */
package com.ixmero.wxzhly.view;

import android.view.View;

final class MapShowPopupCloseListener implements android.view.View.OnClickListener {
	final MapShowOverlay overlay;

	MapShowPopupCloseListener(MapShowOverlay mapshowoverlay) {
		super();
		overlay = mapshowoverlay;
	}

	@Override
	public final void onClick(View view) {
		overlay.activity.mapView.removeView(overlay.activity.container);
		overlay.popupShown = false;
		overlay.activity.container = null;
	}
}
