/*
 * Runs the password login screen: the phone and password fields drive the login button and the
 * clear icons, a login request stores the returned user and moves on, and a register dialog plus a
 * confirmation popup submit a new account. Focus listeners set mobileFocused and pswFocused, and
 * FieldTextWatcher reads them so a clear icon only changes on the focused field. The mobile and
 * password fields are filled when the login button is tapped and read again inside the login
 * callback. registerMobile, registerNickname and registerAddress are filled by
 * onRegisterInfoSubmitted before the confirmation popup can call registerAccount.
 */
package com.lannerel.joinzs.ui.activity.basic;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lannerel.joinzs.ui.fragment.dialog.RegisterDialog;
import com.lannerel.joinzs.ui.view.ProtocolPopupWindow;
import com.lannerel.joinzs.ui.view.TipDialog;
import com.lannerel.joinzs.utils.ImHelper;
import com.lannerel.joinzs.utils.KeyboardUtils;
import com.lannerel.joinzs.utils.LogUtils;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.PhoneUtils;
import com.lannerel.joinzs.utils.SharePreferenceManager;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.lannerel.joinzs.utils.TimeUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements RegisterDialog.OnRegisterListener so the dialog opened from tv_register hands its
 * form values back through onRegisterInfoSubmitted.
 */
public class LoginActivity extends BaseActivity implements RegisterDialog.OnRegisterListener {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.iv_clear_mobile)
    ImageView ivClearMobile;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.iv_clear_psw)
    ImageView ivClearPsw;
    @BindView(R.id.cb_hide)
    CheckBox cbHide;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forget_psw)
    TextView tvForgetPsw;
    @BindView(R.id.tv_dynamic_login)
    TextView tvDynamicLogin;
    @BindView(R.id.layout_activity)
    LinearLayout layoutActivity;

    private Intent intent;
    private String mobile, password;
    /**
     * Taken from the "type" extra and 0 when that key is absent. A value of 0 sends a successful
     * login on to IM login and MainActivity or PredilectionActivity; any other value just
     * finishes. It is also forwarded to LoginDynamicActivity.
     */
    private int loginType;

    /**
     * True only while the matching field has focus; FieldTextWatcher toggles a clear icon only
     * while its flag is set, so typing never shows the icon of an unfocused field.
     */
    private boolean mobileFocused, pswFocused;

    /**
     * Confirmation popup shown after the register form; showConfirmDialog builds a new one each
     * time it opens it, and registerClickListener and the back key check it.
     */
    private ProtocolPopupWindow loginDialog;
    /**
     * Register form values held between onRegisterInfoSubmitted and registerAccount.
     */
    private String registerMobile, registerNickname, registerAddress;
    /**
     * Popup shown after the register request's callback; the back key closes it before
     * loginDialog.
     */
    private TipDialog successDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.color_WHITE).statusBarDarkFont(true, 0.20f).init();
    }

    @Override
    protected void initContent() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the activity finishes at once, and super.initContent is reached only when
        // a bundle exists.
        if (bundle != null) {
            loginType = bundle.getInt("type", 0);
            super.initContent();
        } else {
            finish();
        }
    }

    @Override
    protected void initData() {
        // Login starts unclickable; FieldTextWatcher makes it clickable once both fields have
        // text.
        btnLogin.setClickable(false);
        btnLogin.setBackgroundResource(R.drawable.btn_login_unclick);

        //初始化sp
        SharePreferenceManager.init(this, "com.lannerel.joinzs.user");
        //缓存用户手机号，字符串不为空，设置到界面上
        String phone = SharePreferenceManager.getUserInfoPhone();
        // A cached phone is prefilled and the cursor placed after it, for example at 11 for an
        // 11-digit number.
        if (StringUtils.isNotEmpty(phone)) {
            etMobile.setText(phone);
            etMobile.setSelection(phone.length());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the keyboard on the first empty field: the phone field first, otherwise the
        // password field; nothing opens if both have text.
        if (etMobile.getText().toString().trim().length() == 0) {
            KeyboardUtils.showKeyboard(etMobile);
        } else if (etPsw.getText().toString().trim().length() == 0) {
            KeyboardUtils.showKeyboard(etPsw);
        }
    }

    @Override
    protected void initListener() {
        etMobile.addTextChangedListener(new FieldTextWatcher());
        // On focus the clear icon shows only if the field has trimmed text; on blur it is always
        // hidden, and the flag lets FieldTextWatcher follow the same rule while typing.
        etMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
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
        etPsw.addTextChangedListener(new FieldTextWatcher());
        etPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    pswFocused = true;
                    if (etPsw.getText().toString().trim().length() > 0) {
                        ivClearPsw.setVisibility(View.VISIBLE);
                    } else {
                        ivClearPsw.setVisibility(View.GONE);
                    }
                } else {
                    pswFocused = false;
                    ivClearPsw.setVisibility(View.GONE);
                }
            }
        });
        // Checked means the password is masked. The box is checked before its listener is
        // attached, so this initial state does not run the listener; the field's own input type
        // sets the starting mask.
        cbHide.setChecked(true);
        cbHide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    cbHide.setBackground(getResources().getDrawable(R.mipmap.ic_psw_show));
                } else {
                    etPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    cbHide.setBackground(getResources().getDrawable(R.mipmap.ic_psw_hide));
                }
                // After the input type is switched, the cursor is placed at the trimmed text's
                // length so typing continues at the end.
                String content = etPsw.getText().toString().trim();
                if (StringUtils.isNotEmpty(content)) {
                    etPsw.setSelection(content.length());
                }
            }
        });
    }

    @Override
    public void onRegisterInfoSubmitted(String mobile, String nickname, String address) {
        // The values are stored before the popup opens because registerClickListener calls
        // registerAccount later and reads these fields.
        registerMobile = mobile;
        registerNickname = nickname;
        registerAddress = address;
        KeyboardUtils.hideKeyboard(this);
        showConfirmDialog();
    }

    @OnClick({R.id.btn_login, R.id.tv_forget_psw, R.id.iv_clear_mobile, R.id.tv_dynamic_login, R.id.iv_clear_psw, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                KeyboardUtils.hideKeyboard(this);
                RegisterDialog.newInstance().showDialog(getSupportFragmentManager(), "LoginActivity");
                break;
            case R.id.btn_login:
                // Checks run in order: network, then phone format, then password length. For
                // example, a valid number with "12345" (5 characters) gets the length toast, while
                // 6 to 32 characters reach login.
                if (NetworkUtils.isNetworkConnected(this)) {
                    mobile = etMobile.getText().toString().trim();
                    password = etPsw.getText().toString().trim();
                    if (PhoneUtils.isValidMobile(mobile)) {
                        // The password is trimmed before its length is measured, so leading and
                        // trailing spaces don't count.
                        if (StringUtils.isNotEmpty(password) && password.length() >= 6 && password.length() <= 32) {
                            login(mobile, password);
                        } else {
                            ToastUtils.showToast(LoginActivity.this, "密码长度为6-32位");
                        }
                    } else {
                        ToastUtils.showToast(LoginActivity.this, "请输入正确的手机号码");
                    }
                } else {
                    ToastUtils.showToast(LoginActivity.this, getString(R.string.network_is_not_connected));
                }
                break;
            case R.id.tv_forget_psw:
                // The phone is passed even when empty, so the next screen may get "".
                String phone = etMobile.getText().toString().trim();
                intent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case R.id.tv_dynamic_login:
                String mobile = etMobile.getText().toString().trim();
                intent = new Intent(LoginActivity.this, LoginDynamicActivity.class);
                intent.putExtra("type", loginType);
                intent.putExtra("phone", mobile);
                startActivity(intent);
                break;
            // setText("") fires FieldTextWatcher, which disables the login button and shows
            // tv_register again when the phone field is cleared.
            case R.id.iv_clear_mobile:
                etMobile.setText("");
                break;
            case R.id.iv_clear_psw:
                etPsw.setText("");
                break;
            default:
                break;
        }
    }

    //登录
    private void login(String mobile, String password) {
        // Sends mobile and password as a body built by JsonParams.buildEncryptedBody. The
        // DialogCallback is tied to this activity, and navigation happens only inside its callback
        // body.
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        String json = JsonParams.buildEncryptedBody(map);
        ((PostRequest) OkGo.b("https://test.service.example/gemini-api/api/login/login").a(json))
                .a(new DialogCallback<LzyResponse<User>>(this) {
                    // JsonParams.getResult pulls the User out of the response; when it returns
                    // null, nothing further happens, with no toast and no navigation.
                    @Override
                    public void b(com.lzy.okgo.model.Response<LzyResponse<User>> response) {
                        User user = JsonParams.getResult(response.a());
                        // Logs only whether a user came back, not its contents.
                        LogUtils.log("App:LoginActivity", "login user present: " + (user != null));
                        if (user != null) {
                            saveUserInfo(user);
                            ToastUtils.showToast(LoginActivity.this, "登录成功");
                            // Broadcasts EventBusMessage(12) before any navigation, so subscribers
                            // hear of the login even when loginType is not 0.
                            EventBus.getDefault().post(new EventBusMessage(12));
                            if (loginType == 0) {
                                // LoginActivity.this.mobile is the field set in onViewClicked, the
                                // same value that was sent as the login's mobile.
                                ImHelper.sendImTextMessage(getApplicationContext(), LoginActivity.this.mobile);
                                //以手机号登录IM
                                ImHelper.loginIm(LoginActivity.this.mobile, LoginActivity.this.mobile);
                                //根据用户的首次登录状态，判断打开主页或偏好界面
                                if (user.getFirstLogin() == 1) {
                                    intent = new Intent(LoginActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    intent = new Intent(LoginActivity.this, PredilectionActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                finish();
                            }
                        }
                    }
                });
    }
    //保存用户信息
    private void saveUserInfo(User user) {
        // Re-initialises the same preferences name used in initData before writing.
        SharePreferenceManager.init(this, "com.lannerel.joinzs.user");
        String token = user.getToken();
        // The expiry is stored as an absolute value, for example now 1000 plus expire 3600 stores
        // 4600. The token goes both to MyApplication and to preferences.
        long expire = TimeUtils.now() + user.getExpire();
        ((MyApplication) getApplication()).setToken(token);
        SharePreferenceManager.setUserInfoToken(token);
        SharePreferenceManager.setUserInfoExpire(expire);
        SharePreferenceManager.setUserInfoPhone(user.getMobile());
        SharePreferenceManager.setUserInfoNickname(user.getNickname());
        SharePreferenceManager.setUserInfoAvatar(user.getHeadPic());
        SharePreferenceManager.setUserInfoEmail(user.getEmail());
        SharePreferenceManager.setUserInfoAddress(user.getAddress());
    }

    //注册确认
    private View.OnClickListener registerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Does nothing if the popup was never built. Offline, the popup stays open with a
            // toast; online, the request is sent and then the popup is hidden.
            if (loginDialog != null) {
                if (NetworkUtils.isNetworkConnected(LoginActivity.this)) {
                    registerAccount();
                    loginDialog.hideWithAnimation(LoginActivity.this);
                } else {
                    ToastUtils.showToast(LoginActivity.this, getString(R.string.network_is_not_connected));
                }
            }
        }
    };
    private void showConfirmDialog() {
        // Works as a toggle: if the popup is already showing it is hidden; otherwise a new popup
        // is built around registerClickListener and centred on layout_activity.
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.hideWithAnimation(LoginActivity.this);
        } else {
            loginDialog = new ProtocolPopupWindow(LoginActivity.this, registerClickListener);
            BaseActivity.setLayoutInScreen(loginDialog, true);
            loginDialog.showAtLocation((View) findViewById(R.id.layout_activity), Gravity.CENTER, 0, 0);
        }
    }

    //注册
    private void registerAccount() {
        HashMap<String, Object> map = new HashMap<>();
        // mobile and nickname are always put, even if null; address is included only when it is
        // non-empty.
        map.put("mobile", registerMobile);
        map.put("nickname", registerNickname);
        if (StringUtils.isNotEmpty(registerAddress)) {
            map.put("address", registerAddress);
        }
        String json = JsonParams.toJsonBody(map);
        ((PostRequest) OkGo.b("https://test.service.example/gemini-api/api/login/register4App").a(json))
                .a(new DialogCallback<LzyResponse<NullModel>>(LoginActivity.this) {

                    @Override
                    public void b(final com.lzy.okgo.model.Response<LzyResponse<NullModel>> response) {
                        // The response is not read. If a success popup is already showing it is
                        // hidden rather than shown twice; otherwise a new TipDialog is built and
                        // centred.
                        if (successDialog != null && successDialog.isShowing()) {
                            successDialog.hideWithAnimation(LoginActivity.this);
                        } else {
                            successDialog = new TipDialog(LoginActivity.this, getString(R.string.register_success),
                                    getString(R.string.hint_register_success), getString(R.string.ensure));
                            BaseActivity.setLayoutInScreen(successDialog, true);
                            successDialog.showAtLocation((View) findViewById(R.id.layout_activity), Gravity.CENTER, 0, 0);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(EventBusMessage message) {
        // Finishes only for message type 2 whose msg equals "LoginActivity"; any other message is
        // ignored.
        if (message.getType() == 2) {
            if ("LoginActivity".equals(message.getMsg())) {
                this.finish();
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        // finishActivity's @Subscribe method receives events only while this instance is
        // registered with EventBus.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the back key as handled so the default back action never runs here.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    //返回键只关闭弹窗，不退出登录页
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On back release, the success popup is closed before the confirmation popup, one per
        // press. Any other back event, including a press with no popup open, is consumed by the
        // next check and never reaches super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (successDialog != null && successDialog.isShowing()) {
                successDialog.hideWithAnimation(LoginActivity.this);
                return true;
            } else if (loginDialog != null && loginDialog.isShowing()) {
                loginDialog.hideWithAnimation(LoginActivity.this);
                return true;
            }
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * One class serves both fields; each change re-reads both fields, so it does not matter which
     * field fired.
     */
    class FieldTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String mobile = etMobile.getText().toString().trim();
            String password = etPsw.getText().toString().trim();
            // A non-empty phone hides the register link, and an empty phone shows it again
            // whatever the focus.
            if (mobile.length() > 0) {
                tvRegister.setVisibility(View.GONE);
                if (mobileFocused) {
                    ivClearMobile.setVisibility(View.VISIBLE);
                }
            } else {
                tvRegister.setVisibility(View.VISIBLE);
                if (mobileFocused) {
                    ivClearMobile.setVisibility(View.GONE);
                }
            }
            if (pswFocused) {
                if (password.length() > 0) {
                    ivClearPsw.setVisibility(View.VISIBLE);
                } else {
                    ivClearPsw.setVisibility(View.GONE);
                }
            }
            // The button is enabled only when both trimmed fields are non-empty; content rules are
            // checked later on click.
            if (mobile.length() > 0 && password.length() > 0) {
                btnLogin.setBackgroundResource(R.drawable.btn_login_bg);
                btnLogin.setClickable(true);
            } else {
                btnLogin.setBackgroundResource(R.drawable.btn_login_unclick);
                btnLogin.setClickable(false);
            }
        }
    }

}
