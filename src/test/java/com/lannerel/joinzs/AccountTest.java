/*
 * Robolectric tests that drive the account screens by pressing views and waiting for the results,
 * while reading the SMS codes that StubServer sent. The static helpers at the top chain steps
 * shared by several tests, and each test starts from the launcher. Several tests log in with
 * phones that already have the password abc123, and a newly registered phone gets its password by
 * SMS.
 */
package com.lannerel.joinzs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lannerel.joinzs.ui.activity.basic.LoginActivity;
import com.lannerel.joinzs.ui.activity.basic.LoginFirstActivity;
import com.lannerel.joinzs.ui.activity.basic.MainActivity;
import com.lannerel.joinzs.ui.activity.basic.PredilectionActivity;
import com.lannerel.joinzs.ui.activity.mine.SubscriptionActivity;
import com.lannerel.joinzs.ui.activity.mine.UpdatePswActivity;
import com.lannerel.joinzs.utils.SharePreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.*;

/** Log in by password or SMS code, register, reset a forgotten password, the first log-in. */
public class AccountTest extends AppTest {

    /** The launcher icon, after the first-run guide was seen. */
    static Activity start() {
        // commit() writes synchronously, so the flag is stored before launchApp starts and the
        // first-run guide is skipped.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.lannerel.joinzs.preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("first_use_1.0.0", false).commit();
        return launchApp();
    }

    /**
     * Presses the view and then returns next(a), the activity that the tests assert the press
     * opened.
     */
    static Activity tap(Activity a, int id) { press(a, id); return next(a); }

    /**
     * Polls until the newest toast has exactly this text, which is why the tests call
     * ShadowToast.reset() before waiting again on a text already shown.
     */
    static void toast(String text) { waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())); }

    /** Waits for the screen's SMS countdown, then the code the server sent. */
    static String code(Activity a, int sendId, String phone) {
        // Once the label ends in the countdown suffix, the send is complete, and only then is the
        // code read.
        waitFor(() -> ((TextView) a.findViewById(sendId)).getText().toString().endsWith("秒后重发"));
        return StubServer.lastCode(phone);
    }

    /** The latest window (dialog, popup or screen) showing the view. */
    static View win(int id) {
        for (View root : windows()) {
            View v = root.findViewById(id);
            // isShown skips views in hidden windows. Order matters because the log-in screen has
            // its own R.id.et_mobile, and the popup's field has to be found before it.
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    /** Fills the register popup with the phone and nickname, submits it and agrees to the terms. */
    static void register(Activity login, String phone, String nickname) {
        press(login, R.id.tv_register);
        // The nickname field exists only in the register popup, so finding it shows the popup is
        // open.
        waitFor(() -> win(R.id.et_nickname) != null);
        ((EditText) win(R.id.et_mobile)).setText(phone);
        ((EditText) win(R.id.et_nickname)).setText(nickname);
        win(R.id.tv_submit).performClick();
        // Submitting opens a terms prompt, and the registration proceeds after its agree button is
        // pressed.
        waitFor(() -> win(R.id.tv_agree) != null);
        win(R.id.tv_agree).performClick();
    }

    static Activity smsLogIn(Activity login, String phone) {
        // No phone is typed on the code screen, so the phone typed here is expected to carry over
        // to it.
        type(login, R.id.et_mobile, phone);
        Activity dyn = tap(login, R.id.tv_dynamic_login);
        press(dyn, R.id.tv_send_vercode);
        type(dyn, R.id.et_vercode, code(dyn, R.id.tv_send_vercode, phone));
        return tap(dyn, R.id.btn_login);
    }

    /** The verification code screen, then the new password screen, which it returns. */
    static Activity newPassword(Activity verify, String phone, String password) {
        type(verify, R.id.et_code, code(verify, R.id.tv_send, phone));
        Activity psw = tap(verify, R.id.btn_next);
        assertEquals(UpdatePswActivity.class, psw.getClass());
        type(psw, R.id.et_psw, password);
        press(psw, R.id.btn_sure);
        // Waiting for the success toast confirms the server accepted the new password before the
        // caller continues.
        toast("修改成功");
        return psw;
    }

    @Test
    public void passwordLogInReachesMainWithTheTokenSaved_aLaterLaunchSkipsLogIn() {
        Activity login = start();
        assertEquals(LoginActivity.class, login.getClass());
        type(login, R.id.et_mobile, "13800000001");
        type(login, R.id.et_psw, "abc123");
        assertEquals(MainActivity.class, tap(login, R.id.btn_login).getClass());
        SharePreferenceManager.init(login, "com.lannerel.joinzs.user");
        // Re-initialising on the user preferences file lets the test read the token that the
        // log-in stored.
        assertFalse(SharePreferenceManager.getUserInfoToken().isEmpty());
        // A second launch with a stored token goes straight to the main screen.
        assertEquals(MainActivity.class, start().getClass());
    }

    @Test
    public void aTokenErrorOpensLogInType1_whichOnlyClosesAfterTheReLogIn() {
        SharePreferenceManager.init(RuntimeEnvironment.getApplication(), "com.lannerel.joinzs.user");
        SharePreferenceManager.setUserInfoToken("revoked");
        // The expiry is an hour ahead, so the stored token looks valid locally and only the server
        // can reject it.
        SharePreferenceManager.setUserInfoExpire(System.currentTimeMillis() + 3600000);
        SharePreferenceManager.setUserInfoPhone("13800000001");
        Activity main = start();
        Activity login = next(main);
        // Type 1 marks a forced re-log-in; only the password is typed, so the stored phone has to
        // be filled in already.
        assertEquals(1, login.getIntent().getIntExtra("type", 0));
        type(login, R.id.et_psw, "abc123");
        press(login, R.id.btn_login);
        waitFor(login::isFinishing);
        // Drains every intent the log-in screen started; each one must be another LoginActivity,
        // so the re-log-in never opens the main screen itself.
        for (Intent i; (i = nextIntent(login)) != null; ) assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        assertNotEquals("revoked", SharePreferenceManager.getUserInfoToken());
    }

    @Test
    public void logInWithTheSmsCodeTheServerSent() {
        assertEquals(MainActivity.class, smsLogIn(start(), "13800000001").getClass());
    }

    @Test
    public void aNewPhoneRegisters_thenLogsInWithThePasswordSentToIt() {
        Activity login = start();
        register(login, "13900000009", "赵先生");
        // TipDialog's layout_prompt and tv_positive ids identify the result dialog, and its text
        // must include the success message before the button is pressed.
        waitFor(() -> win(R.id.tv_positive) != null && find(win(R.id.layout_prompt), "注册成功") != null);
        win(R.id.tv_positive).performClick();
        type(login, R.id.et_mobile, "13900000009");
        // The new account's password is the last code StubServer sent to that phone.
        type(login, R.id.et_psw, StubServer.lastCode("13900000009"));
        // A first log-in goes to the interest picker rather than the main screen.
        assertEquals(PredilectionActivity.class, tap(login, R.id.btn_login).getClass());
    }

    @Test
    public void resetAForgottenPassword_thenLogInWithTheNewOne() {
        Activity login = start();
        type(login, R.id.et_mobile, "13800000001");
        Activity forget = tap(login, R.id.tv_forget_psw);
        Activity verify = tap(forget, R.id.btn_next);
        // Type 1 is the forgotten-password route; the first-log-in route in a later test uses type
        // 3.
        assertEquals(1, verify.getIntent().getIntExtra("type", 0));
        newPassword(verify, "13800000001", "newpass1");
        // Both intermediate screens must close, which returns to the original log-in screen, where
        // the old password now fails.
        waitFor(() -> forget.isFinishing() && verify.isFinishing());
        type(login, R.id.et_psw, "abc123");
        press(login, R.id.btn_login);
        toast("密码错误");
        type(login, R.id.et_psw, "newpass1");
        assertEquals(MainActivity.class, tap(login, R.id.btn_login).getClass());
    }

    @Test
    public void pickInterestsAtTheFirstLogIn_moreOnTheSubscriptionScreen() {
        Activity pred = logIn("13800000002", "abc123");
        assertEquals(PredilectionActivity.class, pred.getClass());
        // Before any pick the button reads skip, and after two picks it reads next.
        assertTrue(texts(pred).contains("跳过"));
        press(pred, R.id.riv_20);
        press(pred, R.id.riv_41);
        assertTrue(texts(pred).contains("下一步"));
        Activity subs = tap(pred, R.id.riv_more);
        assertEquals(SubscriptionActivity.class, subs.getClass());
        // Waits until the flow layout shows an existing subscription and the screen offers one to
        // add; the later wait checks that the added tag appears.
        waitFor(() -> find(win(R.id.flowlayout), "智能物流") != null && texts(subs).contains("+机器人"));
        click(subs, "+机器人");
        waitFor(() -> find(win(R.id.flowlayout), "机器人") != null);
        // The picker is still alive beneath the subscription screen, and its skip button leads to
        // the first-log-in screen.
        assertEquals(LoginFirstActivity.class, tap(pred, R.id.tv_skip_go).getClass());
    }

    @Test
    public void setAPasswordAfterTheFirstLogIn_thenLogInWithIt() {
        Activity pred = smsLogIn(start(), "13800000003");
        Activity first = tap(pred, R.id.tv_skip_go);
        assertEquals(LoginFirstActivity.class, first.getClass());
        Activity verify = tap(first, R.id.tv_update);
        assertEquals(3, verify.getIntent().getIntExtra("type", 0));
        Activity psw = newPassword(verify, "13800000003", "mypass88");
        // After saving, this route goes on to the main screen and closes the first-log-in and
        // verify screens.
        assertEquals(MainActivity.class, next(psw).getClass());
        assertTrue(first.isFinishing() && verify.isFinishing());
        assertEquals(MainActivity.class, logIn("13800000003", "mypass88").getClass());
    }

    @Test
    public void anEmptyPhoneOrPasswordIsRefused_asIsABadPhoneOrAShortPassword() {
        Activity login = start();
        // The button stays unclickable until both fields hold text. A three-letter password
        // enables it, and the length check runs only when it is pressed.
        assertFalse(login.findViewById(R.id.btn_login).isClickable());
        type(login, R.id.et_mobile, "13800000001");
        assertFalse(login.findViewById(R.id.btn_login).isClickable());
        type(login, R.id.et_psw, "abc");
        assertTrue(login.findViewById(R.id.btn_login).isClickable());
        press(login, R.id.btn_login);
        // The message states the same 6 to 32 range that PhoneUtils.isPasswordValid checks.
        assertEquals("密码长度为6-32位", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_mobile, "1380000");
        type(login, R.id.et_psw, "abc123");
        press(login, R.id.btn_login);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // None of the refused presses started a screen.
        assertNull(nextIntent(login));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage_anUnknownPhoneShowsPhoneIsNotExist() {
        Activity login = start();
        type(login, R.id.et_mobile, "13800000001");
        type(login, R.id.et_psw, "wrong1");
        press(login, R.id.btn_login);
        toast("密码错误");
        // The unknown-phone text comes from a string resource, and the forgotten-password screen
        // is expected to show the same text.
        String unknown = login.getString(R.string.phone_is_not_exist);
        type(login, R.id.et_mobile, "13999999999");
        press(login, R.id.btn_login);
        toast(unknown);
        // Cleared because the next check waits for the same toast text again.
        ShadowToast.reset();
        Activity forget = tap(login, R.id.tv_forget_psw);
        press(forget, R.id.btn_next);
        toast(unknown);
        assertNull(nextIntent(forget));
    }

    @Test
    public void aWrongSmsCodeFails_inTheCodeLogInAndBeforeANewPassword_whichMustBe6To32Long() {
        Activity login = start();
        type(login, R.id.et_mobile, "13800000001");
        Activity dyn = tap(login, R.id.tv_dynamic_login);
        press(dyn, R.id.tv_send_vercode);
        // The real code is fetched only to make sure one was sent; a different code is typed
        // instead.
        code(dyn, R.id.tv_send_vercode, "13800000001");
        type(dyn, R.id.et_vercode, "12345");
        press(dyn, R.id.btn_login);
        toast("验证码错误");
        assertNull(nextIntent(dyn));
        ShadowToast.reset();
        Activity verify = tap(tap(login, R.id.tv_forget_psw), R.id.btn_next);
        // Kept so the correct code can be entered after the wrong one is refused on the same
        // screen.
        String code = code(verify, R.id.tv_send, "13800000001");
        type(verify, R.id.et_code, "12345");
        press(verify, R.id.btn_next);
        toast("验证码错误");
        ShadowToast.reset();
        type(verify, R.id.et_code, code);
        Activity psw = tap(verify, R.id.btn_next);
        type(psw, R.id.et_psw, "abc");
        press(psw, R.id.btn_sure);
        // The new-password screen checks the length itself and shows its own resource message.
        assertEquals(psw.getString(R.string.password_unqualified), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registeringARegisteredPhoneShowsTheServersMessage() {
        Activity login = start();
        register(login, "13800000001", "张投资");
        toast("该手机号已注册");
    }
}
