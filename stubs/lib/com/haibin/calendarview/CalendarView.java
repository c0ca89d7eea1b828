// Stand-in for haibin CalendarView: a month grid picking a day range (tap start and end, swipe sideways to change month).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Unlike haibin CalendarView, a FrameLayout holding paged month and week views with a week bar and
 * a year chooser, this stub is a single View that draws bare day numbers on a fixed seven-by-six
 * grid whose first column is Sunday; picked days are drawn in blue and out-of-range days in light
 * grey, and a month swipe switches at once without paging animation.
 */
public class CalendarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final java.util.Calendar shown = java.util.Calendar.getInstance();
    private int min = 0, max = 99991231, start, end;
    private float downX;
    private OnMonthChangeListener monthListener;
    private OnCalendarRangeSelectListener rangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shown.set(java.util.Calendar.DATE, 1);
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        min = minYear * 10000 + minMonth * 100 + minDay;
        max = maxYear * 10000 + maxMonth * 100 + maxDay;
        shown.set(minYear, minMonth - 1, 1);
        invalidate();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) { monthListener = listener; }
    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) { rangeListener = listener; }

    /** Opens the year at its first month in range (stands in for the year/month chooser). */
    public void a(int year) {
        show(year, year == min / 10000 ? min / 100 % 100 : 1);
    }

    /** Picks a day as a tap does: the first pick starts the range, a later day ends it (test hook too). */
    public void selectDay(int year, int month, int day) {
        Calendar c = new Calendar(year, month, day);
        if (c.key() < min || c.key() > max) {
            if (rangeListener != null) rangeListener.a(c);
            return;
        }
        boolean isEnd = start != 0 && end == 0 && c.key() >= start;
        end = isEnd ? c.key() : 0;
        if (!isEnd) start = c.key();
        invalidate();
        if (rangeListener != null) rangeListener.b(c, isEnd);
    }

    private void show(int year, int month) {
        if (year * 100 + month < min / 100 || year * 100 + month > max / 100) return;
        shown.set(year, month - 1, 1);
        invalidate();
        if (monthListener != null) monthListener.onMonthChange(year, month);
    }

    private int key(int day) {
        return shown.get(java.util.Calendar.YEAR) * 10000 + (shown.get(java.util.Calendar.MONTH) + 1) * 100 + day;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) downX = e.getX();
        if (e.getAction() != MotionEvent.ACTION_UP) return true;
        float dx = e.getX() - downX;
        if (Math.abs(dx) > getWidth() / 4f) {
            java.util.Calendar c = (java.util.Calendar) shown.clone();
            c.add(java.util.Calendar.MONTH, dx < 0 ? 1 : -1);
            show(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1);
        } else {
            int day = (int) (e.getY() * 6 / getHeight()) * 7 + (int) (e.getX() * 7 / getWidth())
                    - shown.get(java.util.Calendar.DAY_OF_WEEK) + 2;
            if (day >= 1 && day <= shown.getActualMaximum(java.util.Calendar.DATE)) {
                selectDay(key(day) / 10000, key(day) / 100 % 100, day);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 7f, h = getHeight() / 6f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.min(w, h) / 2.5f);
        for (int d = 1, first = shown.get(java.util.Calendar.DAY_OF_WEEK) - 1; d <= shown.getActualMaximum(java.util.Calendar.DATE); d++) {
            int key = key(d), cell = first + d - 1;
            boolean picked = key == start || key == end || (end != 0 && key > start && key < end);
            paint.setColor(picked ? Color.BLUE : key < min || key > max ? Color.LTGRAY : Color.DKGRAY);
            canvas.drawText(String.valueOf(d), (cell % 7 + 0.5f) * w, (cell / 7 + 0.6f) * h, paint);
        }
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarRangeSelectListener {
        void a(Calendar outOfRange);
        void a(Calendar calendar, boolean isOutOfMinRange); // range length limits: none here, never called
        void b(Calendar calendar, boolean isEnd);
    }
}
