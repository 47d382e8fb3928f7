/*
 * Supplies a view pager with one PictureFragment for each entry of the static
 * ActivitiesActivity.imageUrls list, so the page count follows that list's size.
 */
package com.ixmero.wxzhly.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public final class ActivitiesPagerAdapter extends FragmentPagerAdapter {
	final ActivitiesActivity activity;

	public ActivitiesPagerAdapter(ActivitiesActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	public final int getCount() {
		return ActivitiesActivity.imageUrls.size();
	}

	public final Fragment getItem(int position) {
		// Because getCount equals the list size, the modulo leaves position unchanged, e.g. 4 URLs
		// and position 3 give index 3.
		return PictureFragment.newInstance(position % ActivitiesActivity.imageUrls.size());
	}
}
