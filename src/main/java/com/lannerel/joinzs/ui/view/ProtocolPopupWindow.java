/*
 * Shows a full-screen agreement popup with agree and refuse buttons. No text is set here, so all
 * wording comes from the view_protocol layout. Agree runs the caller's listener and leaves the
 * popup open, while refuse closes it through hideWithAnimation.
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

public class ProtocolPopupWindow extends PopupWindow {

    private View rootView;
    private LinearLayout promptLayout;
    private TextView refuseView;    // 不同意
    private TextView agreeView;    // 同意

    public ProtocolPopupWindow(final Context mContext, OnClickListener listener) {
        super(mContext);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_protocol, null);
        setContentView(rootView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        update();
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.popup_down_enter);

        promptLayout = (LinearLayout) rootView.findViewById(R.id.layout_prompt);
        promptLayout.startAnimation(animation);

        refuseView = (TextView) rootView.findViewById(R.id.tv_refused);
        agreeView = (TextView) rootView.findViewById(R.id.tv_agree);

        // Only agree reaches the caller; refusing never notifies the listener.
        agreeView.setOnClickListener(listener);

        refuseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hideWithAnimation(mContext);
            }
        });
    }

    public void hideWithAnimation(final Context mContext) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.popup_down_exit);
        // fillAfter keeps the panel at its end frame until the delayed dismiss.
        animation.setFillAfter(true);
        promptLayout.startAnimation(animation);
        // new Handler() uses the calling thread's looper, so hideWithAnimation must run on a
        // thread that has one. Dismiss follows 200 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dismiss();
            }
        }, 200);
    }

}
