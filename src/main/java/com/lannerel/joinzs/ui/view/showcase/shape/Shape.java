package com.lannerel.joinzs.ui.view.showcase.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lannerel.joinzs.ui.view.showcase.target.Target;

/* ────────────────────────────────────────────────────────────────────────────
 *  Shape —— 不同形状的统一接口
 * ──────────────────────────────────────────────────────────────────────────── */
public interface Shape {

    /** 根据目标重新计算自身尺寸 */
    void updateFromTarget(Target target);

    /** 以 (x,y) 为中心绘制形状 */
    void draw(Canvas canvas, Paint eraserPaint, int x, int y);

    /** 含 padding 的有效半径 */
    int getRadius();

    /** 设置内边距 */
    void setPadding(int padding);

    /** 形状的尺寸，单位 px */
    int getSize();
}
