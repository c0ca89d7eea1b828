/*
 * Reports and clears Glide's caches through one lazily created instance. The size is found by
 * walking Glide's photo cache directory recursively and scaling the byte count into a unit.
 */
package com.lannerel.joinzs.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Glide 缓存：磁盘缓存大小（如 "0.0Byte"、"1.5MB"）和清除（磁盘在子线程，内存在主线程）
 */
public class GlideCacheHelper {

    private static GlideCacheHelper instance;

    public static GlideCacheHelper getInstance() {
        if (instance == null) {
            instance = new GlideCacheHelper();
        }
        return instance;
    }

    public String getCacheSize(Context context) {
        double size = folderSize(Glide.getPhotoCacheDir(context));
        String[] units = {"Byte", "KB", "MB", "GB"};
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is GB: 1572864 bytes → 1536 KB
        // → 1.5 MB, which prints as "1.5MB". Locale.US keeps a dot as the decimal mark.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }

    /**
     * Glide requires disk clearing off the main thread and memory clearing on it, hence the split.
     * The application context keeps the worker thread from holding an activity.
     */
    public void clearCache(final Context context) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(appContext).clearDiskCache();
            }
        }).start();
        Glide.get(appContext).clearMemory();
    }

    private long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null on an I/O error, and such a directory counts as zero bytes.
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }
}
