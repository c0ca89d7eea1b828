/*
 * Builds a full-screen confirm dialog as a PopupWindow. The constructor picks a layout by type,
 * fills the title, content and button labels, and plays a show animation on the prompt panel. The
 * confirm button gets the caller's listener unchanged, so closing after a confirm is up to the
 * caller. The optional cancel button closes the dialog itself through hideWithAnimation, which
 * plays the hide animation and dismisses the window 200 ms later.
 */
package com.lannerel.joinzs.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannerel.joinzs.R;

public class ChoosePopupWindow extends PopupWindow {

    private View rootView;
    /**
     * Panel that carries both the show and the hide animation; hideWithAnimation animates only
     * this view, and the window itself stays until dismiss runs.
     */
    private LinearLayout promptLayout;

    // 1-左对齐；2-居中对齐
    // showCancel-false--只显示确定按钮；true-两个按钮
    public ChoosePopupWindow(final Context context, int type, String title, String content, boolean showCancel, String cancelbtn, String surebtn, OnClickListener confirmListener) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Types 1 and 2 use the small layout. Any other value, such as 0 or 3, falls through to
        // view_choose and leaves the content gravity as that layout defines it.
        if (type == 1 || type == 2) {
            rootView = inflater.inflate(R.layout.view_choose_small, null);
        } else {
            rootView = inflater.inflate(R.layout.view_choose, null);
        }
        setContentView(rootView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        update();
        setBackgroundDrawable(new ColorDrawable(0x66000000));

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_popmenu_show);
        promptLayout = (LinearLayout) rootView.findViewById(R.id.layout_prompt);
        promptLayout.startAnimation(animation);

        TextView titleText = (TextView) rootView.findViewById(R.id.tv_title);
        titleText.setText(title);

        TextView contentText = (TextView) rootView.findViewById(R.id.tv_content);
        if (type == 1) {
            contentText.setGravity(Gravity.START);
        } else if (type == 2) {
            contentText.setGravity(Gravity.CENTER);
        }
        contentText.setText(content);

        // 点击取消按钮带动画消失
        TextView cancelText = (TextView) rootView.findViewById(R.id.tv_cancel);
        // With showCancel false the cancel view is GONE, so only the confirm button remains and
        // cancelbtn is ignored.
        if (showCancel) {
            cancelText.setText(cancelbtn);
            cancelText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideWithAnimation(context);
                }
            });
        } else {
            cancelText.setVisibility(View.GONE);
        }

        TextView sureText = (TextView) rootView.findViewById(R.id.tv_sure);
        sureText.setText(surebtn);
        // Confirming does not hide the dialog; the listener must call hideWithAnimation or dismiss
        // if it should close.
        sureText.setOnClickListener(confirmListener);
    }

    public void hideWithAnimation(final Context context) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_popmenu_hide);
        animation.setFillAfter(true);
        promptLayout.startAnimation(animation);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dismiss();
            }
        }, 200);
    }

}
