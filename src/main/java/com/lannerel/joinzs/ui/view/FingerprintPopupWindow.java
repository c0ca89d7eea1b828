/*
 * Shows a fingerprint-check popup whose cancel button runs the caller's listener. Its message line
 * can become a red, shaking error through showError. Closing the popup is left to the caller,
 * through hideWithAnimation or dismiss.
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
 * 指纹弹窗
 */
public class FingerprintPopupWindow extends PopupWindow {

    /**
     * Kept so that showError can load colors and animations after construction.
     */
    private Context context;
    private View rootView;
    private LinearLayout promptLayout;
    private TextView contentText;

    public FingerprintPopupWindow(Context context, OnClickListener listener) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_fingerprint_check, null);
        setContentView(rootView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        // With outside touch off and clipping disabled, taps outside do not close the popup and
        // the window may extend past the screen bounds.
        setOutsideTouchable(false);
        setClippingEnabled(false);
        update();
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_popmenu_show);

        promptLayout = (LinearLayout) rootView.findViewById(R.id.layout_prompt);
        promptLayout.startAnimation(animation);

        contentText = (TextView) rootView.findViewById(R.id.tv_content);
        TextView cancelText = (TextView) rootView.findViewById(R.id.tv_cancel);

        // The popup does not hide on cancel by itself; the caller's listener decides what happens.
        cancelText.setOnClickListener(listener);
    }

    public void showError(String msg) {
        // Each call replaces the text and replays the shake. The red color stays for any later
        // text, since nothing here sets it back.
        contentText.setTextColor(context.getResources().getColor(R.color.color_RED));
        contentText.setText(msg);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake_left_right);
        contentText.startAnimation(animation);
    }

    public void hideWithAnimation(final Context mContext) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_popmenu_hide);
        // fillAfter keeps the panel at its end state during the 200 ms before dismiss.
        animation.setFillAfter(true);
        promptLayout.startAnimation(animation);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dismiss();
            }
        }, 200);
    }
}
