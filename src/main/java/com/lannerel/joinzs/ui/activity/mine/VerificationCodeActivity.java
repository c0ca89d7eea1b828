/*
 * Sends a verification code to the phone number from the launch extras, counts down before a
 * resend is allowed, and checks the code the user types. initData builds a 60-second timer and,
 * when online, requests the first code. Each successful send starts the timer, which keeps the
 * resend text unclickable until it finishes. A successful check opens UpdatePswActivity with the
 * same type and number. This screen stays open until it receives an EventBus message of type 2
 * naming it, which UpdatePswActivity posts after the password changes.
 */
package com.lannerel.joinzs.ui.activity.mine;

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
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.EventBusMessage;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.NullModel;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.utils.KeyboardUtils;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改密码- 输入验证码
 */
public class VerificationCodeActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Read without a default, so it is null when the "phone" extra is missing. It is sent as
     * "mobile" in both requests and passed on as "mobile" to UpdatePswActivity.
     */
    private String phone;
    /**
     * Zero when absent. A zero type means a correct code leads nowhere; any other value is
     * forwarded to UpdatePswActivity.
     */
    private int type;
    /**
     * Created in initData and cancelled in onDestroy.
     */
    private CodeCountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_code;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_WHITE)
                .statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initContent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString("phone");
            type = bundle.getInt("type", 0);
            super.initContent();
        } else {
            ToastUtils.showToast(this, "数据异常");
            finish();
        }
    }

    @Override
    protected void initData() {
        toolbarTitle.setText(R.string.update_psw);
        // Runs 60 000 ms in 1 000 ms steps. It has to exist before sendVerifyCode, because that
        // method's success handler starts it.
        countDownTimer = new CodeCountDownTimer(1000 * 60, 1000);

        // When offline, the first code is not requested and no toast is shown; the user must tap
        // the resend text, which does report the missing connection.
        if (NetworkUtils.isNetworkConnected(this)) {
            sendVerifyCode();
        }
    }

    @Override
    protected void initListener() {
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etCode.getText().toString().trim().length() == 0) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.iv_clear, R.id.tv_send, R.id.btn_next})
    public void onViewClicked(View view) {
        // btn_next checks the network and then requires a non-empty trimmed code. tv_send requests
        // a new code only when online. iv_clear empties the field, which hides the clear icon
        // through afterTextChanged.
        switch (view.getId()) {
            case R.id.btn_next:
                if (NetworkUtils.isNetworkConnected(this)) {
                    String code = etCode.getText().toString().trim();
                    if (StringUtils.isNotEmpty(code)) {
                        KeyboardUtils.hideKeyboardAndClearFocus(etCode);
                        checkVerifyCode(code);
                    } else {
                        ToastUtils.showToast(this, "请输入验证码");
                    }
                } else {
                    ToastUtils.showToast(this, "当前设备没有网络连接！");
                }
                break;
            case R.id.tv_send:
                if (NetworkUtils.isNetworkConnected(this)) {
                    sendVerifyCode();
                } else {
                    ToastUtils.showToast(this, "当前设备没有网络连接！");
                }
                break;
            case R.id.iv_clear:
                etCode.setText("");
                break;
        }
    }

    //发送验证码
    private void sendVerifyCode() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        String data = JsonParams.buildEncryptedBody(params);

        PostRequest<LzyResponse<NullModel>> request = OkGo.<LzyResponse<NullModel>>post("https://test.server.example/gemini-api/api/community/sendVerifyCode").a(data);
        request.execute(new DialogCallback<LzyResponse<NullModel>>(this) {
            @Override
            public void onSuccess(Response<LzyResponse<NullModel>> response) {
                // The keyboard is raised only while the field is still empty, so a resend after a
                // code has been typed does not bring it up again.
                if (etCode.getText().toString().trim().length() == 0) {
                    KeyboardUtils.showKeyboard(etCode);
                }

                // The countdown starts only after a successful send, so a failed send leaves the
                // resend text as it was.
                countDownTimer.start();
                tvTips.setText("验证码已发送至您的手机号 " + phone);
            }
        });
    }

    //判断验证码
    private void checkVerifyCode(String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("verifyCode", code);
        String data = JsonParams.buildEncryptedBody(params);

        PostRequest<LzyResponse<NullModel>> request = OkGo.<LzyResponse<NullModel>>post("https://test.server.example/gemini-api/api/community/checkVerifyCode").a(data);
        request.execute(new DialogCallback<LzyResponse<NullModel>>(this) {
            @Override
            public void onSuccess(Response<LzyResponse<NullModel>> response) {
                // This activity is not finished here. It stays below UpdatePswActivity until that
                // screen posts the message matched in finishActivity.
                if (type != 0) {
                    Intent intent = new Intent(VerificationCodeActivity.this, UpdatePswActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("mobile", phone);
                    startActivity(intent);
                }
            }
        });
    }

    /*验证码倒计时*/
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Once the full period has run out, the resend text gets its label back and becomes
         * clickable again.
         */
        @Override
        public void onFinish() {
            tvSend.setClickable(true);
            tvSend.setText("发送验证码");
        }

        @Override
        public void onTick(long m) {
            // Every tick disables resend. m is the remaining time in milliseconds, so m = 45 300
            // shows 45 through integer division.
            tvSend.setClickable(false);
            tvSend.setText((m / 1000) + "秒后重发");
        }
    }

    //finish整个页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(EventBusMessage eventBusMessage) {
        // Both type 2 and this class's simple name must match, so messages naming other screens
        // are ignored.
        if (eventBusMessage.getType() == 2 && "VerificationCodeActivity".equals(eventBusMessage.getMsg())) {
            finish();
        }
    }

    /**
     * Returns true for the base class's EventBus hook. finishActivity receives posts only while
     * this activity is registered with EventBus.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating tvSend after the activity is gone. The null
        // check covers a destroy that happens before initData has created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
