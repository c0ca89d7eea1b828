/*
 * Wraps a View as a Target and reports its position in window coordinates, which it reads from
 * getLocationInWindow.
 */
package com.lannerel.joinzs.ui.view.showcase.target;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/* ────────────────────────────────────────────────────────────────────────────
 *  ViewTarget —— 普通 View 目标
 * ──────────────────────────────────────────────────────────────────────────── */
public class ViewTarget implements Target {
    private final View view;
    public ViewTarget(View view) {
        this.view = view;
    }
    @Override
    public Point getCenter() {
        int[] lpos = new int[2];
        view.getLocationInWindow(lpos);
        // The centre uses the laid-out getWidth and getHeight, while getBounds uses the measured
        // sizes. The two can differ before layout, or when a parent lays the view out at a size
        // other than the one measured.
        int centerX = lpos[0] + (view.getWidth() / 2);
        int centerY = lpos[1] + (view.getHeight() / 2);
        return new Point(centerX, centerY);
    }
    @Override
    public Rect getBounds() {
        int[] lpos = new int[2];
        view.getLocationInWindow(lpos);
        // The top-left corner is the view's window location. The right and bottom edges add the
        // measured width and height.
        return new Rect(lpos[0], lpos[1], lpos[0]+view.getMeasuredWidth(), lpos[1]+view.getMeasuredHeight());
    }
    /* 获取目标 View --------------------------------------------------------- */
    public View getView() { return view; }
}
