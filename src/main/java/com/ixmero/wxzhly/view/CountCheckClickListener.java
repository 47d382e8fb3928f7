package com.ixmero.wxzhly.view;

import android.app.Dialog;
import android.view.View;

import com.app.entity.VenueDetailEntity;

/**
 * 验证数量点击事件监听
 */
final class CountCheckClickListener implements View.OnClickListener {
	
	final RouteCreateActivity activity;
	private final Dialog dialog;

	CountCheckClickListener(RouteCreateActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	/**
	 * Sums the per-type counts, which are stored as strings in getCount(). A total above 10
	 * marks the types invalid: counts 6 and 5 give 11.
	 */
	@Override
	public void onClick(View v) {
		int sum=0;
		for(int i=0;i<activity.scenicSpotTypes.size();i++){
			sum+=Integer.valueOf(((VenueDetailEntity) activity.scenicSpotTypes.get(i)).getCount());
		}
		activity.refreshScenicTypeViews();
		if(sum>10){
			activity.scenicTypesValid = false;
		}else{
			activity.scenicTypesValid = true;
		}
		if (dialog != null) {
			dialog.cancel();
			activity.refreshScenicTypeViews();
		}
	}
}
