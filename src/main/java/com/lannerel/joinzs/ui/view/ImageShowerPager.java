/*
 * An ImageView page for the image viewer. setData hands the URL to GlideLoader with its big-image
 * option. A ScaleGestureDetector, fed from onTouchEvent, zooms the whole view through scaleX and
 * scaleY rather than through the image matrix.
 */
package com.lannerel.joinzs.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.lannerel.joinzs.utils.glide.GlideLoader;

/**
 * 看图页的一页：全屏显示一张网络图片，双指缩放（1 到 3 倍）
 */
public class ImageShowerPager extends ImageView {

    private ScaleGestureDetector scaleDetector;

    public ImageShowerPager(Context context) {
        this(context, null);
    }

    public ImageShowerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The current scale is multiplied by the pinch factor and then clamped; for
                // example 2.5 × 1.4 = 3.5 becomes 3, and 1.2 × 0.7 = 0.84 becomes 1.
                float scale = Math.max(1f, Math.min(3f, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public void setData(String url) {
        GlideLoader.getInstance().loadImage(getContext(), url, this, GlideLoader.LoadOption.LOAD_BIG);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        // Returning true keeps this view as the target for the whole gesture, so the detector also
        // sees the later move and second-finger events.
        return true;
    }
}
