/*
 * Starts a room query when the search button is pressed. If either date field is empty, it returns
 * silently with no feedback. Otherwise it shows a progress dialog and asks the room repository for
 * rooms, with BookingQueryCallback handling the result.
 */
package com.ixmero.wxzhly.view;

import android.app.ProgressDialog;
import android.view.View;

/**
 * 检索按钮点击监听器
 * 
 */
final class SearchClickListener implements View.OnClickListener {

    private final HotelBookingActivity activity;

    SearchClickListener(HotelBookingActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        if (activity.endDateInput.getText().toString().equals("")
                || activity.startDateInput.getText().toString().equals("")) {
            return;
        }
        // Stored on the activity so BookingQueryCallback can dismiss it on success or error.
        activity.progressDialog = ProgressDialog.show(activity, "提示",
                "正在加载，请稍候！");
        // The order is hotel id, start date, end date; the dates are passed as the CharSequence
        // from getText, not as strings.
        Object[] params = { String.valueOf(activity.hotelId),
                activity.startDateInput.getText(),
                activity.endDateInput.getText() };
        activity.roomRepository.queryRooms(new BookingQueryCallback(activity),
                params);
    }
}
