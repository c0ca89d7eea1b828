/*
 * Launch screen that picks the next screen from stored state. initWidget requests storage write
 * permission, and whether it is granted or refused, routeByLoginState reads preferences and picks
 * a path. It opens the guide on first use, after adding a home-screen shortcut if the launcher has
 * none. It opens login when the stored token is empty or past its expiry. Otherwise it opens
 * fingerprint or gesture-lock checking when one is set up, or the main screen after the IM calls.
 * Every path starts one activity and calls finish, so this screen never stays on the back stack.
 */
package com.lannerel.joinzs.ui.activity.basic;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.application.MyApplication;
import com.lannerel.joinzs.utils.CompatPermissionUtils;
import com.lannerel.joinzs.utils.ImHelper;
import com.lannerel.joinzs.utils.SharePreferenceManager;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.TimeUtils;
import com.gyf.barlibrary.ImmersionBar;

// Welcome页
public class WelcomeActivity extends BaseActivity {
    /**
     * Opened in routeByLoginState; only the first-use flag is read from it.
     */
    private SharedPreferences preferences;
    /**
     * Shared by every navigation path; holds whichever Intent was built last.
     */
    private Intent intent;
    /**
     * Created with the activity, so posted navigation runs on its thread on a later message-loop
     * turn, after routeByLoginState has returned.
     */
    private Handler handler = new Handler();
    /**
     * First-use path: opens the guide and closes this screen.
     */
    private Runnable guideRunnable = new Runnable() {
        @Override
        public void run() {
            //第一次使用，跳转引导页
            intent = new Intent(WelcomeActivity.this, GuideActivity.class);
            startActivity(intent);
            finish();
        }
    };

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_WHITE)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initContent() {
        // A launcher MAIN intent reaching a non-root instance means the app's task already exists,
        // so finishing here returns the user to it instead of running the startup flow again.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // Reached only when the early finish above did not happen.
        super.initContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initWidget() {
        initReserved();

        // Navigation is driven from the permission callbacks, so nothing else happens here after
        // the request is made.
        requestStoragePermission();
    }

    private void initReserved() {
    }

    /**
     * Request code 1; both the granted and the denied callback route the same way.
     */
    private void requestStoragePermission() {
        // 无论是否授权都继续跳转
        requestPermission(1,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new Runnable() {
                    @Override
                    public void run() {
                        routeByLoginState();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        routeByLoginState();
                    }
                });
    }

    /**
     * 根据登录状态-跳转界面
     */
    private void routeByLoginState() {
        // 读取sp，获取存储的preference信息
        preferences = getSharedPreferences("com.lannerel.joinzs.preferences", MODE_PRIVATE);
        //判断是否是第一次使用，如果是，跳转指南页
        if (preferences.getBoolean("first_use_1.0.0", true)) {
            // Checking the launcher first keeps the shortcut from being broadcast on every
            // first-use launch while the flag stays true.
            if (!isShortcutCreated()){
                createShortcut();
            }
            //如果是第一次启动，则先进入引导页
            handler.post(guideRunnable);
        } else {
            //非第一次使用，判断本地保存的token是否过期
            MyApplication myApplication = (MyApplication) getApplication();
            // Must run before the getters below; it points SharePreferenceManager at the user
            // preferences file.
            SharePreferenceManager.init(this, "com.lannerel.joinzs.user");
            String token = SharePreferenceManager.getUserInfoToken();

            // An empty token skips every lock check and goes to login through the else branch at
            // the end.
            if (StringUtils.isNotEmpty(token)) {
                //判断token是否过期
                long expireTime = SharePreferenceManager.getUserInfoExpire();
                // The stored expiry is compared with the current time; a past expiry forces a new
                // login.
                boolean isExpire = TimeUtils.isPast(expireTime);
                if (isExpire) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //过期表示登录失效，需重新登录
                            goToLogin();
                        }
                    });
                } else {
                    //优先判断是否有指纹锁，如果有指纹锁则不检查是否设置过手势密码
                    //判断设备是否有指纹功能并已设置指纹，如果有验证指纹
                    if (canUseFingerprint()) {
                        // Fingerprint is checked before the gesture lock, so a user with both only
                        // sees the fingerprint check.
                        intent = new Intent(this, FingerprintCheckActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        //判断用户是否已经设置过手势密码，如果有进入验证手势密码的界面
                        if (StringUtils.isNotEmpty(SharePreferenceManager.getUserInfoGestureLock())) {
                            intent = new Intent(this, GestureLockCheckActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            // No lock is set, so the IM session is started here before the main
                            // screen; the stored phone is passed as both arguments of loginIm.
                            String phone = SharePreferenceManager.getUserInfoPhone();
                            ImHelper.sendImTextMessage(getApplicationContext(), phone);
                            ImHelper.loginIm(phone, phone);

                            // The token goes onto the application object before the main screen is
                            // opened.
                            myApplication.setToken(token);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    goToMain();
                                }
                            });
                        }
                    }
                }
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        goToLogin();
                    }
                });
            }
        }
    }

    /**
     * 判断是否需要验证指纹
     */
    private Boolean canUseFingerprint() {
        // True only when the device has fingerprint hardware, at least one fingerprint is enrolled
        // and the user's fingerprint-lock flag is set.
        FingerprintManagerCompat fingerprintManager = CompatPermissionUtils.getSupportHelper(this);
        if (CompatPermissionUtils.hasFingerprintHardware(fingerprintManager)) {
            if (CompatPermissionUtils.hasEnrolledFingerprints(fingerprintManager)) {
                //判断是否已经设置过指纹锁
                if (SharePreferenceManager.getUserInfoFingerprintLock()) {
                    return true;
                }
            } else {
                // Hardware with no enrolled fingerprints turns the stored flag off, so the lock
                // stays off until the user sets it again.
                SharePreferenceManager.setUserInfoFingerprintLock(false);
            }
        }
        return false;
    }

    // 检测系统桌面是否已建立快捷方式
    public boolean isShortcutCreated() {
        // Looks for a row titled with the app name in the launcher favorites provider; the
        // provider authority depends on the SDK level: below 8, below 19, or 19 and up.
        ContentResolver cr = getContentResolver();
        // 2.2以下的系统和以上系统快捷方式的授权不一样
        int sdkVersion = Build.VERSION.SDK_INT;
        String authority = "";
        if (sdkVersion < 8) {
            authority = "com.android.launcher.settings";
        } else if (sdkVersion < 19) {
            authority = "com.android.launcher2.settings";
        } else {
            authority = "com.android.launcher3.settings";
        }
        Uri contentUri = Uri.parse("content://" + authority + "/favorites?notify=true");
        Cursor c = cr.query(contentUri, new String[]{"title", "iconResource"},
                "title=?", new String[]{getString(R.string.app_name)}, null);
        // A null cursor, such as when no provider answers for that authority, counts as no
        // shortcut.
        boolean created = c != null && c.getCount() > 0;// 已添加
        if (c != null) {
            // The cursor is closed on both outcomes once the count has been read.
            c.close();
        }
        return created;
    }

    // 添加快捷方式
    public void createShortcut() {
        // 创建快捷方式的Intent
        Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        // 不允许重复创建
        shortcutIntent.putExtra("duplicate", false);
        // 应用名称
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
        // 快捷方式的标识
        Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(this, R.mipmap.icon);
        // The icon is passed as a resource reference built from this package.
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        // 点击快捷方式的操作
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(this, WelcomeActivity.class);
        // The shortcut launches this activity with MAIN and LAUNCHER. If the app is already
        // running, the check in initContent therefore finishes the new instance.
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        // 发送广播
        sendBroadcast(shortcutIntent);
    }

    /**
     * Opens login with type 0 and closes this screen; used for a missing token and for an expired
     * one.
     */
    private void goToLogin() {
        intent = new Intent(this, LoginActivity.class);
        intent.putExtra("type", 0);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the main screen and closes this one; reached only with a valid token and no lock set.
     */
    private void goToMain() {
        intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

}
