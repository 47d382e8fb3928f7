/*
 * Handles the booking result requested by SubmitOrderClickListener. A successful result shows a
 * confirmation dialog whose button, through OrderSuccessListener, finishes the order activity; any
 * other outcome shows a failure toast.
 */
package com.ixmero.wxzhly.view;

import android.app.AlertDialog;

import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.util.ToastUtil;

/**
 * 订单提交回调类
 * 
 * 
 */
final class OrderSubmitCallback extends BaseTaskCallback {

    /**
     * Package-visible so OrderSuccessListener can finish the activity.
     */
    final HotelOrderActivity activity;

    OrderSubmitCallback(HotelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(FrameworkException ex) {
        ex.printStackTrace();
        ToastUtil.showLongToast("订单提交失败，请检查网络");
    }

    @Override
    public void onSuccess(Object result) {
        String orderListId = (String) result;
        // The result counts as an order id unless it is null or equals "-1" after trimming, e.g. "
        // -1 " fails while an empty string passes.
        if (orderListId != null && !orderListId.trim().equals("-1")) {
            new AlertDialog.Builder(activity)
                    .setMessage("订单提交成功")
                    .setPositiveButton("确定", new OrderSuccessListener(this))
                    .show();
        } else {
            ToastUtil.showLongToast("订单提交失败");
        }
    }
}
