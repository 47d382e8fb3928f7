/*
 * Closes a MapNavigationOverlay popup: it detaches the shared container from the map, clears
 * popupShown and nulls activity.container so the next tap opens a new one.
 */
package com.ixmero.wxzhly.view;

import android.view.View;

final class MapNavigationPopupClickListener implements android.view.View.OnClickListener {
	final MapNavigationOverlay overlay;

	MapNavigationPopupClickListener(MapNavigationOverlay mapnavigationoverlay) {
		super();
		overlay = mapnavigationoverlay;
	}

	@Override
	public final void onClick(View view) {
		overlay.activity.mapView.removeView(overlay.activity.container);
		overlay.popupShown = false;
		overlay.activity.container = null;
	}
}
