/*
 * Wraps FingerprintManagerCompat so callers can ask whether fingerprint hardware exists and
 * whether any fingerprint is enrolled. Both checks answer false below API level 23 or when the
 * helper passed in is null.
 */
package com.lannerel.joinzs.utils;

import android.content.Context;
import android.os.Build;

import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

public class CompatPermissionUtils {

    public static FingerprintManagerCompat getSupportHelper(Context context) {
        return FingerprintManagerCompat.from(context);
    }

    public static boolean hasFingerprintHardware(FingerprintManagerCompat helper) {
        // API level 23 is Android 6.0, the first release with platform fingerprint support. Below
        // it the answer is false without the helper being consulted.
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        } else if (helper == null) {
            return false;// 在6.0以上，但是却拿不到授权管理工具
        } else {
            return helper.isHardwareDetected();
        }
    }

    public static boolean hasEnrolledFingerprints(FingerprintManagerCompat helper) {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        } else if (helper == null) {
            return false;// 在6.0以上，但是却拿不到授权管理工具
        } else {
            return helper.hasEnrolledFingerprints();
        }
    }

}
