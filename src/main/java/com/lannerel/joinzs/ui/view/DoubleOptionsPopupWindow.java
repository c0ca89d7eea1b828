/*
 * Shows a full-screen popup with a title, two option buttons and a cancel button. The prompt panel
 * enters and leaves with the popup_down animations. Both option buttons run the caller's listeners
 * directly, so the popup stays open after a choice unless a listener closes it. Cancel closes it
 * through hideWithAnimation.
 */
package com.lannerel.joinzs.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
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

/**
 * 双选弹窗选择框
 */
public class DoubleOptionsPopupWindow extends PopupWindow {

    /**
     * Panel animated on show and on hide; hideWithAnimation animates only this view, and the
     * window remains until dismiss.
     */
    private LinearLayout promptLayout;

    public DoubleOptionsPopupWindow(final Context context, String title, String option1, String option2, OnClickListener option1Listener, OnClickListener option2Listener) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.view_double_options, null);
        setContentView(rootView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        update();
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popup_down_enter);

        promptLayout = (LinearLayout) rootView.findViewById(R.id.layout_prompt);
        promptLayout.startAnimation(animation);

        TextView titleText = (TextView) rootView.findViewById(R.id.tv_title);
        TextView option1Text = (TextView) rootView.findViewById(R.id.tv_option_1);
        TextView option2Text = (TextView) rootView.findViewById(R.id.tv_option_2);
        TextView cancelText = (TextView) rootView.findViewById(R.id.tv_cancel);

        titleText.setText(title);
        option1Text.setText(option1);
        option2Text.setText(option2);

        option1Text.setOnClickListener(option1Listener);
        option2Text.setOnClickListener(option2Listener);

        cancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnimation(context);
            }
        });
    }

    public void hideWithAnimation(final Context mContext) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.popup_down_exit);
        // fillAfter keeps the panel at the animation's end state, so it does not jump back into
        // view while dismiss is pending.
        animation.setFillAfter(true);
        promptLayout.startAnimation(animation);
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, such as the UI thread. The window is dismissed 200 ms after the animation
        // starts.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dismiss();
            }
        }, 200);
    }
}
