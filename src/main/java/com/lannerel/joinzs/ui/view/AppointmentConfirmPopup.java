/*
 * Full-screen popup that shows an appointment's date, time, head count and contact, with submit
 * and cancel buttons. The fields are filled once in the constructor from the given strings. Submit
 * runs the caller's listener and leaves closing to the caller. Cancel closes the popup with the
 * exit animation.
 */
package com.lannerel.joinzs.ui.view;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.lannerel.joinzs.R;

/**
 * 预约信息确认。提交监听由调用方关闭窗口，取消按钮自行关闭。
 */
public class AppointmentConfirmPopup extends BasePopupWindow {

    /**
     * All values are shown as given; headCount is already a string, so formatting is up to the
     * caller.
     */
    public AppointmentConfirmPopup(final Context context, String date, String time, String headCount,
                                   String contactName, String contactMobile, OnClickListener submitListener) {
        super(context);
        // Inflates the layout and starts the enter animation on layout_prompt, which later
        // animates out.
        View rootView = setContent(context, R.layout.popup_appointment_confirm, R.id.layout_prompt);

        ((TextView) rootView.findViewById(R.id.tv_date)).setText(date);
        ((TextView) rootView.findViewById(R.id.tv_time)).setText(time);
        ((TextView) rootView.findViewById(R.id.tv_people_num)).setText(headCount);
        ((TextView) rootView.findViewById(R.id.tv_linkman)).setText(contactName);
        ((TextView) rootView.findViewById(R.id.tv_linkman_phone)).setText(contactMobile);
        // The submit listener does not close the popup; the caller should call dismissPopup when
        // done.
        rootView.findViewById(R.id.tv_submit).setOnClickListener(submitListener);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button closes the popup the same way the caller does.
                dismissPopup(context);
            }
        });
    }

    /**
     * Closes through the animated path, never with a bare dismiss.
     */
    public void dismissPopup(Context context) {
        hideWithAnimation(context);
    }
}
