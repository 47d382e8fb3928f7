package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

final class OrderSuccessListener implements DialogInterface.OnClickListener {
    private final OrderSubmitCallback organizer;

    OrderSuccessListener(OrderSubmitCallback org) {
        organizer = org;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        organizer.activity.finish();
    }
}
