/*
 * Finishes the order activity when the success dialog's confirm button is pressed, reaching it
 * through the activity held by OrderSubmitCallback.
 */
package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

final class OrderSuccessListener implements DialogInterface.OnClickListener {
    private final OrderSubmitCallback callback;

    OrderSuccessListener(OrderSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.activity.finish();
    }
}
