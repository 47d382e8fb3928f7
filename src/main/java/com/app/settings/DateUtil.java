/*
 * Turns a year, month and day into a Date at local midnight and converts dates to and from
 * dash-separated text; buildDate only forwards to toDate.
 */
package com.app.settings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtil {

    /** Midnight (local time) of the given day; month runs 1..12. */
    public static Date toDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time of day, so every field not set below stays at its minimum
        // and the result is 00:00:00.000.
        calendar.clear();
        // Calendar months count from 0, so month 3 becomes index 2, which is March.
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    public static Date buildDate(int year, int month, int day) {
        return toDate(year, month, day);
    }

    /** yyyy-MM-dd */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /** Reads yyyy-M-d, with or without zero padding. */
    public static Date parseDate(String text) {
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing.
            return new SimpleDateFormat("yyyy-M-d").parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date: " + text, e);
        }
    }
}
