/*
 * A screen shown on first login that offers to skip straight to MainActivity or to go and update
 * the saved phone number. The update path reads the number from preferences and opens
 * VerificationCodeActivity with type 3, leaving this screen open. The back key is consumed, and
 * the screen closes itself when it receives a type-2 EventBus message with the text
 * "LoginFirstActivity".
 */
package com.lannerel.joinzs.ui.activity.basic;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.EventBusMessage;
import com.lannerel.joinzs.ui.activity.mine.VerificationCodeActivity;
import com.lannerel.joinzs.utils.SharePreferenceManager;
import com.lannerel.joinzs.utils.StringUtils;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  第一次登录。选择是否修改更新手机号
 */
public class LoginFirstActivity extends BaseActivity {
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_first;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.color_WHITE).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Skip opens MainActivity and finishes. Update needs a saved phone number; if none is stored,
     * tapping it does nothing.
     */
    @OnClick({R.id.tv_skip, R.id.tv_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                intent = new Intent(LoginFirstActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_update:
                // The preference name must match the one saveUserInfo writes under, or the phone
                // read below would be empty.
                SharePreferenceManager.init(this, "com.lannerel.joinzs.user");
                String usInfoPhone = SharePreferenceManager.getUserInfoPhone();
                if (StringUtils.isNotEmpty(usInfoPhone)) {
                    intent = new Intent(LoginFirstActivity.this, VerificationCodeActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("phone", usInfoPhone);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for the back key, so back presses are swallowed. For every other key it
        // returns false without calling the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }


    /**
     * Runs on the main thread because it calls finish().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(EventBusMessage eventBusMessage) {
        // Both the type and the text must match; the "LoginActivity" message from
        // LoginDynamicActivity leaves this screen open.
        if (eventBusMessage.getType() == 2 &&
                "LoginFirstActivity".equals(eventBusMessage.getMsg())) {
            finish();
        }
    }

    /**
     * Turned on because finishActivity above is an EventBus subscriber.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
