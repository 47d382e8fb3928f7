/*
 * Checks a check-out date chosen in a DatePickerDialog against a start date fixed at construction.
 * An accepted date is written to the activity's end-date field as year-month-day; a rejected one
 * only raises a toast.
 */
package com.ixmero.wxzhly.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.ixmero.framework.util.ToastUtil;

final class CheckOutDateListener implements DatePickerDialog.OnDateSetListener {
    private final HotelBookingActivity activity;

    private final int startYear;
    private final int startMonth;
    private final int startDay;

    CheckOutDateListener(HotelBookingActivity act, int aStartYear,
            int aStartMonth, int aStartDay) {
        activity = act;
        startYear = aStartYear;
        startMonth = aStartMonth;
        startDay = aStartDay;
        
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
            int dayOfMonth) {
        // Year, then month, then day are compared; unlike the check-in listener, there is no hour
        // check.
        if (year < startYear) {
            ToastUtil.showLongToast("您选择的开始日期无效，请重新选择");
        } else if ((year == startYear) && (monthOfYear < startMonth)) {
            ToastUtil.showLongToast("您选择的开始日期无效，请重新选择");
        } else if ((year == startYear) && (monthOfYear == startMonth)
                && (dayOfMonth < startDay+1)) {
            // Within the start month, the day must be at least startDay+1, so the start day itself
            // is rejected. Any day in a later month passes, e.g. day 1 of the next month after a
            // start day of 31.
            ToastUtil.showLongToast("您选择的开始日期无效，请重新选择");
        } else {
            // Months are zero-based in DatePicker, so 1 is added before writing.
            activity.endDateInput.setText(new StringBuilder().append(year)
                    .append("-").append(monthOfYear + 1).append("-")
                    .append(dayOfMonth));
        }
    }
}
