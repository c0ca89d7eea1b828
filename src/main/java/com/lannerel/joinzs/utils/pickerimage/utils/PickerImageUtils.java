/*
 * Keeps a package-visible static Context, set by init from the given context's application
 * context, so no activity is held.
 */
package com.lannerel.joinzs.utils.pickerimage.utils;

import android.content.Context;

/**
 * 选图模块初始化：记下应用 Context，选出的图片复制到它的缓存目录。options 未使用（调用方传 null）。
 */
public class PickerImageUtils {

    static Context context;

    public static void init(Context context, Object options) {
        PickerImageUtils.context = context.getApplicationContext();
    }
}
