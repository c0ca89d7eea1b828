/*
 * Builds a loading dialog whose content is an inflated layout holding a frame animation, and which
 * touches outside the dialog do not dismiss. createLoadingDialog starts the animation before the
 * dialog exists, so it is already running when the dialog is shown.
 */
package com.lannerel.joinzs.ui.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lannerel.joinzs.R;

public class CustomLoadingDialog extends Dialog {

    public CustomLoadingDialog(Context context) {
        super(context);
    }

    public CustomLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static CustomLoadingDialog createLoadingDialog(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_custom_loading, null);
        ImageView imageView = v.findViewById(R.id.dialog_process_image);
        // The cast requires the image's drawable in dialog_custom_loading to be an
        // AnimationDrawable; any other drawable type throws ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();

        CustomLoadingDialog dialog = new CustomLoadingDialog(context, R.style.CustomLoadingDialog);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
