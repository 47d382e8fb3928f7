package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

/**
 * which indexes ticketCounts and also sets the price multiplier.
 */
final class TicketCountSelectListener implements DialogInterface.OnClickListener {
	final ScenicSpotOrderActivity activity;
	
	TicketCountSelectListener(final ScenicSpotOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		activity.selectedTicketIndex = which;
		activity.ticketCountView.setText(ScenicSpotOrderActivity.ticketCounts[which]);
		activity.ticketCountDetailView.setText(ScenicSpotOrderActivity.ticketCounts[which]);
		// Total is priceValue × (which + 1); for example, priceValue 50 with which 2 gives ￥150.
		activity.totalPriceView.setText("￥" + activity.priceValue * (which + 1));
		dialog.dismiss();
	}

}
