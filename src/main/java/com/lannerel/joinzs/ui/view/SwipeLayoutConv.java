/*
 * A FrameLayout used for conversation rows. It keeps a swipe flag that starts true until
 * setSwipeEnabled changes it; layout and touch handling are FrameLayout's own.
 */
package com.lannerel.joinzs.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 会话列表行的外层布局。侧滑在这里总是关闭的，所以只记下开关。
 */
public class SwipeLayoutConv extends FrameLayout {

    private boolean swipeEnabled = true;

    public SwipeLayoutConv(Context context) {
        super(context);
    }

    public SwipeLayoutConv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }
}
