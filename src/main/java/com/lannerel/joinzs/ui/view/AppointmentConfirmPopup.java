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
 * 预约信息确认。提交监听由调用方关闭窗口，取消按钮自行关闭。
 */
public class AppointmentConfirmPopup extends PopupWindow {

    private LinearLayout promptLayout;

    public AppointmentConfirmPopup(final Context context, String date, String time, String headCount,
                                   String contactName, String contactMobile, OnClickListener submitListener) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.popup_appointment_confirm, null);
        setContentView(rootView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        update();
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        promptLayout = (LinearLayout) rootView.findViewById(R.id.layout_prompt);
        promptLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.popup_down_enter));

        ((TextView) rootView.findViewById(R.id.tv_date)).setText(date);
        ((TextView) rootView.findViewById(R.id.tv_time)).setText(time);
        ((TextView) rootView.findViewById(R.id.tv_people_num)).setText(headCount);
        ((TextView) rootView.findViewById(R.id.tv_linkman)).setText(contactName);
        ((TextView) rootView.findViewById(R.id.tv_linkman_phone)).setText(contactMobile);
        rootView.findViewById(R.id.tv_submit).setOnClickListener(submitListener);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup(context);
            }
        });
    }

    public void dismissPopup(final Context mContext) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.popup_down_exit);
        animation.setFillAfter(true);
        promptLayout.startAnimation(animation);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dismiss();
            }
        }, 200);
    }
}
