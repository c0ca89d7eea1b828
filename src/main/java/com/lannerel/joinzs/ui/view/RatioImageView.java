/*
 * The parent measures the width as usual, and then the measured height is replaced using the
 * drawable's intrinsic size; FIT_XY stretches the image to fill the resulting box.
 */
package com.lannerel.joinzs.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按图片宽高比决定高度的 ImageView：宽度由布局决定，高度 = 宽度 × 图片高 / 图片宽
 */
public class RatioImageView extends ImageView {

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = getDrawable();
        // With no drawable, or with a zero intrinsic size, the normal measurement stands, which
        // also avoids dividing by zero. Example: width 1080 and an 800×600 image give 1080 × 600 /
        // 800 = 810.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        }
    }
}
