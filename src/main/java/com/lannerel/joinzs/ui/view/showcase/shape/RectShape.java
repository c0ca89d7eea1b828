/*
 * Implements Shape as an axis-aligned rectangle centred on the draw point. Its size comes from a
 * target's bounds, either in the constructor or through updateFromTarget. Both paths set height
 * and width and then call updateBounds, which rebuilds a bounds Rect centred on the origin. draw
 * shifts that Rect by the given point and grows it by padding on every side. In full-width mode
 * the width is Integer.MAX_VALUE, so the rectangle spans any canvas horizontally.
 */
package com.lannerel.joinzs.ui.view.showcase.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lannerel.joinzs.ui.view.showcase.target.Target;

/* ────────────────────────────────────────────────────────────────────────────
 *  RectShape —— 矩形
 * ──────────────────────────────────────────────────────────────────────────── */
public class RectShape implements Shape {

    /* Drawing */
    private Rect bounds;
    private boolean autoUpdate = true;
    private boolean fullWidth = false;
    private int width = 0;
    private int height = 0;
    private int padding;
    /* Drawing */


    public RectShape(Rect rect, boolean fullWidth) {
        this.fullWidth = fullWidth;
        this.height = rect.height();
        if (fullWidth) {
            // Half of Integer.MAX_VALUE is 1073741823, so updateBounds still produces left and
            // right values within int range.
            this.width = Integer.MAX_VALUE;
        } else {
            this.width = rect.width();
        }
        updateBounds();
    }

    private void updateBounds() {
        // Integer division drops odd pixels. For example, a 101×51 target gives bounds (-50, -25,
        // 50, 25), which is 100×50.
        bounds = new Rect(-width / 2, -height / 2, width / 2, height / 2);
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y) {
        // If the target had zero width or height, the bounds are empty and nothing is drawn.
        if (!bounds.isEmpty()) {
            canvas.drawRect(
                    bounds.left + x - padding,
                    bounds.top + y - padding,
                    bounds.right + x + padding,
                    bounds.bottom + y + padding,
                    paint);
        }
    }

    @Override
    public void updateFromTarget(Target target) {
        // When autoUpdate is false, the size fixed in the constructor is kept.
        if (autoUpdate) {
            Rect rect = target.getBounds();
            height = rect.height();
            if (fullWidth) {
                width = Integer.MAX_VALUE;
            } else {
                width = rect.width();
            }
            updateBounds();
        }
    }

    @Override
    public int getRadius() {
        // Only the height sets the radius: half of it plus padding. The width is ignored, so a
        // wide 400×100 target with padding 8 gives 58.
        return height / 2 + padding;
    }

    @Override
    public void setPadding(int padding) {
        this.padding = padding;
    }

    @Override
    public int getSize() {
        // Reports the height without padding, in contrast to getRadius.
        return height;
    }
}
