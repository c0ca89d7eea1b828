/*
 * An AppCompat multi-token auto-complete field whose only change is that suggestions appear after
 * a single typed character.
 */
package com.lannerel.joinzs.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatMultiAutoCompleteTextView;
import android.util.AttributeSet;

/**
 * 邮箱输入框：输入 "@" 后按 MentionTokenizer 联想邮箱后缀（列表由调用方 setAdapter）
 */
public class MailBoxAssociateView extends AppCompatMultiAutoCompleteTextView {

    public MailBoxAssociateView(Context context) {
        this(context, null);
    }

    public MailBoxAssociateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setThreshold(1);
    }
}
