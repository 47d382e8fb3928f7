package com.ixmero.wxzhly.widget;

/**
 * Told which day (0 = the first) was picked in a DayPickerDialog.
 */
public interface DayPickListener
{
	void onDayPicked(int pos);
}
