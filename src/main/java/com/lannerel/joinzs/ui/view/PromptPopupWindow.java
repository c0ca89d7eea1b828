/*
 * Shows a full-screen prompt with a title, a positive button wired to the caller's listener, and a
 * cancel button that closes the prompt itself. The panel enters with popup_down_enter.
 * hideWithAnimation plays popup_down_exit on it and dismisses the window 200 ms later from a
 * Handler on the calling thread.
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

public class PromptPopupWindow extends PopupWindow {

    private View rootView;
    private LinearLayout promptLayout;
    private TextView titleView;
    private TextView positiveView;
    private TextView cancelView;    // 取消

    public PromptPopupWindow(final Context mContext, String title, String positiveText, OnClickListener listener) {
        super(mContext);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_prompt, null);
        setContentView(rootView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        update();
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.popup_down_enter);

        promptLayout = (LinearLayout) rootView.findViewById(R.id.layout_prompt);
        promptLayout.startAnimation(animation);

        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        positiveView = (TextView) rootView.findViewById(R.id.tv_positive);
        cancelView = (TextView) rootView.findViewById(R.id.tv_cancel);

        titleView.setText(title);
        positiveView.setText(positiveText);

        // The positive button does not close the prompt; its listener must call hideWithAnimation
        // or dismiss to do so.
        positiveView.setOnClickListener(listener);

        // The cancel handler captures mContext from the constructor to load the exit animation
        // later.
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hideWithAnimation(mContext);
            }
        });
    }

    public void hideWithAnimation(final Context mContext) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.popup_down_exit);
        // fillAfter holds the panel at the exit animation's last frame so it does not reappear
        // before dismiss runs.
        animation.setFillAfter(true);
        promptLayout.startAnimation(animation);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dismiss();
            }
        }, 200);
    }
}
