/*
 * Passes context, text and Toast.LENGTH_SHORT to es.dmoral.toasty.a.a and calls show() on its
 * result right away.
 */
package com.lannerel.joinzs.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Context context, String content) {
        es.dmoral.toasty.a.a(context, content, Toast.LENGTH_SHORT).show();
    }
}
