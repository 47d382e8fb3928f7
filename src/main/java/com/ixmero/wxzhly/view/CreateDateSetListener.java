/*
 * Copies a picked date into the route creation screen's year, month and day fields, its date text
 * and startDate.
 */
package com.ixmero.wxzhly.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.app.settings.DateUtil;

final class CreateDateSetListener implements DatePickerDialog.OnDateSetListener {
	
	final RouteCreateActivity activity;

	CreateDateSetListener(RouteCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.year = year;
		activity.month = monthOfYear;
		activity.dayOfMonth = dayOfMonth;
		// monthOfYear is zero-based, so picking March gives 2 and shows 3; parts are not
		// zero-padded, so day 5 reads 5.
		activity.fromDateEdit.setText(new StringBuilder().append(activity.year).append("-")
		.append(activity.month + 1).append("-").append(activity.dayOfMonth).toString());
		activity.startDate = DateUtil.buildDate(year, activity.month + 1, activity.dayOfMonth);
	}
	
}
