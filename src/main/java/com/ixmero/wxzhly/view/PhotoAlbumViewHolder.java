/*
 * Keeps a photo album cell's image view for reuse of recycled cells.
 */
package com.ixmero.wxzhly.view;

import android.widget.ImageView;

final class PhotoAlbumViewHolder {
	final PhotoAlbumAdapter adapter;
	ImageView image;

	PhotoAlbumViewHolder(PhotoAlbumAdapter adapter) {
		this.adapter = adapter;
	}
}
