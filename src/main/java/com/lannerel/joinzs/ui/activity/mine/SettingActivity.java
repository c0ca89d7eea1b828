/*
 * Shows the signed-in user's settings screen: profile and lock flags are read from
 * SharePreferenceManager into the views, and onViewClicked sends each row tap to another screen, a
 * popup or a local action. An avatar change is a chain of request codes: camera (100) or gallery
 * (101) leads into cropAvatar, and its crop result (102) runs uploadAvatar, which on success
 * rewrites the cropped file, shows it and stores the returned URL. The fingerprint switch only
 * flips after a successful scan started by startFingerprintAuth, whose main-looper Handler
 * receives the scan callbacks. The cancellationSignal field is shared by that handler, the cancel
 * button and the back key.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.application.MyApplication;
import com.lannerel.joinzs.callback.AbstractJsonCallback;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.EventBusMessage;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.NullModel;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.activity.basic.LoginActivity;
import com.lannerel.joinzs.ui.view.CircleImageView;
import com.lannerel.joinzs.ui.view.DoubleOptionsPopupWindow;
import com.lannerel.joinzs.ui.view.ChoosePopupWindow;
import com.lannerel.joinzs.ui.view.FingerprintPopupWindow;
import com.lannerel.joinzs.utils.SharePreferenceManager;
import com.lannerel.joinzs.utils.CompatPermissionUtils;
import com.lannerel.joinzs.utils.ImHelper;
import com.lannerel.joinzs.utils.LogUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.glide.GlideCacheHelper;
import com.lannerel.joinzs.utils.glide.GlideLoader;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {

    /**
     * ButterKnife assigns these fields from the view ids in activity_setting, so they are only
     * usable once binding has run.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.ll_avatar)
    LinearLayout llAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.ll_nickname)
    LinearLayout llNickname;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.switch_gesture)
    Switch switchGesture;
    @BindView(R.id.switch_fingerprint)
    Switch switchFingerprint;
    @BindView(R.id.ll_fingerprint)
    LinearLayout llFingerprint;
    @BindView(R.id.ll_changepsw)
    LinearLayout llChangepsw;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.ll_invoice)
    LinearLayout llInvoice;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;

    /**
     * Kept so that a second tap on the avatar row, or the back key, hides the open popup instead
     * of stacking another one.
     */
    private DoubleOptionsPopupWindow avatarPopup;
    /**
     * Shared by both fingerprint dialogs, the enable/disable confirmation and the go-to-settings
     * prompt, so at most one of them is referenced at a time.
     */
    private ChoosePopupWindow fingerprintPopup;
    /**
     * Popup shown while a scan runs; a rejected finger shows its error text here while the scan
     * continues.
     */
    private FingerprintPopupWindow fingerprintVerifyPopup;
    /**
     * Reused by every navigation path; each path assigns a new Intent before starting it.
     */
    private Intent intent;
    /**
     * Unmasked number kept for VerificationCodeActivity, while tvMobile only shows the masked
     * form.
     */
    private String phoneNumber;
    /** 设置头像 */
    private Uri cropOutputUri;
    /**
     * Filled from the cropped image after a successful upload and then shown in civAvatar.
     */
    private Bitmap avatarBitmap;

    /**
     * Non-null while a scan may still be running; cancelFingerprintAuth(true) cancels it and sets
     * it to null.
     */
    private CancellationSignal cancellationSignal;
    /**
     * Recreated for each scan. It is bound to the main looper so that callback results touch views
     * on the UI thread.
     */
    private Handler fingerprintHandler;
    /**
     * Turns each scan outcome into a handler message: 1 for an error with its code in arg1, 2 for
     * success, 3 for a rejected finger.
     */
    private FingerprintManagerCompat.AuthenticationCallback authCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark icons; fitsSystemWindows keeps the toolbar from being drawn
        // under the status bar.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_WHITE).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initData() {
        toolbarTitle.setText(R.string.personal_setting);
        // Profile views are filled before the cache label is computed.
        loadUserInfo();

        String cacheSize = GlideCacheHelper.getInstance().getCacheSize(this);
        // An empty size string or the exact text "0.0Byte" counts as no cache and shows no_cache;
        // any other value, such as "2.5MB", is shown as returned.
        if (StringUtils.isNotEmpty(cacheSize) && !"0.0Byte".equals(cacheSize)) {
            tvCache.setText(cacheSize);
        } else {//如果没有缓存
            tvCache.setText(getString(R.string.no_cache));
        }
    }

    private void loadUserInfo() {
        // Selects the user preference file; every getter below reads from it, so this must come
        // first.
        SharePreferenceManager.init(this, "com.lannerel.joinzs.user");
        //获取头像并加载
        String avatar = SharePreferenceManager.getUserInfoAvatar();
        GlideLoader.getInstance().loadImage(this, avatar, civAvatar, GlideLoader.LoadOption.LOAD_AVATAR_FALSE);
        //获取昵称
        String nickName = SharePreferenceManager.getUserInfoNickname();
        tvNickname.setText(nickName);
        //获取手机号码
        String mobile = SharePreferenceManager.getUserInfoPhone();
        phoneNumber = mobile;
        // Only the masked number is displayed; the raw value was saved to phoneNumber just above.
        tvMobile.setText(StringUtils.maskPhone(mobile));

        // The gesture lock is stored as a string, and any non-empty value counts as enabled.
        if (StringUtils.isNotEmpty(SharePreferenceManager.getUserInfoGestureLock())) {
            switchGesture.setChecked(true);
        } else {
            switchGesture.setChecked(false);
        }

        //指纹
        if (CompatPermissionUtils.hasFingerprintHardware(CompatPermissionUtils.getSupportHelper(SettingActivity.this))) {
            // The stored flag is only read when the hardware exists; otherwise the row is hidden
            // below, so ll_fingerprint cannot be tapped.
            if (SharePreferenceManager.getUserInfoFingerprintLock()) {
                switchFingerprint.setChecked(true);
            } else {
                switchFingerprint.setChecked(false);
            }
        } else {
            llFingerprint.setVisibility(View.GONE);
            LogUtils.print("App:SettingActivity", "硬件不支持指纹识别");
        }
    }

    /**
     * Each listed id is routed through this one method; an id without a case falls to default and
     * does nothing.
     */
    @OnClick({R.id.ll_gesture_set, R.id.ll_cache, R.id.ll_invoice, R.id.ll_changepsw, R.id.btn_logout, R.id.ll_gesture_change, R.id.ll_avatar, R.id.ll_fingerprint, R.id.ll_address, R.id.ll_email, R.id.ll_nickname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_nickname://修改昵称
                // The new nickname comes back through updateData as an EventBus message of type 4,
                // not through an activity result.
                intent = new Intent(this, UpdateNicknameActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_email://修改邮箱地址
                intent = new Intent(this, UpdateEmailActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_address://设置通讯地址
                intent = new Intent(this, UpdateAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_avatar://设置头像，弹出对话框
                // Tapping the row again while the popup is open closes it instead of opening a
                // second one.
                if (null != avatarPopup && avatarPopup.isShowing()) {
                    avatarPopup.hideWithAnimation(this);
                } else {
                    // A new popup with a null first argument and two options: the camera option
                    // runs cameraListener and the album option runs albumListener.
                    avatarPopup = new DoubleOptionsPopupWindow(this, null,
                            getString(R.string.from_photograph),
                            getString(R.string.from_album),
                            cameraListener, albumListener);
                    setLayoutInScreen(avatarPopup, true);
                    // Anchored to the root layout and docked at the bottom centre.
                    avatarPopup.showAtLocation((View) findViewById(R.id.layout_activity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.ll_fingerprint://指纹解锁
                // An enrolled fingerprint leads to the enable/disable confirmation; without one,
                // the user is sent to system settings to enrol.
                if (CompatPermissionUtils.hasEnrolledFingerprints(CompatPermissionUtils.getSupportHelper(SettingActivity.this))) {
                    if (null != fingerprintPopup && fingerprintPopup.isShowing()) {
                        fingerprintPopup.hideWithAnimation(this);
                    } else {
                        String tvMessage;
                        String tvRight;
                        // Text follows the current switch: when it is checked the dialog offers to
                        // close the lock, otherwise to open it. Both choices go through the same
                        // scan.
                        if (switchFingerprint.isChecked()) {
                            tvMessage = getString(R.string.is_close_fingerprint_lock);
                            tvRight = getString(R.string.close);
                        } else {
                            tvMessage = getString(R.string.is_open_fingerprint_lock);
                            tvRight = getString(R.string.open);
                        }
                        // The confirm button runs fingerprintLockListener, so the switch only
                        // changes after a successful scan.
                        fingerprintPopup = new ChoosePopupWindow(this,
                                2,
                                tvMessage,
                                getString(R.string.login_easy),
                                true,
                                getString(R.string.later),
                                tvRight,
                                fingerprintLockListener);
                        setLayoutInScreen(fingerprintPopup, true);
                        fingerprintPopup.showAtLocation((View) findViewById(R.id.layout_activity), Gravity.CENTER, 0, 0);
                    }
                } else {
                    //如果当前没有绑定指纹，则提示绑定指纹
                    if (null != fingerprintPopup && fingerprintPopup.isShowing()) {
                        fingerprintPopup.hideWithAnimation(this);
                    } else {
                        // The confirm button here runs openSettingsListener, which opens the
                        // system settings screen.
                        fingerprintPopup = new ChoosePopupWindow(this,
                                2,
                                getString(R.string.fingerprint_lock_set_not),
                                getString(R.string.login_easy),
                                true,
                                getString(R.string.later),
                                getString(R.string.go_setting),
                                openSettingsListener);
                        setLayoutInScreen(fingerprintPopup, true);
                        fingerprintPopup.showAtLocation((View) findViewById(R.id.layout_activity), Gravity.CENTER, 0, 0);
                    }
                }
                break;
            case R.id.ll_invoice://发票信息
                intent = new Intent(this, InvoiceInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_gesture_set://手势设置
                // An enabled lock opens the gesture screen in type 2 with request 106; a disabled
                // one opens type 1 with request 105. onActivityResult treats both results the same
                // way.
                boolean isOpenGuster = switchGesture.isChecked();
                intent = new Intent(this, GestureLockSettingActivity.class);
                if (isOpenGuster) {
                    intent.putExtra("type", 2);//验证
                    startActivityForResult(intent, 106);
                } else {
                    intent.putExtra("type", 1);//设置
                    startActivityForResult(intent, 105);
                }
                break;
            case R.id.ll_gesture_change://修改手势
                // A gesture can only be changed once a lock is enabled; otherwise a toast asks the
                // user to set one first.
                if (switchGesture.isChecked()) {
                    intent = new Intent(this, GestureLockSettingActivity.class);
                    intent.putExtra("type", 3);//修改
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(SettingActivity.this, getString(R.string.please_set_gesture_lock_first));
                }
                break;
            case R.id.ll_changepsw://修改密码->直接跳转验证码发送接口
                intent = new Intent(this, VerificationCodeActivity.class);
                // Type 2 together with the raw phone number opens the code-verification step of
                // the password change.
                intent.putExtra("type", 2);
                intent.putExtra("phone", phoneNumber);
                startActivity(intent);
                break;
            case R.id.ll_cache://清除缓存
                GlideCacheHelper.getInstance().clearCache(this);
                // The label is set straight to no_cache rather than measuring the cache size
                // again.
                tvCache.setText(getString(R.string.no_cache));
                break;
            case R.id.btn_logout://注销
                // Logout order: local token and preferences are cleared first, then the IM clear
                // message and IM logout, then the login screen opens, MainActivity is told through
                // EventBus type 2, and this screen finishes.
                clearLoginState();
                ImHelper.sendImClearMessage(getApplicationContext());
                ImHelper.logoutIm();
                intent = new Intent(this, LoginActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                EventBus.getDefault().post(new EventBusMessage(2, "MainActivity"));
                finish();
                break;
            default:
                break;
        }
    }

    //启动系统指纹认证
    private void startFingerprintAuth() {
        // Any verification popup still showing is hidden before a new one replaces the reference.
        if (null != fingerprintVerifyPopup && fingerprintVerifyPopup.isShowing()) {
            fingerprintVerifyPopup.hideWithAnimation(this);
        }

        fingerprintVerifyPopup = new FingerprintPopupWindow(this, cancelFingerprintListener);
        fingerprintVerifyPopup.showAtLocation((View) findViewById(R.id.layout_activity), Gravity.CENTER, 0, 0);

        //开启指纹认证识别
        cancellationSignal = new CancellationSignal();

        // Runs on the main looper, and is also passed to authenticate below, so every callback
        // result is handled on the UI thread.
        fingerprintHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1://认证出错
                        // On error the popup is hidden inside handleFingerprintResult, then the
                        // signal is cancelled and cleared.
                        handleFingerprintResult(msg.arg1);
                        cancelFingerprintAuth(true);
                        break;
                    case 2://认证成功
                        // Success first stops the scan, then hides the popup and flips the switch
                        // and the stored flag together so they stay equal.
                        cancelFingerprintAuth(true);
                        if (null != fingerprintVerifyPopup && fingerprintVerifyPopup.isShowing()) {
                            fingerprintVerifyPopup.hideWithAnimation(SettingActivity.this);
                        }
                        if (switchFingerprint.isChecked()) {
                            switchFingerprint.setChecked(false);
                            SharePreferenceManager.setUserInfoFingerprintLock(false);
                        } else {
                            switchFingerprint.setChecked(true);
                            SharePreferenceManager.setUserInfoFingerprintLock(true);
                        }
                        break;
                    case 3://认证失败
                        // A rejected scan passes false, so the scan keeps running and its signal
                        // is kept for a later cancel. Error and success pass true.
                        cancelFingerprintAuth(false);
                        // The popup stays open after a rejected finger, so the user can try again
                        // in the same scan.
                        if (null != fingerprintVerifyPopup && fingerprintVerifyPopup.isShowing()) {
                            fingerprintVerifyPopup.showError("请重试");
                        }
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
            }
        };

        authCallback = new FingerprintManagerCompat.AuthenticationCallback() {
            @Override //错误发生时回调
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                super.onAuthenticationError(errMsgId, errString);
                // The error id goes into arg1, and handleFingerprintResult switches on it.
                fingerprintHandler.obtainMessage(1, errMsgId, 0).sendToTarget();
            }

            @Override //指纹认证(识别)成功后调用
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                fingerprintHandler.obtainMessage(2).sendToTarget();
            }

            @Override //当指纹认证失败时调用 例如：当用户的指纹不被识别
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                fingerprintHandler.obtainMessage(3).sendToTarget();
            }
        };

        FingerprintManagerCompat fingerprintManager = CompatPermissionUtils.getSupportHelper(SettingActivity.this);
        System.out.println("输出：1");
        // A null crypto object and flags 0 request plain authentication; the signal lets the scan
        // be stopped and the handler receives the callbacks.
        fingerprintManager.authenticate(null, 0, cancellationSignal, authCallback, fingerprintHandler);
        System.out.println("输出：2");
    }

    //停止指纹识别
    private void cancelFingerprintAuth(boolean needCancel) {
        // Does nothing when no signal is held or needCancel is false. After a cancel the field is
        // null, so a repeat call is a no-op.
        if (null != cancellationSignal && needCancel) {
            // cancel() is only called on a signal that has not been cancelled yet, for example one
            // already cancelled by the back key.
            if (!cancellationSignal.isCanceled()) {
                cancellationSignal.cancel();
            }
            cancellationSignal = null;
        }
    }

    //处理指纹识别的结果
    private void handleFingerprintResult(int code) {
        System.out.println("输出code:" + code);
        // Only code 7 shows a toast; code 1 and any other code pass silently. The popup is hidden
        // in every case.
        switch (code) {
            case 1://指纹硬件不可用
                break;
            case 7://指纹尝试次数过多
                ToastUtils.showToast(SettingActivity.this, getString(R.string.fingerprint_check_failed_much_time));
                break;
            default:
                break;
        }

        if (null != fingerprintVerifyPopup && fingerprintVerifyPopup.isShowing()) {
            fingerprintVerifyPopup.hideWithAnimation(this);
        }
    }

    //注销本地账号
    private void clearLoginState() {
        // The user preference file is selected before clear(), so that file is the one emptied;
        // the application token is reset to an empty string.
        SharePreferenceManager.init(SettingActivity.this, "com.lannerel.joinzs.user");
        ((MyApplication)getApplication()).setToken("");
        SharePreferenceManager.clear();
    }

    /**
     * 开启系统界面
     */
    private View.OnClickListener openSettingsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog is hidden first, then the top-level system settings screen is opened.
            fingerprintPopup.hideWithAnimation(SettingActivity.this);
            intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
        }
    };
    /**
     * 开启/关闭指纹认证
     */
    private View.OnClickListener fingerprintLockListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Confirming only starts a scan; the switch and stored flag change later, and only on
            // success.
            fingerprintPopup.hideWithAnimation(SettingActivity.this);
            startFingerprintAuth();
        }
    };
    /**
     * 取消指纹识别
     */
    private View.OnClickListener cancelFingerprintListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancelling from the popup passes true, so the running scan is stopped and the signal
            // field is cleared.
            fingerprintVerifyPopup.hideWithAnimation(SettingActivity.this);
            cancelFingerprintAuth(true);
        }
    };
    /**
     * 设置头像再启动相机拍照
     */
    private View.OnClickListener cameraListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            avatarPopup.hideWithAnimation(SettingActivity.this);
            // Asks for camera permission under request code 3; the first Runnable runs when it is
            // granted, and the second, run on denial, is empty.
            requestPermission(3,
                new String[]{Manifest.permission.CAMERA},
                new Runnable() {
                    @Override
                    public void run() {
                        String state = Environment.getExternalStorageState();
                        // The photo file lives on external storage, so the camera is only launched
                        // when storage is mounted; otherwise a toast is shown.
                        if (state.equals(Environment.MEDIA_MOUNTED)) {
                            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The FileProvider authority is the package name, so it has to match
                            // the provider authority declared in the manifest for getUriForFile to
                            // succeed.
                            String authorities = getPackageName();
                            Uri outputUri = FileProvider
                                .getUriForFile(SettingActivity.this, authorities,
                                    new File(Environment.getExternalStorageDirectory(), "avatar.jpg"));
                            // The camera writes the full photo to avatar.jpg, and onActivityResult
                            // reads it back under request 100.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                            // Lets the camera app use the content URI this activity created.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivityForResult(intent, 100);
                        } else {
                            ToastUtils.showToast(SettingActivity.this, "SD卡不存在");
                        }
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {

                    }
                });
        }
    };
    /**
     * 设置头像，从相册获取相片
     */
    private View.OnClickListener albumListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            avatarPopup.hideWithAnimation(SettingActivity.this);
            // Asks for storage permission under code 1, then opens the gallery picker restricted
            // to images with request 101; the denial Runnable is empty.
            requestPermission(1,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new Runnable() {
                    @Override
                    public void run() {
                        intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, 101);
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {

                    }
                });
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // The camera was given EXTRA_OUTPUT, so the photo is read from the same
                    // avatar.jpg path through the same authority rather than from data.
                    File file = new File(Environment.getExternalStorageDirectory() + "/avatar.jpg");
                    Uri contentUri = FileProvider.getUriForFile(SettingActivity.this,
                            getPackageName(),
                            file);
                    cropAvatar(contentUri);
                    break;
                case 101:
                    // The gallery pick returns the chosen image URI in data.
                    if (data != null) {
                        cropAvatar(data.getData());
                    }
                    break;
                case 102:
                    // The crop has already written avatar_small.jpg; it is only uploaded while the
                    // network is connected.
                    if (NetworkUtils.isNetworkConnected(this)) {
                        uploadAvatar();
                    } else {
                        ToastUtils.showToast(SettingActivity.this, getString(R.string.network_is_not_connected));
                    }
                    break;
                case 105:
                case 106:
                    // Both gesture requests set the switch from the boolean extra "result", which
                    // defaults to false when missing.
                    Bundle bundle = data.getExtras();
                    if (null != bundle) {
                        boolean isSet = bundle.getBoolean("result", false);
                        switchGesture.setChecked(isSet);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void cropAvatar(Uri contentUri) {
        // Asks the crop activity for a 1:1 crop scaled to 200 by 200 pixels, written as JPEG.
        intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(contentUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        // Stored in a field because the upload success callback opens this same URI again to
        // decode the cropped image.
        cropOutputUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/avatar_small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        // Request code 102 leads to uploadAvatar in onActivityResult.
        startActivityForResult(intent, 102);
    }

    /**
     * 上传头像
     */
    private void uploadAvatar() {
        String token = JsonParams.getAppToken(this);
        File avatarSmallJPG = new File(Environment.getExternalStorageDirectory() + "/avatar_small.jpg");
        // A millisecond timestamp makes each file name distinct, for example headPic12345.jpg for
        // a time of 12345.
        String fileName = "headPic" + System.currentTimeMillis() + ".jpg";
        // Posts the cropped file as the form field "image" with the generated name, plus the app
        // token.
        PostRequest headPostRequest = OkGo.b("https://test.server.example/gemini-api/api/user/changeHeadPic")
                .a("token", token)
                .a(true)
                .params("image", avatarSmallJPG, fileName);

        headPostRequest.execute(new DialogCallback<LzyResponse<NullModel>>(SettingActivity.this) {

            @Override
            public void b(com.lzy.okgo.model.Response<LzyResponse<NullModel>> response) {
                // The success path first sends the second request, then updates the local image,
                // then saves the URL.
                requestJimAvatarChange();
                //设置本地头像
                try (InputStream is = getContentResolver().openInputStream(cropOutputUri)) {
                    // Decodes the cropped image, then writes it back over avatar_small.jpg as a
                    // JPEG at quality 100.
                    avatarBitmap = BitmapFactory.decodeStream(is);

                    try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(avatarSmallJPG))) {
                        avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The new avatar is shown right away, without waiting for the returned URL to
                // load.
                civAvatar.setImageBitmap(avatarBitmap);
                //获取服务器返回的图片地址，保存到本地
                NullModel nullModel = JsonParams.getResult(response.a());
                String url = nullModel.getUrl();
                // Only a non-empty URL is stored as the avatar and posted on EventBus as type 5.
                if (StringUtils.isNotEmpty(url)) {
                    SharePreferenceManager.init(SettingActivity.this, "com.lannerel.joinzs.user");
                    SharePreferenceManager.setUserInfoAvatar(url);
                    EventBus.getDefault().post(new EventBusMessage(5, url));
                }
                ToastUtils.showToast(SettingActivity.this, "更新成功");
                // After a successful update the settings screen closes.
                finish();
            }
        });
    }

    //修改头像成功，通知服务器
    private void requestJimAvatarChange() {
        String token = JsonParams.getAppToken(SettingActivity.this);
        // Sends only the token; both callback bodies are empty, so the outcome is not acted on.
        PostRequest postRequest = OkGo.b("https://test.server.example/gemini-api/api/login/JimChangeAvatar")
            .a("token", token);

        postRequest.execute(new AbstractJsonCallback<LzyResponse<NullModel>>() {

            @Override
            public void a(com.lzy.okgo.model.Response<LzyResponse<NullModel>> response) {

            }

            @Override
            public void b(com.lzy.okgo.model.Response<LzyResponse<NullModel>> response) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(EventBusMessage event) {
        // Only type 4 events are handled, and an empty nickname leaves the view unchanged.
        if (event.getType() == 4) {
            String nickName = event.getMsg();
            if (StringUtils.isNotEmpty(nickName)) {
                tvNickname.setText(nickName);
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returns true so the base class treats this screen as an EventBus subscriber, which
        // updateData needs.
        return true;
    }

    /**
     * 按返回键的时候对话框消失
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The popups are checked in this order, and the first one showing takes the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK && null != avatarPopup && avatarPopup.isShowing()) {
            avatarPopup.hideWithAnimation(this);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && null != fingerprintPopup && fingerprintPopup.isShowing()) {
            fingerprintPopup.hideWithAnimation(this);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && null != fingerprintVerifyPopup && fingerprintVerifyPopup.isShowing()) {
            // During a scan, back cancels the signal but leaves the popup open and the field set.
            // A later cancelFingerprintAuth(true) skips cancel() because isCanceled() is true, and
            // just clears the field.
            if (null != cancellationSignal && !cancellationSignal.isCanceled()) {
                cancellationSignal.cancel();
            }
            return true;
        }
        // With no popup showing, the back key keeps its normal behaviour.
        return super.onKeyDown(keyCode, event);
    }
}
