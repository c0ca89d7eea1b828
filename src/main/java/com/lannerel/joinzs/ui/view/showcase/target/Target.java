/*
 * Gives the showcase a centre point, used to place the hole and the text, and a bounding
 * rectangle, used by rectangle shapes.
 */
package com.lannerel.joinzs.ui.view.showcase.target;

import android.graphics.Point;
import android.graphics.Rect;

/* ────────────────────────────────────────────────────────────────────────────
 *  Target —— 引导提示指向的目标（窗口坐标）
 * ──────────────────────────────────────────────────────────────────────────── */
public interface Target {
    Point getCenter();

    Rect getBounds();
}
