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
		// Keeps currentPage, the shared static navigator and the texts in step with the page.
		// position must be below exhibits.size().
		activity.currentPage = position;
		ActivitiesActivity.pageNavigator.setSelection(position);

		activity.loadImage(position);

		activity.nameView.setText(((DetailEntity) activity.exhibits.get(position))
				.getName());
		// Equal start and end dates show one date; otherwise the text is "start~end", e.g.
		// "05-01~05-03".
		if (((DetailEntity) activity.exhibits.get(position)).getEndDate().equals(
				((DetailEntity) activity.exhibits.get(position)).getStartDate()))
			activity.dateView.setText(((DetailEntity) activity.exhibits
					.get(position)).getEndDate());
		else
			activity.dateView.setText((new StringBuilder())
					.append(((DetailEntity) activity.exhibits.get(position)).getStartDate())
					.append("~")
					.append(((DetailEntity) activity.exhibits.get(position)).getEndDate())
					.toString());

		activity.addressView.setText(((DetailEntity) activity.exhibits
				.get(position)).getAddress());
	}
}
