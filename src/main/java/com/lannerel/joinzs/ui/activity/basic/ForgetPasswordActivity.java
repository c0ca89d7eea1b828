/*
 * First step of password recovery. It takes a phone number, prefilled from the "phone" extra,
 * checks its format, and posts it with a user type. The body of the callback's b then opens
 * VerificationCodeActivity with type 1. The screen subscribes to EventBus so that a later screen
 * can close it by posting a type-2 message that names this class.
 */
package com.lannerel.joinzs.ui.activity.basic;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.lannerel.joinzs.ui.activity.mine.VerificationCodeActivity;
import com.lannerel.joinzs.utils.KeyboardUtils;
import com.lannerel.joinzs.utils.PhoneUtils;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    EditText etMobile;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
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
    protected void initContent() {
        //没有传入参数时直接关闭页面
        Bundle bundle = getIntent().getExtras();
        // Without extras, super.initContent is skipped, so no layout is set and initData and
        // initListener never run; EventBus registration in BaseActivity.onCreate still happens.
        if (bundle == null) {
            finish();
            ToastUtils.showToast(this, "程序异常");
        } else {
            // A missing phone key gives "", which initData treats as no number.
            phone = bundle.getString("phone", "");
            super.initContent();
        }
    }

    @Override
    protected void initData() {
        toolbarTitle.setText(R.string.forget_psw);

        // With no number the input gets the keyboard; otherwise the number is filled in and the
        // cursor placed after it, so an 11-character number gives selection 11.
        if (!StringUtils.isNotEmpty(phone)) {
            KeyboardUtils.showKeyboard(etMobile);
        } else {
            etMobile.setText(phone);
            etMobile.setSelection(phone.length());
        }

    }

    @Override
    protected void initListener() {
         /*设置电话号码输入框文字改变监听器*/
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon follows the trimmed text, so input of only spaces keeps it
                // hidden.
                String phone = etMobile.getText().toString().trim();
                if (phone.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });


    }


    @OnClick({R.id.iv_clear, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:

                // The number is trimmed before PhoneUtils checks it; input that fails the check
                // only shows a toast.
                String mobile = etMobile.getText().toString().trim();
                if (PhoneUtils.isPhoneNumber(mobile)) {
                    if (PhoneUtils.isPhoneNumber(mobile)) {
                       verifyMobile(mobile);

                    } else {
                        ToastUtils.showToast(this, "请输入正确的手机号！");
                    }
                } else {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                }
                break;
            case R.id.iv_clear:
                // Setting empty text fires afterTextChanged, which hides the clear icon.
                etMobile.setText("");
                break;
        }

    }

    private void verifyMobile(final String mobile) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // userType is sent as the integer 2 next to the mobile; JsonParams.buildEncryptedBody
        // turns the map into the request body.
        params.put("userType", 2);
        String json = JsonParams.buildEncryptedBody(params);

        PostRequest<LzyResponse<NullModel>> verifyMobRequest = OkGo.<LzyResponse<NullModel>>post("https://test.server.example/gemini-api/api/community/checkMobile").a(json);

        // DialogCallback is given this activity. The body of b opens VerificationCodeActivity with
        // type 1 and the same trimmed number and leaves this screen open, so the event handler
        // below can close it later.
        verifyMobRequest.execute(new DialogCallback<LzyResponse<NullModel>>(this) {
            @Override
            public void b(com.lzy.okgo.model.Response<LzyResponse<NullModel>> response) {
                Intent i = new Intent(ForgetPasswordActivity.this, VerificationCodeActivity.class);
                i.putExtra("type", 1);
                i.putExtra("phone", mobile);
                startActivity(i);
            }
        });
    }


    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(EventBusMessage msg) {
        // Both checks must pass: only a type-2 message whose text is exactly
        // "ForgetPasswordActivity" closes the screen, and it runs on the main thread.
        if (msg.getType() == 2) {
            String flag = msg.getMsg();
            if ("ForgetPasswordActivity".equals(flag)) {
                finish();
            }
        }
    }



}
