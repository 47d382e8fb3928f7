/*
 * Endless pager over the static PhotoAlbumDetailActivity.pics array: the count is
 * Integer.MAX_VALUE and every position wraps onto a picture index.
 */
package com.ixmero.wxzhly.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public final class PhotoAlbumDetailPagerAdapter extends FragmentPagerAdapter {
	final PhotoAlbumDetailActivity activity;

	public PhotoAlbumDetailPagerAdapter(PhotoAlbumDetailActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	public final int getCount() {
		return Integer.MAX_VALUE;
	}

	public final Fragment getItem(int position) {
		// Example: 5 pictures and position 12 give index 2. pics must not be empty, or the modulo
		// by zero throws.
		return PhotoAlbumDetailFragment.newInstance(position % PhotoAlbumDetailActivity.pics.length);
	}
}
