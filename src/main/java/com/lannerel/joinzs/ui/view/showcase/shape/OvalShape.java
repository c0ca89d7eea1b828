package com.lannerel.joinzs.ui.view.showcase.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lannerel.joinzs.ui.view.showcase.target.Target;

/* ────────────────────────────────────────────────────────────────────────────
 *  OvalShape —— 椭圆形
 * ──────────────────────────────────────────────────────────────────────────── */
public class OvalShape implements Shape {

    /* Drawing */
    private int radius = 200;
    private boolean autoResize = true;
    private int padding;
    /* Drawing */

    public OvalShape() {

    }

    /**
     * Draw ellipse
     *
     * @param radius radius
     */
    public OvalShape(int radius) {
        this.radius = radius;
    }

    public OvalShape(Rect rect) {
        this(computeRadius(rect));
    }

    public OvalShape(Target target) {
        this(target.getBounds());
    }

    /**
     * Compute radius from width and height
     *
     * @param rect areas
     * @return radius
     */
    public static int computeRadius(Rect rect) {
        int width = rect.width();
        int height = rect.height();
        return Math.max(width, height) / 2;
    }

    /**
     * Draw ellipse using Canvas onto coordinates with configured Paint
     *
     * @param canvas canvas passed to draw method
     * @param x      center x
     * @param y      center y
     */
    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y) {
        if (radius > 0) {
            float r = radius + padding;
            RectF rect = new RectF(x - r, y - r / 2, x + r, y + r / 2);
            canvas.drawOval(rect, paint);
        }
    }

    @Override
    public void updateFromTarget(Target target) {
        if (autoResize) {
            radius = computeRadius(target.getBounds());
        }
    }

    @Override
    public int getRadius() {
        return radius + padding;
    }

    @Override
    public void setPadding(int padding) {
        this.padding = padding;
    }

    @Override
    public int getSize() {
        return radius;
    }
}
