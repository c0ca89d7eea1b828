/*
 * Switches a tag TextView between selected and unselected looks by setting both its background
 * drawable and its text color. Because of that, either call fully replaces the other's style.
 */
package com.lannerel.joinzs.utils;

import android.graphics.Color;
import android.widget.TextView;

import com.lannerel.joinzs.R;

public class TagStyleUtils {
    public static void applySelectedStyle(TextView textView) {
        textView.setBackgroundResource(R.drawable.tag_select);
        textView.setTextColor(Color.WHITE);
    }

    public static void applyUnselectedStyle(TextView textView) {
        textView.setBackgroundResource(R.drawable.round_rect_gray);
        textView.setTextColor(0xff645e66);
    }
}
