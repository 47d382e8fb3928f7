package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

/**
 * which indexes orderTypes and also sets the price multiplier.
 */
final class OrderTypeClickListener implements DialogInterface.OnClickListener {
	final ScenicSpotOrderActivity activity;
	
	OrderTypeClickListener(final ScenicSpotOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		activity.orderType = which;
		activity.orderTypeView.setText(ScenicSpotOrderActivity.orderTypes[which]);
		activity.orderTypeLabel.setText(ScenicSpotOrderActivity.orderTypes[which]);
		// Total is unitPrice × (which + 1); for example, unitPrice 50 with which 2 gives ￥150.
		activity.totalPriceView.setText("￥" + activity.unitPrice * (which + 1));
		dialog.dismiss();
	}

}
