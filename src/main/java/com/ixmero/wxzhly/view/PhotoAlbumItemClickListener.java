/*
 * On a picture click opens PhotoAlbumDetailActivity with the album type, file names, title and the
 * clicked position as the starting index.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class PhotoAlbumItemClickListener implements AdapterView.OnItemClickListener {
	final PhotoAlbumActivity activity;

	PhotoAlbumItemClickListener(PhotoAlbumActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(activity, PhotoAlbumDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("type", activity.type);
		bundle.putStringArray("pics", activity.pics);
		// The key is spelled "currect_index"; the detail activity must read exactly this key.
		bundle.putInt("currect_index", position);
		bundle.putString("title", activity.title);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
