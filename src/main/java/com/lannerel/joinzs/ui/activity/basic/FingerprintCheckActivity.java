/*
 * Unlock screen that greets the stored user and waits for a fingerprint. initWidget builds a
 * main-thread handler and an authentication callback that forwards each outcome as a message (1
 * error, 2 success, 3 no match); initListener, which BaseActivity runs after initWidget, starts
 * the scan with them. On success it passes the stored phone to ImHelper, hands the saved token to
 * the application and opens MainActivity after 500 ms. Tapping the login link instead cancels the
 * scan and opens LoginActivity.
 */
package com.lannerel.joinzs.ui.activity.basic;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.application.MyApplication;
import com.lannerel.joinzs.ui.view.CircleImageView;
import com.lannerel.joinzs.utils.CompatPermissionUtils;
import com.lannerel.joinzs.utils.ImHelper;
import com.lannerel.joinzs.utils.SharePreferenceManager;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.glide.GlideLoader;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 指纹校验界面
 */
public class FingerprintCheckActivity extends BaseActivity {


    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Separate from uiHandler and used only for the delayed move to MainActivity; it is created on
     * the thread that builds the activity.
     */
    private Handler delayHandler = new Handler();

    private Handler uiHandler;

    /**
     * Created in initWidget and passed to authenticate; cancelAuthentication sets it to null once
     * cancelled, so later cancels do nothing.
     */
    private CancellationSignal cancellationSignal;

    private FingerprintManagerCompat.AuthenticationCallback authCallback;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fingerprint_check;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_WHITE)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initWidget() {
        cancellationSignal = new CancellationSignal();
        // Bound to the main looper, so callbacks arriving on any thread touch views only on the UI
        // thread; the message codes match those sent by authCallback below.
        uiHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        FingerprintCheckActivity.this.onAuthError(msg.arg1);
                        // Error and success both end the session; on success it is cancelled
                        // before the UI work, so the sensor stops first.
                        cancelAuthentication(true);
                        break;
                    case 2:
                        cancelAuthentication(true);
                        FingerprintCheckActivity.this.onAuthSuccess();
                        break;
                    case 3:
                        // Keeps the scan running, and its signal for a later cancel.
                        cancelAuthentication(false);
                        tvTips.setTextColor(getResources().getColor(R.color.color_RED));
                        tvTips.setText(getString(R.string.check_gesture_lock_failed_try_again));
                        Animation animation = AnimationUtils.loadAnimation(FingerprintCheckActivity.this, R.anim.shake_left_right);
                        tvTips.startAnimation(animation);

                        break;
                    default:
                        super.handleMessage(msg);
                }

            }
        };

        // Each callback only posts a message, and all view changes happen in uiHandler. A
        // non-matching finger arrives as onAuthenticationFailed and does not end the scan, so the
        // user can try again.
        authCallback = new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                super.onAuthenticationError(errMsgId, errString);
                uiHandler.obtainMessage(1, errMsgId, 0).sendToTarget();

            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                uiHandler.obtainMessage(2).sendToTarget();
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                uiHandler.obtainMessage(3).sendToTarget();
            }
        };

    }

    /**
     * actively=true cancels the session if still running and clears the reference, so repeated
     * calls are no-ops. actively=false does nothing.
     */
    private void cancelAuthentication(boolean actively) {
        if (cancellationSignal != null && actively) {
            if (!cancellationSignal.isCanceled()) {
                cancellationSignal.cancel();
            }
            cancellationSignal = null;
        }
    }

    private void onAuthSuccess() {
        tvTips.setTextColor(getResources().getColor(R.color.color_blue_gesture));
        tvTips.setText(getString(R.string.check_gesture_lock_success));

        final String phone = SharePreferenceManager.getUserInfoPhone();
        final String token = SharePreferenceManager.getUserInfoToken();
        ImHelper.sendImTextMessage(getApplicationContext(), phone);
        ImHelper.loginIm(phone, phone);

        // The cast requires the application class to be MyApplication; the token read from
        // preferences just above is stored there.
        MyApplication application = (MyApplication) getApplication();
        application.setToken(token);

        // The 500 ms delay leaves the success text on screen before the switch, and finish removes
        // this screen from the back stack.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(FingerprintCheckActivity.this, MainActivity.class);
                startActivity(intent);
                finish();

            }
        }, 500);

    }

    @Override
    protected void initData() {
        // Points the preference manager at the user file before avatar and phone are read;
        // onAuthSuccess later reads phone and token and relies on this.
        SharePreferenceManager.init(this, "com.lannerel.joinzs.user");
        String avatar = SharePreferenceManager.getUserInfoAvatar();
        GlideLoader.getInstance().loadImage(this, avatar, civ, GlideLoader.LoadOption.LOAD_AVATAR_FALSE);
        String phone = SharePreferenceManager.getUserInfoPhone();
        tvTitle.setText(getString(R.string.welcome_back) + " " + StringUtils.formatPhone(phone));


    }

    @Override
    protected void initListener() {
        // Depends on initWidget having run first, because cancellationSignal, authCallback and
        // uiHandler are all created there; the null crypto object and flags 0 ask for plain
        // fingerprint matching.
        CompatPermissionUtils
                .getSupportHelper(this)
                .authenticate(null, 0, cancellationSignal, authCallback, uiHandler);


    }

    private void onAuthError(int errMsgId) {
        switch (errMsgId) {
            // Any other error code leaves the tips unchanged.
            case 7:
                // 错误码 7：提示校验失败并抖动提示文字
                tvTips.setTextColor(getResources().getColor(R.color.color_RED));
                tvTips.setText(getString(R.string.check_gesture_lock_failed));
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake_left_right);
                tvTips.startAnimation(animation);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for the back key, which consumes it, so back cannot leave this screen;
        // other keys return false.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }


    @OnClick(R.id.tv_login)
    public void onViewClicked() {
        // Cancels the scan before leaving so the sensor stops listening; LoginActivity receives
        // type 0.
        cancelAuthentication(true);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("type", 0);
        startActivity(intent);
        finish();
    }
}
