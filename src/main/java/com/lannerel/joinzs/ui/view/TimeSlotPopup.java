/*
 * A time-slot popup with two hour pickers, start preset to 9 and end preset to 18. The caller's
 * listeners handle the default and confirm buttons; they read getSelectedTime and close the popup
 * through dismissPopup.
 */
package com.lannerel.joinzs.ui.view;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.NumberPicker;

import com.lannerel.joinzs.R;

/**
 * 预约时段：默认时段（9:00-18:00）或自选起止整点。两个监听都由调用方关闭窗口。
 */
public class TimeSlotPopup extends BasePopupWindow {
    private NumberPicker startPicker;
    private NumberPicker endPicker;

    public TimeSlotPopup(Context context, OnClickListener defaultTimeListener, OnClickListener selectedTimeListener) {
        super(context);
        View rootView = setContent(context, R.layout.popup_time_slot, R.id.layout_prompt);

        startPicker = initPicker(rootView, R.id.np_start, 9);
        endPicker = initPicker(rootView, R.id.np_end, 18);
        rootView.findViewById(R.id.tv_default).setOnClickListener(defaultTimeListener);
        rootView.findViewById(R.id.tv_ensure).setOnClickListener(selectedTimeListener);
    }

    private NumberPicker initPicker(View rootView, int id, int value) {
        NumberPicker picker = (NumberPicker) rootView.findViewById(id);
        // Only whole hours from 0 to 23 can be picked; the minutes are always written as :00.
        picker.setMinValue(0);
        picker.setMaxValue(23);
        picker.setValue(value);
        return picker;
    }

    public String getSelectedTime() {
        int start = startPicker.getValue();
        int end = endPicker.getValue();
        // min and max make a reversed choice read forward: start 20 and end 8 give "8:00-20:00".
        // Equal values give a zero-length slot such as "9:00-9:00", and hours are not zero-padded.
        return Math.min(start, end) + ":00-" + Math.max(start, end) + ":00";
    }

    public void dismissPopup(Context context) {
        hideWithAnimation(context);
    }
}
