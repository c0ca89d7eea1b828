/*
 * Shows a short custom toast whose view is inflated once and reused. The first showCenter call
 * builds the toast on the application context and keeps it, along with its text and icon views, in
 * static fields. Later calls only update the text, gravity and icon before showing it again.
 */
package com.lannerel.joinzs.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lannerel.joinzs.R;

public class MyCenterToast extends Toast {

    private static Toast toast;
    private static TextView messageView;
    private static ImageView iconView;


    public MyCenterToast(Context context) {
        super(context);
    }

    /**
     * 显示自定义 Toast，可以设置位置和图标
     * @param context 上下文
     * @param text 内容
     * @param center 是否居中
     * @param hasIcon 是否有图标
     * @param icon 图标资源 id
     */
    public static void showCenter(Context context, CharSequence text, boolean center, boolean hasIcon, int icon) {
        if (toast == null) {
            // The application context is stored so that the static toast does not keep the
            // caller's context alive.
            context = context.getApplicationContext();
            View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_mytoast, null);
            messageView = view.findViewById(R.id.toast_msg);
            iconView = view.findViewById(R.id.iv_icon);
            toast = new Toast(context);
            toast.setView(view);
        }
        messageView.setText(text);
        toast.setDuration(Toast.LENGTH_SHORT);

        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            // The third argument is the y offset in pixels. Here it receives the numeric value of
            // Gravity.BOTTOM.
            toast.setGravity(Gravity.BOTTOM, 0, Gravity.BOTTOM);
        }

        if (hasIcon) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(icon);
        } else {
            // GONE removes the icon from the layout, so the text alone is shown.
            iconView.setVisibility(View.GONE);
        }
        toast.show();
    }
}
