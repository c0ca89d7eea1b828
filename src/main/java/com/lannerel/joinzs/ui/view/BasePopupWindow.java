/*
 * Base for popups that cover the whole window with a dimmed background and animate an inner
 * content view. Subclasses call setContent once to install a layout, which starts the enter
 * animation. hideWithAnimation plays the exit animation on that same view and dismisses after a
 * fixed delay. hideWithAnimation needs contentLayout, so setContent must run first.
 */
package com.lannerel.joinzs.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.lannerel.joinzs.R;

/**
 * 弹窗基类：全屏半透明背景，内容区带进入、退出动画
 */
public class BasePopupWindow extends PopupWindow {

    /**
     * Set by setContent and animated by both enter and exit; null until setContent runs.
     */
    private View contentLayout;

    public BasePopupWindow() {
    }

    public BasePopupWindow(Context context) {
        super(context);
    }

    /**
     * 铺满窗口显示布局，内容区播放进入动画，返回根布局
     */
    protected View setContent(Context context, int layoutId, int contentId) {
        // Inflated without a parent, so the root's own layout size is ignored and set explicitly
        // below.
        View rootView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(rootView);
        setWidth(LayoutParams.MATCH_PARENT);
        // Width and height both match the parent, so the dimmed background covers the full window.
        setHeight(LayoutParams.MATCH_PARENT);
        // Applies the size change to a popup that may already be showing.
        update();
        // ARGB black with alpha 0x66 of 0xFF, about 40 percent opacity.
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        contentLayout = rootView.findViewById(contentId);
        // The enter animation plays on the inner view only, not on the dimmed background.
        contentLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.popup_down_enter));
        return rootView;
    }

    public void hideWithAnimation(final Context mContext) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.popup_down_exit);
        // Keeps the last exit frame until dismissal, so the content does not snap back into view.
        animation.setFillAfter(true);
        contentLayout.startAnimation(animation);
        // The Handler is built on the calling thread's looper, so this must be called from a
        // thread with a looper, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Runs 200 ms after the exit animation starts.
                dismiss();
            }
        }, 200);
    }
}
