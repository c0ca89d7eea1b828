package com.lannerel.joinzs.ui.view.showcase.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lannerel.joinzs.ui.view.showcase.target.Target;

/* ────────────────────────────────────────────────────────────────────────────
 *  CircleShape —— 圆形
 * ──────────────────────────────────────────────────────────────────────────── */
public class CircleShape implements Shape {

    /* Drawing */
    private int radius = 200;
    private boolean autoResize = true;
    private int padding;
    /* Drawing */

    public CircleShape() {

    }

    /**
     * Draw circle
     *
     * @param radius radius of circle
     */
    public CircleShape(int radius) {
        this.radius = radius;
    }

    public CircleShape(Rect rect) {
        this(computeRadius(rect));
    }

    public CircleShape(Target target) {
        this(target.getBounds());
    }

    /**
     * Draw circle using Canvas onto coordinates with configured Paint
     *
     * @param canvas canvas passed to draw method
     * @param x      center x
     * @param y      center y
     */
    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y) {
        if (radius > 0) {
            canvas.drawCircle(x, y, radius + padding, paint);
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

    /**
     * 获取直径（不含 padding）
     */
    @Override
    public int getSize() {
        return radius * 2;
    }


    /**
     * Compute radius of circle around Target's bounds
     *
     * @param rect areas which circle will match
     * @return circle radius
     */
    public static int computeRadius(Rect rect) {
        int width = rect.width();
        int height = rect.height();

        return Math.max(width, height) / 2;
    }
}
