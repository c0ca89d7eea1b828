/*
 * A SimpleDateFormat whose output is rewritten relative to the current date. The parent formats
 * the date with a three-part "year date time" pattern. format then splits that text on spaces and
 * puts a period-of-day word before the time. It keeps the time alone for today, 昨天 or 前天 for one
 * or two days back and a weekday name within the same week. It keeps month and day within the year
 * and the full date otherwise. The result is finally passed through the instance's %s pattern.
 */
package com.lannerel.joinzs.utils;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 格式化时间：例如：
 * 早上 08:30 ；
 * 昨天 下午 13:20 ；
 * 周一 晚上 20:00 ；
 * 3月10日 早上 10:40 ；
 * 2014年3月10日 早上 10:40
 */
@SuppressLint("SimpleDateFormat")
public class DynamicTimeFormat extends SimpleDateFormat {
    private static Locale locale = Locale.CHINA;
    private static String[] weekNames = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static String[] periodNames = new String[]{"中午", "凌晨", "早上", "下午", "晚上"};

    private String pattern = "%s";

    public DynamicTimeFormat(String yearFormat, String dateFormat, String timeFormat) {
        // Joins the three formats with single spaces. format reads parts 0, 1 and 2 of the split,
        // so a space inside any part would shift those indices.
        super(String.format(locale, "%s %s %s", yearFormat, dateFormat, timeFormat), locale);
    }

    public DynamicTimeFormat() {
        // Passes "%s" as the wrapping pattern, which leaves the output unchanged.
        this("%s", "yyyy年", "M月d日", "HH:mm");
    }

    public DynamicTimeFormat(String pattern) {
        this();
        this.pattern = pattern;
    }

    public DynamicTimeFormat(String pattern, String yearFormat, String dateFormat, String timeFormat) {
        this(yearFormat, dateFormat, timeFormat);
        this.pattern = pattern;
    }

    @NonNull
    @Override
    public StringBuffer format(Date date, @NonNull StringBuffer toAppendTo, @NonNull FieldPosition pos) {
        StringBuffer result = super.format(date, toAppendTo, pos);
        // super.format has just set this.calendar to the date being formatted. Its fields are
        // compared with a fresh calendar for now.
        Calendar dest = this.calendar;
        Calendar cur = Calendar.getInstance();

        int hours = dest.get(Calendar.HOUR_OF_DAY);
        String[] times = result.toString().split(" ");
        // The period index is 中午 for hour 12, and hours / 6 + 1 otherwise. For example, 3 gives 1
        // (凌晨), 9 gives 2 (早上), 13 gives 3 (下午) and 20 gives 4 (晚上).
        String time = (hours == 12 ? periodNames[0] : periodNames[hours / 6 + 1]) + " " + times[2];
        String prefix = times[1] + " " + time;
        // The year and date parts are joined with no space, as in 2014年3月10日 早上 10:40.
        String oldPrefix = times[0] + prefix;

        // Clears the whole buffer, including anything toAppendTo held before the call.
        result.delete(0, result.length());
        boolean isCurYear = cur.get(Calendar.YEAR) == dest.get(Calendar.YEAR);
        if (isCurYear)
            if (cur.get(Calendar.MONTH) == dest.get(Calendar.MONTH))
                switch (cur.get(Calendar.DATE) - dest.get(Calendar.DATE)) {
                    case 0:
                        result.append(time);
                        break;
                    case 1:
                        result.append("昨天 ").append(time);
                        break;
                    case 2:
                        result.append("前天 ").append(time);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // For 3 to 6 days back in the same week of the month, the weekday name is
                        // used. A Sunday has no break and falls through to default, so it gets
                        // prefix.
                        if (dest.get(Calendar.WEEK_OF_MONTH) == cur.get(Calendar.WEEK_OF_MONTH)) {
                            if (dest.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                                result.append(weekNames[dest.get(Calendar.DAY_OF_WEEK) - 1]).append(' ').append(time);
                                break;
                            }
                        } else {
                            result.append(prefix);
                            break;
                        }
                    default:
                        result.append(prefix);
                        break;
                }
            else
                result.append(prefix);
        else
            result.append(oldPrefix);

        int len = result.length();
        // Appends the pattern-wrapped copy after the built text, then deletes the built part. Only
        // the wrapped result stays in the buffer.
        result.append(String.format(locale, pattern, result.toString()));
        result.delete(0, len);
        return result;
    }
}
