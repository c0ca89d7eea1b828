/*
 * Lets the user choose a new password for the mobile number passed in the launch extras, and
 * submits it in one POST to a changePassword endpoint. Extras are read in initContent before the
 * base class setup runs. initListener wires the clear icon and the show/hide checkbox to the
 * single password field. onViewClicked validates the input before updatePassword sends it. On
 * success, the launch type decides which EventBus messages of type 2 are posted and whether
 * MainActivity is opened.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.EventBusMessage;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.NullModel;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.activity.basic.MainActivity;
import com.lannerel.joinzs.utils.KeyboardUtils;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.PhoneUtils;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置密码
 */
public class UpdatePswActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.cb_hide)
    CheckBox cbHide;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    /**
     * Comes from the "type" extra and is 0 when that extra is absent. Only 1, 2 and 3 lead to any
     * action in updatePassword's success handler. VerificationCodeActivity opens this screen only
     * with a non-zero value.
     */
    private int type;
    /**
     * Read with a default, so it is an empty string when the "mobile" extra is missing, never
     * null.
     */
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_psw;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_WHITE)
                .statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initContent() {
        // Without extras the screen shows an error toast and finishes, and it skips
        // super.initContent() entirely.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type", 0);
            mobile = bundle.getString("mobile", "");
            super.initContent();
        } else {
            ToastUtils.showToast(this, "数据异常");
            finish();
        }
    }

    @Override
    protected void initData() {
        toolbarTitle.setText(R.string.update_psw);
        KeyboardUtils.showKeyboard(etPsw);
    }

    @Override
    protected void initListener() {
        etPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed length is checked, so text made only of spaces still hides the clear
                // icon.
                if (etPsw.getText().toString().trim().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });

        // Checked means the text is masked. The box is checked before its listener is attached, so
        // the callback does not fire for this starting state, and the field's first input type
        // comes from the layout.
        cbHide.setChecked(true);
        cbHide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Masked text pairs with the show icon; the unchecked branch uses the
                    // visible-password variation and the hide icon.
                    etPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    cbHide.setBackground(getResources().getDrawable(R.mipmap.ic_psw_show));
                } else {
                    etPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    cbHide.setBackground(getResources().getDrawable(R.mipmap.ic_psw_hide));
                }
                // After each switch the caret is put at the end of the trimmed text. For "ab  "
                // (length 4) it lands at 2, which is still inside the text. Whitespace-only text
                // is left alone.
                String content = etPsw.getText().toString().trim();
                if (StringUtils.isNotEmpty(content)) {
                    etPsw.setSelection(content.length());
                }
            }
        });
    }

    @OnClick({R.id.iv_clear, R.id.btn_sure})
    public void onViewClicked(View view) {
        // The checks run in order: network, then non-empty trimmed text, then
        // PhoneUtils.isPasswordValid. Each failure shows its own toast and stops, so only a
        // password passing all three reaches updatePassword.
        switch (view.getId()) {
            case R.id.btn_sure:
                if (NetworkUtils.isNetworkConnected(this)) {
                    // The value is trimmed, so the password that is checked and sent never begins
                    // or ends with whitespace.
                    String psw = etPsw.getText().toString().trim();
                    if (StringUtils.isNotEmpty(psw)) {
                        if (PhoneUtils.isPasswordValid(psw)) {
                            KeyboardUtils.hideKeyboardAndClearFocus(etPsw);
                            updatePassword(psw);
                        } else {
                            ToastUtils.showToast(this, getString(R.string.password_unqualified));
                        }
                    } else {
                        ToastUtils.showToast(this, "请输入密码");
                    }
                } else {
                    ToastUtils.showToast(this, "当前设备没有网络连接！");
                }
                break;
            case R.id.iv_clear:
                // Emptying the text triggers afterTextChanged, which hides this icon again.
                etPsw.setText("");
                break;
        }
    }

    //修改密码
    private void updatePassword(String psw) {
        // The body holds the mobile number from the extras and the trimmed password, and is turned
        // into a string by JsonParams.buildEncryptedBody.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", psw);
        String data = JsonParams.buildEncryptedBody(params);

        PostRequest<LzyResponse<NullModel>> request = OkGo.<LzyResponse<NullModel>>post("https://test.server.example/gemini-api/api/login/changePassword").a(data);
        request.execute(new DialogCallback<LzyResponse<NullModel>>(this) {
            @Override
            public void onSuccess(Response<LzyResponse<NullModel>> response) {
                // Type 1 posts type-2 messages naming ForgetPasswordActivity and
                // VerificationCodeActivity. Type 2 names only VerificationCodeActivity. Type 3
                // first opens MainActivity, then names LoginFirstActivity and
                // VerificationCodeActivity. VerificationCodeActivity.finishActivity finishes on
                // the message with its name. Any other type shows nothing and leaves this screen
                // open.
                if (type == 1) {
                    ToastUtils.showToast(UpdatePswActivity.this, "修改成功");
                    EventBus.getDefault().post(new EventBusMessage(2, "ForgetPasswordActivity"));
                    EventBus.getDefault().post(new EventBusMessage(2, "VerificationCodeActivity"));
                    finish();
                } else if (type == 2) {
                    ToastUtils.showToast(UpdatePswActivity.this, "修改成功");
                    EventBus.getDefault().post(new EventBusMessage(2, "VerificationCodeActivity"));
                    finish();
                } else if (type == 3) {
                    ToastUtils.showToast(UpdatePswActivity.this, "修改成功");
                    Intent intent = new Intent(UpdatePswActivity.this, MainActivity.class);
                    startActivity(intent);
                    EventBus.getDefault().post(new EventBusMessage(2, "LoginFirstActivity"));
                    EventBus.getDefault().post(new EventBusMessage(2, "VerificationCodeActivity"));
                    finish();
                }
            }
        });
    }
}
