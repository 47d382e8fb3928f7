/*
 * On click, opens PhotoAlbumActivity with the overview's picture file names, title and the fixed
 * type "overview"; the receiving activity must read the same keys "pics", "title" and "type".
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class OverviewDetailClickListener implements android.view.View.OnClickListener {
	final OverviewDetailActivity activity;

	OverviewDetailClickListener(OverviewDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(activity, PhotoAlbumActivity.class);
		Bundle bundle = new Bundle();
		bundle.putStringArray("pics", activity.pics);
		bundle.putString("title", activity.title);
		bundle.putString("type", "overview");
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
