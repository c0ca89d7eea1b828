/*
 * Exercises the mine tab for the test account: the counters and the followed and viewed lists,
 * label subscriptions, profile fields, gesture and fingerprint locks, password change, cache and
 * log-out, and the help screens. mine reaches the tab whether or not the guide shows; forResult
 * runs the gesture setting screen for a row and hands its result back, finger sends touch events
 * instead of clicks, and pickAndCrop answers the gallery and cropper intents by writing a picture
 * file.
 */
package com.lannerel.joinzs;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.lannerel.joinzs.ui.activity.basic.*;
import com.lannerel.joinzs.ui.activity.homepage.ProjectDetailActivity;
import com.lannerel.joinzs.ui.activity.mine.AboutUsActivity;
import com.lannerel.joinzs.ui.activity.mine.GestureLockSettingActivity;
import com.lannerel.joinzs.ui.activity.mine.SettingActivity;
import com.lannerel.joinzs.utils.SharePreferenceManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wangnan.library.GestureLockView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.function.Consumer;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab, its lists, settings and help (on a tall screen, so whole lists show). */
@Config(qualifiers = "w360dp-h2400dp")
public class MineTest extends AppTest {
    /** The user launches the app (passing the guide the first time), logs in and opens the mine tab. */
    private static Activity mine() {
        // launchApp may open the guide or skip it; only when it shows is it paged to its end and
        // its go button pressed, which must start login before logIn signs in.
        Activity first = launchApp();
        if (first instanceof GuideActivity) {
            for (int page = 1; page < 4; page++) ((GuideActivity) first).getPager().setCurrentItem(page);
            waitFor(() -> first.findViewById(R.id.tv_go) != null);
            press(first, R.id.tv_go);
            assertEquals(LoginActivity.class.getName(), nextIntent(first).getComponent().getClassName());
        }
        Activity main = logIn("13800000001", "abc123");
        click(main, "我的");
        // The follow-up counter being filled in marks the mine tab as loaded.
        waitFor(() -> !text(main, R.id.tv_follow_up).isEmpty());
        return main;
    }

    /** Runs the screen that the row opens for a result, and hands its result back. */
    private static void forResult(Activity from, int row, Consumer<Activity> user) {
        // The row is tapped through the screen, not clicked, and the intent it then started is
        // launched by hand as the gesture setting screen.
        finger(from, row);
        Intent req = nextIntent(from);
        Activity child = launch(GestureLockSettingActivity.class, req);
        user.accept(child);
        // The child must finish by itself; its result code and data then reach the caller as an
        // activity result for the same request.
        waitFor(child::isFinishing);
        shadowOf(from).receiveResult(req, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** A finger's tap at the centre of the row, dispatched through the screen, so a child that takes taps swallows it. */
    private static void finger(Activity a, int id) {
        View row = a.findViewById(id);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The centre in window coordinates: e.g. a row at (0, 300), 360 wide and 48 high, gives
        // (180, 324).
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down by 50 ms, which counts as a tap and not a long press.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs the click that the view posts on touch up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity open(Activity from, String text) {
        click(from, text);
        return next(from);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The user picks a picture in the gallery, and the cropper writes its square to the path the screen asked for. */
    private static void pickAndCrop(Activity a, String cropped) throws Exception {
        // The popup's gallery option must start ACTION_PICK; a fixed media URI is returned as the
        // chosen picture, after which the screen must ask for a crop.
        clickPopup("从相册选择");
        Intent pick = nextIntent(a);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = nextIntent(a);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The cropper's result carries no data, so the screen can only read the 200 by 200 JPEG,
        // quality 90, written to the named file under external storage.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), cropped))) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
    }

    @Test
    public void mineTabShowsProfileCountersAndTheFollowedAndViewedLists() {
        Activity main = mine();
        click(main, "首页");
        // Collecting a project on its detail screen makes it followed; the already loaded mine
        // fragment, the fourth in the manager, is then refreshed by hand and its counters must
        // show 0 and 1 beside their labels.
        Activity detail = open(main, "新能源汽车零部件项目");
        waitFor(() -> texts(detail).contains("请求锁定"));
        press(detail, R.id.ll_collection);
        waitFor(() -> "已收藏".equals(text(detail, R.id.tv_collection)));
        click(main, "我的");
        View mineView = ((MainActivity) main).getSupportFragmentManager().getFragments().get(3).getView();
        ((SmartRefreshLayout) mineView.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> texts(main).containsAll(Arrays.asList("张投资", "江苏省苏州市虎丘区", "0", "项目跟进", "1", "查看项目", "1", "关注项目")));
        Activity followed = open(main, "关注项目");
        waitFor(() -> texts(followed).contains("新能源汽车零部件项目"));
        // The viewed list includes the project just opened, and tapping it asks for
        // ProjectDetailActivity.
        Activity viewed = open(main, "查看项目");
        waitFor(() -> texts(viewed).containsAll(Arrays.asList("新能源汽车零部件项目", "国内上市企业")));
        click(viewed, "新能源汽车零部件项目");
        assertEquals(ProjectDetailActivity.class.getName(), nextIntent(viewed).getComponent().getClassName());
        // Uncollecting on the still open detail screen, then refreshing the followed list, must
        // take the project off it.
        press(detail, R.id.ll_collection);
        waitFor(() -> "收藏".equals(text(detail, R.id.tv_collection)));
        ((SmartRefreshLayout) followed.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> !texts(followed).contains("新能源汽车零部件项目"));
    }

    @Test
    public void labelsAreSubscribedAndUnsubscribed() {
        // Labels prefixed with + are not subscribed; tapping one subscribes it, and in edit mode a
        // label with × is removed and shows again with +, which must hold when the screen is
        // opened again.
        Activity main = mine();
        Activity subs = open(main, "项目订阅");
        waitFor(() -> texts(subs).containsAll(Arrays.asList("新能源", "机器人", "+智能制作")));
        click(subs, "+智能制作");
        waitFor(() -> texts(subs).contains("智能制作") && !texts(subs).contains("+智能制作"));
        click(subs, "编辑");
        click(subs, "新能源 ×");
        assertTrue(texts(subs).contains("+新能源"));
        click(subs, "完成");
        Activity again = open(main, "项目订阅");
        waitFor(() -> texts(again).containsAll(Arrays.asList("机器人", "智能制作", "+新能源")));
        assertFalse(texts(again).contains("新能源"));
    }

    @Test
    public void aNewAvatarFromTheGalleryIsUploadedAndShown() throws Exception {
        Activity main = mine();
        Activity setting = open(main, "设置");
        click(setting, "头像");
        pickAndCrop(setting, "avatar_small.jpg");
        // The upload ends with a toast, the avatar view gets a picture, and the stored avatar URL
        // points into the server's avatar files, which must serve it as a JPEG.
        waitFor(() -> "更新成功".equals(toast()));
        assertNotNull(((ImageView) setting.findViewById(R.id.civ_avatar)).getDrawable());
        String url = SharePreferenceManager.getUserInfoAvatar();
        assertTrue(url, url.contains("/files/avatar-1-"));
        assertEquals("image/jpeg", new URL(url).openConnection().getContentType());
    }

    @Test
    public void nicknameAndEmailAreSavedAndShown_emptyNicknameAndBadEmailRefused() {
        Activity main = mine();
        Activity setting = open(main, "设置");
        Activity nick = open(setting, "张投资");
        // A nickname of spaces is refused with the length toast; a real one is saved and shows on
        // both setting and main without reopening them.
        type(nick, R.id.et_name, "  ");
        press(nick, R.id.btn_sure);
        assertEquals("昵称最大长度为50位！", toast());
        type(nick, R.id.et_name, "张总");
        press(nick, R.id.btn_sure);
        waitFor(nick::isFinishing);
        assertTrue(texts(setting).contains("张总"));
        assertTrue(texts(main).contains("张总"));

        Activity mail = open(setting, "邮箱");
        assertEquals("zhang@example.com", text(mail, R.id.mbav_email));
        // An address whose domain has no dot is refused; a valid one is saved.
        type(mail, R.id.mbav_email, "zhang@example");
        press(mail, R.id.btn_sure);
        assertEquals("请输入正确的邮箱账号", toast());
        type(mail, R.id.mbav_email, "boss@example.cn");
        press(mail, R.id.btn_sure);
        waitFor(mail::isFinishing);
        // A second mine() launches and logs in afresh, so the saved email and nickname are read by
        // new screens, not the open ones.
        Activity main2 = mine();
        Activity mail2 = open(open(main2, "设置"), "邮箱");
        assertEquals("boss@example.cn", text(mail2, R.id.mbav_email));
        assertTrue(texts(main2).contains("张总"));
    }

    @Test
    public void theMailingAddressIsSavedAndShown() {
        Activity main = mine();
        Activity addr = open(open(main, "设置"), "地址");
        press(addr, R.id.btn_sure);
        assertEquals("数据未改变", toast());
        // The press sits inside the wait, so it is repeated until the picker dialog is the latest
        // one shown.
        waitFor(() -> { press(addr, R.id.tv_pick); return ShadowDialog.getLatestDialog() instanceof OptionsPickerView; });
        OptionsPickerView<?> picker = (OptionsPickerView<?>) ShadowDialog.getLatestDialog();
        // Indexes 2, 1, 1 pick the three levels that make up the region string checked on the
        // reopened screen.
        picker.setSelectOptions(2, 1, 1);
        picker.returnData();
        // An emptied detailed address is refused before the filled one is saved; the mine tab
        // later shows region and detail joined without separators.
        type(addr, R.id.et_address, "");
        press(addr, R.id.btn_sure);
        assertEquals("请输入详细地址", toast());
        type(addr, R.id.et_address, "文一西路 8号");
        press(addr, R.id.btn_sure);
        waitFor(addr::isFinishing);
        Activity again = open(open(main, "设置"), "地址");
        assertEquals("浙江省-杭州市-西湖区 文一西路 8号", text(again, R.id.tv_pick) + " " + text(again, R.id.et_address));
        assertTrue(texts(mine()).contains("浙江省杭州市西湖区文一西路 8号"));
    }

    @Test
    public void invoiceDetailsAreSaved() {
        Activity main = mine();
        Activity inv = open(open(main, "设置"), "发票信息");
        // Saving without an invoice type is refused; index 1 of the type picker and six filled
        // fields then save, and the toast comes after the screen closes.
        press(inv, R.id.btn_sure);
        assertEquals("请选择发票类型", toast());
        press(inv, R.id.tv_pick_type);
        OptionsPickerView<?> picker = (OptionsPickerView<?>) ShadowDialog.getLatestDialog();
        picker.setSelectOptions(1, 0, 0);
        picker.returnData();
        type(inv, R.id.et_invoice_title, "苏州新源动力科技有限公司");
        type(inv, R.id.et_tax_registration_number, "91320505MA1X000001");
        type(inv, R.id.et_deposit_bank, "工商银行苏州分行");
        type(inv, R.id.et_account_number, "6222020000000000001");
        type(inv, R.id.et_company_address, "苏州市虎丘区");
        type(inv, R.id.et_fixedline_telephone, "0512-66668888");
        press(inv, R.id.btn_sure);
        waitFor(inv::isFinishing);
        assertEquals("保存成功", toast());
    }

    @Test
    public void aGestureSetHereIsAskedAtNextLaunch_changedWithTheOldOne_removed() {
        Activity setting = open(mine(), "设置");
        // Changing a gesture before any is set is refused.
        press(setting, R.id.ll_gesture_change);
        assertEquals("请先设置手势密码", toast());
        // Drawn as 0125, confirmed with a different 0126, then 0125 twice; the screen must finish
        // with a result that turns the switch on and makes the next launch ask for the gesture.
        forResult(setting, R.id.ll_gesture_set, set -> {
            GestureLockView lock = set.findViewById(R.id.gesture_lock_view);
            lock.feed(0, 1, 2, 5);
            lock.feed(0, 1, 2, 6);
            lock.feed(0, 1, 2, 5);
            lock.feed(0, 1, 2, 5);
        });
        assertTrue(((Switch) setting.findViewById(R.id.switch_gesture)).isChecked());
        assertEquals(GestureLockCheckActivity.class, launchApp().getClass());

        // The change screen finishes after 678, the old 0125, and 678 twice; the removal below
        // then only accepts 678, so the change took.
        press(setting, R.id.ll_gesture_change);
        Activity change = next(setting);
        GestureLockView lock = change.findViewById(R.id.gesture_lock_view);
        lock.feed(6, 7, 8);
        lock.feed(0, 1, 2, 5);
        lock.feed(6, 7, 8);
        lock.feed(6, 7, 8);
        waitFor(change::isFinishing);

        // The same row now turns the lock off: the old 0125 leaves the screen open, the current
        // 678 closes it, and launch then goes straight to main.
        forResult(setting, R.id.ll_gesture_set, off -> {
            ((GestureLockView) off.findViewById(R.id.gesture_lock_view)).feed(0, 1, 2, 5);
            assertFalse(off.isFinishing());
            ((GestureLockView) off.findViewById(R.id.gesture_lock_view)).feed(6, 7, 8);
        });
        assertFalse(((Switch) setting.findViewById(R.id.switch_gesture)).isChecked());
        assertEquals(MainActivity.class, launchApp().getClass());
    }

    @Test
    public void theFingerprintLockFollowsTheDeviceCheck() {
        // With no print enrolled, the fingerprint row offers the system settings instead of
        // enabling the lock.
        ShadowFingerprintManager fp = sensor();
        Activity setting = open(mine(), "设置");
        finger(setting, R.id.ll_fingerprint);
        clickPopup("去设置");
        assertEquals(Settings.ACTION_SETTINGS, nextIntent(setting).getAction());

        // With one print, the popup asks for a touch; a failed read leaves the switch off, a
        // successful one turns it on and makes launch open the fingerprint check.
        fp.setDefaultFingerprints(1);
        finger(setting, R.id.ll_fingerprint);
        clickPopup("开启");
        assertTrue(texts(popup().getContentView()).contains(setting.getString(R.string.fingerprint_touch_sensor)));
        fp.authenticationFails();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((Switch) setting.findViewById(R.id.switch_fingerprint)).isChecked());
        finger(setting, R.id.ll_fingerprint);
        clickPopup("开启");
        fp.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((Switch) setting.findViewById(R.id.switch_fingerprint)).isChecked());
        assertEquals(FingerprintCheckActivity.class, launchApp().getClass());

        // Without sensor hardware a fresh settings screen hides the fingerprint row.
        fp.setIsHardwareDetected(false);
        assertEquals(View.GONE, launch(SettingActivity.class, new Intent()).findViewById(R.id.ll_fingerprint).getVisibility());
    }

    @Test
    public void thePasswordIsChangedThroughTheCode_andTheNewOneLogsIn() {
        Activity main = mine();
        Activity code = open(open(main, "设置"), "修改密码");
        // StubServer records the code sent to the number; it is typed once it exists, then the new
        // password screen closes both screens and the new password logs in.
        waitFor(() -> StubServer.lastCode("13800000001") != null);
        type(code, R.id.et_code, StubServer.lastCode("13800000001"));
        press(code, R.id.btn_next);
        Activity psw = next(code);
        type(psw, R.id.et_psw, "xyz789");
        press(psw, R.id.btn_sure);
        waitFor(psw::isFinishing);
        assertEquals("修改成功", toast());
        assertTrue(code.isFinishing());
        assertEquals(MainActivity.class, logIn("13800000001", "xyz789").getClass());
    }

    @Test
    public void cacheSizeShowsAndClears_logOutReturnsToLogIn() throws Exception {
        // An earlier run left a 2 KB image in the app's Glide cache; the settings screen measures it before this run loads pictures.
        File dir = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        // 2048 bytes are written, which the screen reports as 2048 / 1024 = 2.0KB.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "cached.0"))) {
            out.write(new byte[2048]);
        }
        Activity cache = launch(SettingActivity.class, new Intent());
        assertEquals("2.0KB", text(cache, R.id.tv_cache));
        // Pressing the cache row must change the label to the empty-cache text.
        press(cache, R.id.ll_cache);
        assertTrue(texts(cache).contains("暂无缓存"));

        Activity main = mine();
        Activity setting = open(main, "设置");
        // Logging out opens login and finishes main, and the next launch also lands on login.
        click(setting, "退出登录");
        assertEquals(LoginActivity.class, next(setting).getClass());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class, launchApp().getClass());
    }

    @Test
    public void helpCentreWechatFeedbackAbout() throws Exception {
        Activity main = mine();
        Activity help = open(main, "客服热线");
        // Answers stay hidden until their question is tapped.
        waitFor(() -> texts(help).contains("如何获得招商币"));
        assertFalse(texts(help).contains("分享项目并通过审核即可获得招商币。"));
        click(help, "如何获得招商币");
        assertTrue(texts(help).contains("分享项目并通过审核即可获得招商币。"));
        // The phone row needs confirming in a popup before it starts ACTION_CALL with a tel: URI.
        click(help, "客服电话");
        clickPopup("确认");
        Intent call = nextIntent(help);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        Activity wechat = open(help, "微信公众号");
        // The open button copies the public account's name to the clipboard.
        click(wechat, "打开微信");
        assertEquals("示例公众号", wechat.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        Activity fb = open(help, "意见反馈");
        // Feedback is refused without a problem text; a picture through the same pick and crop
        // path, a category and a text then send it.
        click(fb, "提交");
        assertEquals("请输入您的问题", toast());
        press(fb, R.id.iv_pic);
        pickAndCrop(fb, "bug_small.jpg");
        waitFor(() -> "图片选择成功".equals(toast()));
        click(fb, "程序错误");
        type(fb, R.id.et_content, "列表刷新后重复");
        click(fb, "提交");
        waitFor(() -> "反馈成功".equals(toast()));

        Activity about = open(main, "关于我们");
        assertEquals(AboutUsActivity.class, about.getClass());
        assertTrue(texts(about).contains("版本号：1.0"));
    }
}
