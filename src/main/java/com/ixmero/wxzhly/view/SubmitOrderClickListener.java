/*
 * Reads the guest name and phone into the activity and requires both to be non-empty. It then
 * submits the booking, with OrderSubmitCallback handling the result.
 */
package com.ixmero.wxzhly.view;

import android.view.View;
import android.widget.Toast;

final class SubmitOrderClickListener implements View.OnClickListener {
    private final HotelOrderActivity activity;

    SubmitOrderClickListener(HotelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.guestName = activity.guestNameInput.getText()
                .toString();
        // The phone text is kept in the remark field and sent as the seventh parameter.
        activity.remark = activity.phoneInput.getText().toString();

        // Only an exactly empty string is rejected; whitespace-only input passes.
        if (activity.guestName.equals("") || activity.remark.equals("")) {
            Toast.makeText(activity, "请输入住客姓名和手机号码！", Toast.LENGTH_LONG)
                    .show();
        } else {
            // 提交订单
            Object[] params = { activity.startDate, activity.endDate,
                    activity.orderHotelName, activity.roomName,
                    activity.roomCountText.getText(), activity.guestName, activity.remark,
                    activity.lateCheckInText.getText() };
            // Parameters go in a fixed order: start date, end date, hotel name, room name, room
            // count text, guest name, phone, latest check-in text.
            activity.repository
                    .bookHotel(new OrderSubmitCallback(activity),
                            params);
        }
    }
}
