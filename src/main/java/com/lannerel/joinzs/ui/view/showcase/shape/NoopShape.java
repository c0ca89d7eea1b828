/*
 * Implements Shape as an inert placeholder. draw paints nothing and padding is ignored. getRadius
 * and getSize both report 0, so any caller that sizes or positions content around this shape sees
 * zero extent.
 */
package com.lannerel.joinzs.ui.view.showcase.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lannerel.joinzs.ui.view.showcase.target.Target;

/* ────────────────────────────────────────────────────────────────────────────
 *  NoopShape —— 不绘制任何内容的形状
 * ──────────────────────────────────────────────────────────────────────────── */
public class NoopShape implements Shape {
    @Override
    public void updateFromTarget(Target target) {
        // do nothing
    }

    @Override
    public int getRadius() {
        return 0;
    }

    @Override
    public void setPadding(int padding) {
        // do nothing
    }

    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public void draw(Canvas canvas, Paint eraserPaint, int x, int y) {
        // do nothing
    }
}
