/*
 * Validates a date picked for a scenic spot order against the reference year, month, day and hour
 * given at construction. Earlier dates are rejected with a toast, and so is the reference day
 * itself once the hour is 18 or later. Any other date is written into both date views.
 */
package com.ixmero.wxzhly.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.ixmero.framework.util.ToastUtil;

final class DatePickListener implements DatePickerDialog.OnDateSetListener {
	final ScenicSpotOrderActivity activity;
	private final int year;
	private final int month;
	private final int day;
	private final int hour;
	
	DatePickListener(final ScenicSpotOrderActivity activity, final int year, final int month, final int day, final int hour) {
		this.activity = activity;
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
	}
	
	@Override
	public final void onDateSet(final DatePicker view, final int year, final int month, final int day) {
		if (year < this.year) {
			ToastUtil.showLongToast("您选择的游玩日期无效，请重新选择");
		} else if (year == this.year && month < this.month) {
			ToastUtil.showLongToast("您选择的游玩日期无效，请重新选择");
		} else if (year == this.year && month == this.month && day < this.day) {
			ToastUtil.showLongToast("您选择的游玩日期无效，请重新选择");
		} else if (year == this.year && month == this.month && day == this.day && this.hour >= 18) {
			ToastUtil.showLongToast("您选择的游玩日期无效，请重新选择");
		} else {
			// The picker's month is zero-based, so it is shown plus one; for example, month 0
			// appears as 1.
			activity.playDateView.setText(year + "-" + (month + 1) + "-" + day);
			activity.playDateDetailView.setText(year + "-" + (month + 1) + "-" + day);
		}
	}
}
