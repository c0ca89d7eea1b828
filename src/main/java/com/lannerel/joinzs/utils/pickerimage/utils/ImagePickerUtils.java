/*
 * Turns the Uri returned by an image pick into a File for the callback. A file Uri is used in
 * place unless it resolves inside the app's own data directory; any other Uri is streamed into a
 * new cache file. Every failing path returns without calling back, and isOrigin is true in both
 * callback calls.
 */
package com.lannerel.joinzs.utils.pickerimage.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 ACTION_PICK 的结果变成文件：file:// 直接用，content:// 复制到缓存目录
 */
public class ImagePickerUtils {

    public interface PickCallback {
        void onPicked(File file, boolean isOrigin);
    }

    public static void handlePickResult(Activity activity, Intent data, PickCallback callback) {
        Uri uri = data.getData();
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme())) {
            File picked = new File(uri.getPath());
            try {
                // Canonical paths resolve ".." and symbolic links, so a path that only looks
                // outside the data directory is still caught. The separator suffix stops a sibling
                // directory whose name merely starts with the same text from matching.
                String dataDir = new File(activity.getApplicationInfo().dataDir).getCanonicalPath();
                if (picked.getCanonicalPath().startsWith(dataDir + File.separator)) {
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            callback.onPicked(picked, true);
            return;
        }
        // Prefers the application context stored by PickerImageUtils.init and falls back to the
        // activity; either one supplies a cache directory.
        Context context = PickerImageUtils.context != null ? PickerImageUtils.context : activity;
        // The copy always gets a .jpg name, whatever the source format.
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A partial copy is deleted so that no truncated image is left in the cache.
            file.delete();
            return;
        }
        callback.onPicked(file, true);
    }
}
