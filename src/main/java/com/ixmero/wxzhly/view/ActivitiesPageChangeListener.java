/*
 * Keeps an ActivitiesActivity in step with its ViewPager. When a page is selected it records the
 * index, moves the shared page navigator and the thumbnail highlight, and fills three text views
 * from the DetailEntity at that index in activity.exhibits. Scroll and scroll-state events are
 * ignored.
 */
package com.ixmero.wxzhly.view;

import android.support.v4.view.ViewPager;

import com.app.entity.DetailEntity;

final class ActivitiesPageChangeListener implements
		ViewPager.OnPageChangeListener {
	final ActivitiesActivity activity;

	ActivitiesPageChangeListener(ActivitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	@Override
	public final void onPageSelected(int position) {
		activity.currentPage = position;
		ActivitiesActivity.pageNavigator.setCurrentPage(position);

		activity.highlightThumbnail(position);

		activity.nameView.setText(((DetailEntity) activity.exhibits.get(position))
				.getImageUrl());
		// Shows one value when subtitle equals title, otherwise "title~subtitle", so title "A" and
		// subtitle "B" give "A~B". A null subtitle throws here.
		if (((DetailEntity) activity.exhibits.get(position)).getSubtitle().equals(
				((DetailEntity) activity.exhibits.get(position)).getTitle()))
			activity.dateView.setText(((DetailEntity) activity.exhibits
					.get(position)).getSubtitle());
		else
			activity.dateView.setText((new StringBuilder())
					.append(((DetailEntity) activity.exhibits.get(position)).getTitle())
					.append("~")
					.append(((DetailEntity) activity.exhibits.get(position)).getSubtitle())
					.toString());

		activity.addressView.setText(((DetailEntity) activity.exhibits
				.get(position)).getSummary());
	}
}
