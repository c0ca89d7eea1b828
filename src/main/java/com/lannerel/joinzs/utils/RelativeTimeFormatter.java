/*
 * Picks a SimpleDateFormat pattern by comparing the time's calendar fields with the current ones
 * in the default time zone, then formats with the China locale.
 */
package com.lannerel.joinzs.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 消息时间：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM-dd HH:mm"，更早 "yyyy-MM-dd HH:mm"
 */
public class RelativeTimeFormatter {
    private long timeMillis;

    public RelativeTimeFormatter(Context context, long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public String format() {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeMillis);
        String pattern = "yyyy-MM-dd HH:mm";
        if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            // Any other day of the current year, including a later one, gets the month-day
            // pattern.
            int days = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
            pattern = days == 0 ? "HH:mm" : "MM-dd HH:mm";
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // This check runs last so it overrides the pattern chosen above. It also compares the
        // year, so on the first day of a new year a time from the last day of the previous year
        // still reads as yesterday.
        if (yesterday.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR)) {
            pattern = "昨天 HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
    }
}
