// Stand-in for haibin CalendarView's Calendar: a picked day (a() year, b() month 1-12, c() day).
package com.haibin.calendarview;

public class Calendar {
    private final int year, month, day;

    public Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int a() { return year; }
    public int b() { return month; }
    public int c() { return day; }

    int key() {
        return year * 10000 + month * 100 + day;
    }
}
