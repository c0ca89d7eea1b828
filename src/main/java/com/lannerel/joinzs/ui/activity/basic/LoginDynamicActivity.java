/*
 * Signs a user in with a phone number and a verification code. Tapping the send link checks the
 * network and the number's format, then calls checkMobile, and the code request in sendVerifyCode
 * is made only from inside that request's callback; after that reply the code field gets the
 * keyboard and a 60-second countdown locks the link. LoginInputWatcher and the two focus listeners
 * share the focus flags, which decide when the clear icons show and when the login button is
 * enabled. dynamicLogin saves the returned user, posts EventBus messages and, depending on
 * loginType, either routes to another screen or just closes.
 */
package com.lannerel.joinzs.ui.activity.basic;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.application.MyApplication;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.EventBusMessage;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.NullModel;
import com.lannerel.joinzs.model.User;
import com.lannerel.joinzs.utils.ImHelper;
import com.lannerel.joinzs.utils.KeyboardUtils;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.PhoneUtils;
import com.lannerel.joinzs.utils.SharePreferenceManager;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.TimeUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 动态登录
 */
public class LoginDynamicActivity extends BaseActivity {
    /**
     * Reused for whichever screen dynamicLogin opens next.
     */
    private Intent intent;
    //获取验证码计时器
    private VerifyCodeTimer verifyCodeTimer;
    /**
     * Set and cleared by the focus listeners and read by LoginInputWatcher, so a clear icon only
     * changes while its own field has focus.
     */
    private boolean mobileFocused;
    private boolean vercodeFocused;
    /**
     * Read from the "type" extra, defaulting to 0. Only 0 leads dynamicLogin into the IM login and
     * the screen routing; any other value just posts the close message and finishes.
     */
    private int loginType;//登录来源
    /**
     * Read from the "phone" extra, defaulting to ""; initData pre-fills the mobile field when it
     * is non-empty.
     */
    private String phone; //上一个页面输入的手机号

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_dynamic;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.color_WHITE).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initContent() {
        // super.initContent() runs only when extras exist; with no extras the screen finishes
        // without it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            loginType = bundle.getInt("type", 0);
            phone = bundle.getString("phone", "");
            super.initContent();
        } else {
            finish();
        }
    }

    @Override
    protected void initData() {
        // The button starts unclickable with the disabled background; only LoginInputWatcher turns
        // it on, once both fields hold non-blank text.
        btnLogin.setClickable(false);
        btnLogin.setBackgroundResource(R.drawable.btn_login_unclick);

        // 60000 ms in total with a tick every 1000 ms gives a 60-second lock on the send link,
        // started in sendVerifyCode.
        verifyCodeTimer = new VerifyCodeTimer(60000, 1000);

        //如果前一个页面填有手机号，此处手机号则自动填入，否则弹出键盘
        if (StringUtils.isNotEmpty(phone)) {
            // Pre-filling fires the watchers, so the button state updates to match the filled
            // number.
            etMobile.setText(phone);
            //将光标移至文字的末尾
            etMobile.setSelection(phone.length());
        } else {
            KeyboardUtils.showKeyboard(etMobile);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the keyboard on each resume while the number is blank, for example when
        // returning from another screen with the field still empty.
        if (etMobile.getText().toString().trim().length() == 0) {
            KeyboardUtils.showKeyboard(etMobile);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish calls, which would otherwise write to
        // tvSendVercode after the screen is destroyed.
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        // Each field gets its own watcher instance, but every instance reads both fields, so an
        // edit in either one re-evaluates both icons and the button.
        etMobile.addTextChangedListener(new LoginInputWatcher());
        etMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The boolean is true when the field gains focus; losing focus always hides the
                // icon, whatever the text.
                if (b) {
                    mobileFocused = true;
                    if (etMobile.getText().toString().trim().length() > 0) {
                        ivClearMobile.setVisibility(View.VISIBLE);
                    } else {
                        ivClearMobile.setVisibility(View.GONE);
                    }
                } else {
                    mobileFocused = false;
                    ivClearMobile.setVisibility(View.GONE);
                }
            }
        });

        etVercode.addTextChangedListener(new LoginInputWatcher());
        etVercode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    vercodeFocused = true;
                    if (etVercode.getText().toString().trim().length() > 0) {
                        ivClearVercode.setVisibility(View.VISIBLE);
                    } else {
                        ivClearVercode.setVisibility(View.GONE);
                    }
                } else {
                    vercodeFocused = false;
                    ivClearVercode.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Keeps the clear icons and the login button in step with the text of both fields.
     */
    class LoginInputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Both values are trimmed, so text of only spaces counts as empty: "   " has length 0
            // and leaves the button disabled.
            String mobile = etMobile.getText().toString().trim();
            String vercode = etVercode.getText().toString().trim();
            if (mobileFocused) {
                if (mobile.length() > 0) {
                    ivClearMobile.setVisibility(View.VISIBLE);
                } else {
                    ivClearMobile.setVisibility(View.GONE);
                }
            }
            if (vercodeFocused) {
                if (vercode.length() > 0) {
                    ivClearVercode.setVisibility(View.VISIBLE);
                } else {
                    ivClearVercode.setVisibility(View.GONE);
                }
            }

            // The button is enabled only when both trimmed values are non-empty; clearing either
            // field disables it again.
            if (mobile.length() > 0 && vercode.length() > 0) {
                btnLogin.setBackgroundResource(R.drawable.btn_login_bg);
                btnLogin.setClickable(true);
            } else {
                btnLogin.setBackgroundResource(R.drawable.btn_login_unclick);
                btnLogin.setClickable(false);
            }
        }
    }

    /**
     * Dispatches by view id. The clear icons empty their field, which fires the watcher and hides
     * the icon, and the password-login link simply closes this screen.
     */
    @OnClick({R.id.iv_clear_mobile, R.id.iv_clear_vercode, R.id.btn_login, R.id.tv_send_vercode, R.id.tv_login_psw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_mobile:
                etMobile.setText("");
                break;
            case R.id.iv_clear_vercode:
                etVercode.setText("");
                break;
            case R.id.tv_send_vercode:
                // The network is checked before the number's format, so with no connection the
                // user sees the network toast even for a bad number.
                if (NetworkUtils.isNetworkConnected(this)) {
                    final String mobile = etMobile.getText().toString().trim();
                    if (PhoneUtils.isMobile(mobile)) {
                        checkMobile(mobile);
                    } else {
                        ToastUtils.showToast(LoginDynamicActivity.this, "请输入正确的手机号！");
                    }
                } else {
                    ToastUtils.showToast(LoginDynamicActivity.this, "当前设备没有网络连接！");
                }
                break;
            case R.id.btn_login:
                if (NetworkUtils.isNetworkConnected(this)) {
                    String mobile = etMobile.getText().toString().trim();
                    String vercode = etVercode.getText().toString().trim();
                    if (!PhoneUtils.isMobile(mobile)) {
                        ToastUtils.showToast(LoginDynamicActivity.this, "请输入正确的手机号！");
                    } else if (vercode.length() < 1) {
                        ToastUtils.showToast(LoginDynamicActivity.this, "请输入验证码！");
                    } else {
                        dynamicLogin(mobile, vercode);
                    }
                } else {
                    ToastUtils.showToast(LoginDynamicActivity.this, "当前设备没有网络连接！");
                }
                break;
            case R.id.tv_login_psw:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 1、检验手机号码接口
     *
     * @param mobile 手机号
     */
    private void checkMobile(final String mobile) {
        // userType is fixed at 2 for this check.
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("mobile", mobile);
        jsonParams.put("userType", 2);
        String json = JsonParams.buildEncryptedBody(jsonParams);
        // sendVerifyCode is called only from this callback, so no code request goes out before the
        // check request has replied.
        OkGo.<LzyResponse<NullModel>>post("https://api.example/gemini-api/api/community/checkMobile")
                .a(json)
                .execute(new DialogCallback<LzyResponse<NullModel>>(this) {

                            @Override
                            public void b(Response<LzyResponse<NullModel>> response) {
                                sendVerifyCode(mobile);
                            }
                        }
                );
    }

    /**
     * 2、发送验证码接口
     */
    private void sendVerifyCode(String mobile) {
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("mobile", mobile);
        String json = JsonParams.buildEncryptedBody(jsonParams);
        OkGo.<LzyResponse<NullModel>>post("https://api.example/gemini-api/api/community/sendVerifyCode")
                .a(json)
                .execute(new DialogCallback<LzyResponse<NullModel>>(this) {
                            @Override
                            public void b(Response<LzyResponse<NullModel>> response) {
                                // Moves the keyboard to the code field and starts the countdown
                                // that locks the send link.
                                KeyboardUtils.showKeyboard(etVercode);
                                verifyCodeTimer.start();
                            }
                        }
                );
    }

    private void dynamicLogin(final String mobile, String verifyCode) {
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("mobile", mobile);
        jsonParams.put("verifyCode", verifyCode);
        String json = JsonParams.buildEncryptedBody(jsonParams);

        OkGo.<LzyResponse<User>>post("https://api.example/gemini-api/api/login/dynamicLogin")
                .a(json)
                .execute(new DialogCallback<LzyResponse<User>>(this) {
                            @Override
                            public void b(Response<LzyResponse<User>> response) {
                                // When getResult yields null, nothing further happens: no toast is
                                // shown and the screen stays open.
                                User user = JsonParams.getResult(response.body());
                                if (user != null) {
                                    saveUserInfo(user);
                                    ToastUtils.showToast(LoginDynamicActivity.this, "登录成功");
                                    // Message type 12 goes out for every user-returning login,
                                    // whatever loginType is.
                                    EventBus.getDefault().post(new EventBusMessage(12));
                                    if (loginType == 0) {
                                        //登录im
                                        ImHelper.sendImTextMessage(getApplicationContext(), mobile);
                                        // The mobile number is passed as both arguments to
                                        // loginIm.
                                        ImHelper.loginIm(mobile, mobile);

                                        //是否需要跳转至偏好设置界面
                                        int firstLogin = user.getFirstLogin();
                                        // Type 2 with the text "LoginActivity";
                                        // LoginFirstActivity's handler ignores it because it only
                                        // matches the text "LoginFirstActivity".
                                        EventBus.getDefault().post(new EventBusMessage(2, "LoginActivity"));
                                        if (firstLogin == 1) {
                                            intent = new Intent(LoginDynamicActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        } else {
                                            intent = new Intent(LoginDynamicActivity.this, PredilectionActivity.class);
                                            startActivity(intent);
                                        }
                                        finish();
                                    } else {
                                        EventBus.getDefault().post(new EventBusMessage(2, "LoginActivity"));
                                        finish();
                                    }
                                }
                            }
                        }
                );
    }

    /**
     * Drives the send link's label and clickability during the resend lock.
     */
    class VerifyCodeTimer extends CountDownTimer {
        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the link's label and clickability once the countdown ends.
            tvSendVercode.setClickable(true);
            tvSendVercode.setText("发送验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // millisUntilFinished is divided by 1000 with integer division, so 45500 ms left shows
            // "45秒后重发".
            tvSendVercode.setClickable(false);
            tvSendVercode.setText((millisUntilFinished / 1000) + "秒后重发");
        }
    }

    /**
     * Stores the login result under the "com.lannerel.joinzs.user" preference name, the same name
     * LoginFirstActivity uses before it reads the saved phone.
     */
    private void saveUserInfo(User user) {
        // init must come before the setters below, which write through the static manager.
        SharePreferenceManager.init(this, "com.lannerel.joinzs.user");
        String token = user.getToken();
        // The expiry is stored as an absolute value: if now() returns 1000 and getExpire() returns
        // 500, 1500 is saved.
        long expire = TimeUtils.now() + user.getExpire();
        ((MyApplication) (getApplication())).setToken(token);
        SharePreferenceManager.setUserInfoToken(token);
        SharePreferenceManager.setUserInfoExpire(expire);
        SharePreferenceManager.setUserInfoPhone(user.getMobile());
        SharePreferenceManager.setUserInfoNickname(user.getNickname());
        SharePreferenceManager.setUserInfoAvatar(user.getHeadPic());
        SharePreferenceManager.setUserInfoEmail(user.getEmail());
        SharePreferenceManager.setUserInfoAddress(user.getAddress());
    }

    /**
     * These view fields are filled in by the LoginDynamicActivity_ViewBinding constructor and set
     * back to null by its unbind.
     */
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.iv_clear_mobile)
    ImageView ivClearMobile;
    @BindView(R.id.et_vercode)
    EditText etVercode;
    @BindView(R.id.iv_clear_vercode)
    ImageView ivClearVercode;
    @BindView(R.id.tv_send_vercode)
    TextView tvSendVercode;
    @BindView(R.id.btn_login)
    Button btnLogin;
}
