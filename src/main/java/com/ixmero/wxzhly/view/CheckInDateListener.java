/*
 * Checks a check-in date chosen in a DatePickerDialog against a start date and hour fixed at
 * construction. An accepted date is written into the activity's start-date field as
 * year-month-day; a rejected one only raises a toast.
 */
package com.ixmero.wxzhly.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.ixmero.framework.util.ToastUtil;

/**
 * 住宿日期设置监听器
 * 
 */
final class CheckInDateListener implements DatePickerDialog.OnDateSetListener {
    private final HotelBookingActivity activity;
    private final int startYear;
    private final int startMonth;
    private final int startDay;
    /**
     * Hour of day captured at construction; it decides whether the start day itself can still be
     * chosen.
     */
    private final int currentHour;

    CheckInDateListener(HotelBookingActivity act, int aStartYear,
            int aStartMonth, int aStartDay, int hour) {
        activity = act;
        startYear = aStartYear;
        startMonth = aStartMonth;
        startDay = aStartDay;
        currentHour = hour;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
            int dayOfMonth) {
        // Year, then month, then day are compared, so any date before the start date is rejected
        // and the field is left unchanged.
        if (year < startYear) {
            ToastUtil.showLongToast("您选择的开始日期无效，请重新选择");
        } else if ((year == startYear) && (monthOfYear < startMonth)) {
            ToastUtil.showLongToast("您选择的开始日期无效，请重新选择");
        } else if ((year == startYear) && (monthOfYear == startMonth)
                && (dayOfMonth < startDay)) {
            ToastUtil.showLongToast("您选择的开始日期无效，请重新选择");
        } else if ((year == startYear) && (monthOfYear == startMonth)
                && (dayOfMonth == startDay) && (currentHour >= 18)) {
            // The start day itself is rejected once the captured hour is 18 or later: hour 18 on
            // the start day fails, hour 17 passes.
            ToastUtil.showLongToast("您选择的开始日期无效，请重新选择");
        } else {
            // DatePicker months are zero-based, so 1 is added, and no zero padding is applied:
            // month index 0 with day 5 is written as 1-5.
            activity.startDateInput.setText(new StringBuilder().append(year)
                    .append("-").append(monthOfYear + 1).append("-")
                    .append(dayOfMonth));
        }
    }
}
