/*
 * Clips every draw to a rounded rectangle the size of the view before ImageView paints, so the
 * image corners are cut; the background is drawn before onDraw and is not clipped.
 */
package com.lannerel.joinzs.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片（企业 logo），圆角 4dp
 */
public class RoundedImageView extends ImageView {

    private final Path path = new Path();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is 4dp converted to pixels, so at density 3 it is 12px. The path is rebuilt
        // on every draw so that it follows size changes.
        float radius = 4 * getResources().getDisplayMetrics().density;
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
