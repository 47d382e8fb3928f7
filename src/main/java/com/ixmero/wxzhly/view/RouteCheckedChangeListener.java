/*
 * Switches the route screen between two tabs by running a child activity under
 * LocalActivityManager and embedding its decor view in bodyView. The first tab opens
 * RouteCreateActivity when no journey exists, otherwise RouteEditActivity with the journey, and
 * viewMode picks the buttons and label. The second tab opens RouteRecommendActivity with every
 * action button hidden.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RadioGroup;

/**
 * 头部TAB标签切换监听器
 */
final class RouteCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final RouteActivity activity;

	RouteCheckedChangeListener(RouteActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		Intent intent = null;
		// FILL_PARENT on both axes makes the embedded screen fill bodyView.
		LayoutParams params = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		switch (checkedId) {
			case R.id.journey_cj:
				// 记录当前选中的TAB
				activity.selectedTab = R.id.journey_cj;
				// Old content is removed first, so bodyView holds only the new tab's view.
				activity.bodyView.removeAllViews();

				if (!activity.created) {
					// 没有创建过行程
					activity.confirmButton.setVisibility(View.GONE);
					activity.editButton.setVisibility(View.GONE);
					activity.deleteButton.setVisibility(View.GONE);

					activity.tabButton.setText("创建行程");
					intent = new Intent(activity, RouteCreateActivity.class);
					activity.currentView = activity.getLocalActivityManager()
							.startActivity("journey_cj", intent)
							.getDecorView();
				} else {
					// viewMode true shows only the edit button; false shows confirm and delete for
					// editing.
					if (activity.viewMode) {
						activity.tabButton.setText("查看行程");
						activity.editButton.setVisibility(View.VISIBLE);
						activity.confirmButton.setVisibility(View.GONE);
						activity.deleteButton.setVisibility(View.GONE);
					} else {
						activity.editButton.setVisibility(View.GONE);
						activity.confirmButton.setVisibility(View.VISIBLE);
						activity.deleteButton.setVisibility(View.VISIBLE);
						activity.tabButton.setText("编辑行程");
					}

					intent = new Intent(activity, RouteEditActivity.class);
					Bundle bundle = new Bundle();
					// The journey travels as a Serializable extra under "entity".
					bundle.putSerializable("entity", activity.journey);
					intent.putExtras(bundle);

					activity.currentView = activity.getLocalActivityManager()
							.startActivity("journey_ck", intent)
							.getDecorView();
				}
				activity.currentView.setLayoutParams(params);
				activity.bodyView.addView(activity.currentView);
				break;

			case R.id.journey_tj:
				// 记录当前选中的TAB
				activity.selectedTab = R.id.journey_tj;
				// Cleared before adding, like the first tab, so one child view remains.
				activity.bodyView.removeAllViews();
				activity.editButton.setVisibility(View.GONE);
				activity.confirmButton.setVisibility(View.GONE);
				activity.deleteButton.setVisibility(View.GONE);
				intent = new Intent(activity, RouteRecommendActivity.class);
				activity.currentView = activity.getLocalActivityManager()
						.startActivity("journey_tj", intent)
						.getDecorView();
				activity.currentView.setLayoutParams(params);
				activity.bodyView.addView(activity.currentView);
				break;
		}
	}
}
