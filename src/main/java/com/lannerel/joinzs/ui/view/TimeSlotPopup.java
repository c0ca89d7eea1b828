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
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.lannerel.joinzs.R;

/**
 * 预约时段：默认时段（9:00-18:00）或自选起止整点。两个监听都由调用方关闭窗口。
 */
public class TimeSlotPopup extends PopupWindow {

    private LinearLayout promptLayout;
    private NumberPicker startPicker;
    private NumberPicker endPicker;

    public TimeSlotPopup(Context context, OnClickListener defaultTimeListener, OnClickListener selectedTimeListener) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.popup_time_slot, null);
        setContentView(rootView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        update();
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        promptLayout = (LinearLayout) rootView.findViewById(R.id.layout_prompt);
        promptLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.popup_down_enter));

        startPicker = initPicker(rootView, R.id.np_start, 9);
        endPicker = initPicker(rootView, R.id.np_end, 18);
        rootView.findViewById(R.id.tv_default).setOnClickListener(defaultTimeListener);
        rootView.findViewById(R.id.tv_ensure).setOnClickListener(selectedTimeListener);
    }

    private NumberPicker initPicker(View rootView, int id, int value) {
        NumberPicker picker = (NumberPicker) rootView.findViewById(id);
        picker.setMinValue(0);
        picker.setMaxValue(23);
        picker.setValue(value);
        return picker;
    }

    public String getSelectedTime() {
        int start = startPicker.getValue();
        int end = endPicker.getValue();
        return Math.min(start, end) + ":00-" + Math.max(start, end) + ":00";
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
