// Stand-in for wangnan GestureLockView: a 3x3 pattern lock; the password is the touched point indices 0-8 in order.
package com.wangnan.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.wangnan.library.b.a;
import com.wangnan.library.c.b;
import java.util.ArrayList;
import java.util.List;

public class GestureLockView extends View {
    private static final int[] COLORS = {0, 0xFFCCCCCC, 0xFF2998FF, 0xFFFF6666};
    private final a[] points = new a[9];
    private final List<a> route = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private b painter;
    private com.wangnan.library.a.a listener;
    private float x, y;
    private final Runnable clear = this::c;

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 9; i++) points[i] = new a();
    }

    public void setPainter(b painter) { this.painter = painter; }
    public void setGestureLockListener(com.wangnan.library.a.a listener) { this.listener = listener; }

    /** Clears the drawn pattern. */
    public void c() {
        removeCallbacks(clear);
        for (a p : points) p.d = 1;
        route.clear();
        invalidate();
    }

    /** Shows the pattern in the error state, cleared after delay ms. */
    public void a(long delay) {
        for (a p : route) p.d = 3;
        invalidate();
        postDelayed(clear, delay);
    }

    /** Draws a pattern as a finger would (test hook). */
    public void feed(int... indices) {
        // Not in the library: plays the indices as one gesture (start, each new point, then
        // finish), skips indices already pressed, and throws on an index above 8.
        c();
        if (listener != null) listener.a();
        for (int i : indices) if (points[i].d == 1) add(points[i]);
        finish();
    }

    private void add(a p) {
        p.d = 2;
        route.add(p);
        if (listener != null) listener.a(password());
    }

    private void finish() {
        if (!route.isEmpty()) {
            x = route.get(route.size() - 1).a;
            y = route.get(route.size() - 1).b;
        }
        invalidate();
        if (listener != null && !route.isEmpty()) listener.b(password());
    }

    private String password() {
        StringBuilder s = new StringBuilder();
        for (a p : route) for (int i = 0; i < 9; i++) if (points[i] == p) s.append(i);
        return s.toString();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float cell = Math.min(w, h) / 3f;
        for (int i = 0; i < 9; i++) {
            points[i].a = (w - 3 * cell) / 2 + (i % 3 + 0.5f) * cell;
            points[i].b = (h - 3 * cell) / 2 + (i / 3 + 0.5f) * cell;
            points[i].c = cell / 4;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            c();
            if (listener != null) listener.a();
        }
        x = e.getX();
        y = e.getY();
        for (a p : points) {
            if (p.d == 1 && Math.hypot(x - p.a, y - p.b) <= p.c) add(p);
        }
        if (action == MotionEvent.ACTION_UP) finish();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (painter == null) return;
        painter.a(route, x, y, (int) (points[0].c / 8) + 1, canvas);
        for (a p : points) {
            paint.setColor(COLORS[p.d]);
            if (p.d == 1) painter.a(p, canvas, paint);
            else if (p.d == 2) painter.b(p, canvas, paint);
            else painter.c(p, canvas, paint);
        }
    }
}
