/*
 * A one-button message popup: the title, body and button label come from the constructor
 * arguments, and the button hides the popup with BasePopupWindow's animation. No callback is
 * taken, so a caller cannot run code when the button is pressed.
 */
package com.lannerel.joinzs.ui.view;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.lannerel.joinzs.R;

/**
 * 单按钮提示框，按钮关闭窗口
 */
public class TipDialog extends BasePopupWindow {

    public TipDialog(final Context context, String title, String content, String buttonText) {
        super(context);
        View rootView = setContent(context, R.layout.popup_tip, R.id.layout_prompt);

        ((TextView) rootView.findViewById(R.id.tv_title)).setText(title);
        ((TextView) rootView.findViewById(R.id.tv_content)).setText(content);
        TextView button = (TextView) rootView.findViewById(R.id.tv_positive);
        button.setText(buttonText);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnimation(context);
            }
        });
    }
}
