/*
 * Checks what a returning user sees at launch: a saved login opens the main screen with the home
 * lists, while an expired, empty or unknown token, a gesture lock or a fingerprint lock sends the
 * launch elsewhere. Each scenario goes through launchAfterLogIn, and home and rows read the first
 * fragment's list. Further tests post EventBus messages to the main screen, check a first launch's
 * shortcut broadcast, open a banner and drive the local test screens.
 */
package com.lannerel.joinzs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannerel.joinzs.model.EventBusMessage;
import com.lannerel.joinzs.model.HomeCompany;
import com.lannerel.joinzs.model.Project;
import com.lannerel.joinzs.ui.activity.NetTestActivity;
import com.lannerel.joinzs.ui.activity.TestActivity;
import com.lannerel.joinzs.ui.activity.basic.FingerprintCheckActivity;
import com.lannerel.joinzs.ui.activity.basic.GestureLockCheckActivity;
import com.lannerel.joinzs.ui.activity.basic.LoginActivity;
import com.lannerel.joinzs.ui.activity.basic.MainActivity;
import com.lannerel.joinzs.ui.activity.basic.WebViewActivity;
import com.lannerel.joinzs.ui.activity.basic.WelcomeActivity;
import com.lannerel.joinzs.ui.fragment.HomePageFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wangnan.library.GestureLockView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainHomeTest extends AppTest {
    /**
     * The user preferences file holds the user_info_ keys that the scenarios overwrite and that
     * the fingerprint test reads back after launch.
     */
    private static SharedPreferences user() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.lannerel.joinzs.user", Context.MODE_PRIVATE);
    }

    /** A previous run logged in and passed the guide; then the app is started again from the launcher. */
    private static Activity launchAfterLogIn(SharedPreferences.Editor change) {
        // Login runs first, so the edits committed afterwards win over anything it stored under
        // the same keys.
        logIn("13800000001", "abc123");
        // Setting the first-use flag to false marks the guide as passed, so the launch counts as a
        // later one and not a first use.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.lannerel.joinzs.preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("first_use_1.0.0", false).commit();
        // commit writes synchronously, so every value is stored before launchApp reads the
        // preferences.
        change.commit();
        return launchApp();
    }

    /**
     * The home page is expected as the first fragment the main activity holds; any other order
     * makes the cast fail.
     */
    private static HomePageFragment home(Activity main) {
        return (HomePageFragment) ((MainActivity) main).getSupportFragmentManager().getFragments().get(0);
    }

    private static List<?> rows(Activity main) {
        RecyclerView list = home(main).getView().findViewById(R.id.recyclerview);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    @Test
    public void savedTokenOpensMainWithServersHomeLists_tabsAndPullToRefreshReload() {
        Activity main = launchAfterLogIn(user().edit());
        assertEquals(MainActivity.class, main.getClass());
        // Six rows must load before the first project's name is looked for among the screen's
        // texts.
        waitFor(() -> rows(main).size() == 6);
        assertTrue(texts(main).contains(((Project) rows(main).get(0)).getProjectName()));
        RecyclerView pages = first(home(main).getView(), CBLoopViewPager.class);
        assertEquals(2 * 3, pages.getAdapter().getItemCount()); // two type-1 banners, looped

        click(main, "最新");
        waitFor(() -> texts(main).contains("物联网传感器研发项目")); // newest first
        assertEquals("新能源汽车零部件项目", ((Project) rows(main).get(1)).getProjectName());
        // The company tab fills the same adapter with HomeCompany rows, which is why the cast
        // below only holds after the switch.
        click(main, "公司");
        waitFor(() -> rows(main).size() == 3);
        assertTrue(texts(main).contains(((HomeCompany) rows(main).get(0)).getEnterpriseName()));

        // The list is kept by reference so that a refresh which replaces the data, instead of
        // editing it, can be told apart.
        List<?> before = rows(main);
        SmartRefreshLayout refresh = home(main).getView().findViewById(R.id.refreshLayout);
        // autoRefresh must start a refresh; once it is no longer refreshing, the same three
        // companies are expected under a new list.
        assertTrue(refresh.autoRefresh());
        waitFor(() -> !refresh.isRefreshing());
        assertNotSame(before, rows(main));
        assertEquals(3, rows(main).size());
        assertFalse(refresh.autoLoadMore()); // one page only: no more to load
    }

    @Test
    public void mainShowsUnreadCountAndClosesOnLogOut() {
        Activity main = launchAfterLogIn(user().edit());
        // An event with 11 and 120 shows the capped 99+ on the badge, 11 with 0 hides tv_unread,
        // and 2 with the activity's simple name finishes it.
        EventBus.getDefault().post(new EventBusMessage(11, 120));
        assertTrue(texts(main).contains("99+"));
        EventBus.getDefault().post(new EventBusMessage(11, 0));
        assertFalse(main.findViewById(R.id.tv_unread).isShown());
        EventBus.getDefault().post(new EventBusMessage(2, "MainActivity"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void firstLaunchAsksTheLauncherForAShortcut() {
        welcome();
        // The shortcut request is the first broadcast the application sent, and its target intent
        // must point back to the welcome activity.
        Intent shortcut = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals(WelcomeActivity.class.getName(), ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
    }

    @Test
    public void aBannerOpensItsPage() {
        Activity main = launchAfterLogIn(user().edit());
        // The banner pager may lay out its pages after the list arrives, so the click waits for a
        // child to exist.
        waitFor(() -> first(home(main).getView(), CBLoopViewPager.class).getChildCount() > 0);
        first(home(main).getView(), CBLoopViewPager.class).getChildAt(0).performClick();
        Activity web = next(main);
        assertEquals(WebViewActivity.class, web.getClass());
        assertTrue(texts(web).contains("长三角招商推介会"));
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/files/banner-1.html"));
    }

    @Test
    public void expiredTokenGoesToLogIn_noTokenToo() {
        // Two launches in one test: an expiry one second in the past, then an emptied token, each
        // end on login.
        assertEquals(LoginActivity.class, launchAfterLogIn(user().edit().putLong("user_info_expire", System.currentTimeMillis() - 1000)).getClass());
        assertEquals(LoginActivity.class, launchAfterLogIn(user().edit().putString("user_info_token", "")).getClass());
    }

    @Test
    public void aLostTokenOpensTheOneLogInScreen() throws Exception {
        // With the stored token set to lost, the intent started from the launched screen goes to
        // login with type 1, and that activity's declared launch mode must be singleTop.
        Intent login = started(launchAfterLogIn(user().edit().putString("user_info_token", "lost")));
        assertEquals(1, login.getIntExtra("type", 0));
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(login.getComponent(), 0).launchMode);
    }

    @Test
    public void gestureLockAskedAtLaunch_wrongGestureRefused_rightOneOpensMain() {
        // The stored pattern 0125 is compared node by node: 0, 1, 2 is one node short, so the
        // failure tip shows and the lock stays; 0, 1, 2, 5 matches and opens main.
        Activity lock = launchAfterLogIn(user().edit().putString("user_info_gesture_lock", "0125"));
        assertEquals(GestureLockCheckActivity.class, lock.getClass());
        GestureLockView view = lock.findViewById(R.id.gesture_lock_view);
        view.feed(0, 1, 2);
        assertEquals(lock.getString(R.string.check_gesture_lock_failed), ((TextView) lock.findViewById(R.id.tv_tips)).getText().toString());
        assertFalse(lock.isFinishing());
        view.feed(0, 1, 2, 5);
        assertEquals(MainActivity.class, next(lock).getClass());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void gestureLockOffersPasswordLogIn() {
        Activity lock = launchAfterLogIn(user().edit().putString("user_info_gesture_lock", "0125"));
        click(lock, "使用账号密码登录");
        assertEquals(LoginActivity.class, next(lock).getClass());
    }

    @Test
    public void fingerprintLockOn_recognisedPrintOpensMain_unknownPrintRefused() {
        // One enrolled print makes the fingerprint check take precedence over the stored gesture;
        // a failed read must set the retry tip before a successful one opens main.
        ShadowFingerprintManager sensor = sensor();
        sensor.setDefaultFingerprints(1);
        Activity lock = launchAfterLogIn(user().edit().putBoolean("user_info_fingerprint_lock", true).putString("user_info_gesture_lock", "0125"));
        assertEquals(FingerprintCheckActivity.class, lock.getClass());
        sensor.authenticationFails();
        waitFor(() -> lock.getString(R.string.check_gesture_lock_failed_try_again).equals(((TextView) lock.findViewById(R.id.tv_tips)).getText().toString()));
        sensor.authenticationSucceeds();
        assertEquals(MainActivity.class, next(lock).getClass());
    }

    @Test
    public void fingerprintLockWithNoPrintEnrolledIsDropped_gestureAskedInstead() {
        // With the sensor present but no print enrolled, launch falls back to the gesture check
        // and stores false for the flag; the true default makes a missing key fail too.
        sensor();
        Activity lock = launchAfterLogIn(user().edit().putBoolean("user_info_fingerprint_lock", true).putString("user_info_gesture_lock", "0125"));
        assertEquals(GestureLockCheckActivity.class, lock.getClass());
        assertFalse(user().getBoolean("user_info_fingerprint_lock", true));
    }

    @Test
    public void testScreenSavesShowsAndClearsEntries_refusesEmptyOrRepeated() {
        // Saving with no input is refused, ab and cd are stored and a second cd is refused;
        // showing then displays abcd, and after clearing, a new instance shows nothing, so the
        // clearing persists.
        Activity test = launch(TestActivity.class, new Intent());
        EditText input = test.findViewById(R.id.et_input);
        click(test, "保存");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        input.setText("ab");
        click(test, "保存");
        assertEquals("存入成功", ShadowToast.getTextOfLatestToast());
        input.setText("cd");
        click(test, "保存");
        input.setText("cd");
        click(test, "保存");
        assertEquals("存入失败，该内容已存在", ShadowToast.getTextOfLatestToast());
        click(test, "显示");
        assertTrue(texts(test).contains("abcd"));
        click(test, "清空");
        assertEquals("已清空", ShadowToast.getTextOfLatestToast());
        Activity again = launch(TestActivity.class, new Intent());
        click(again, "显示");
        assertFalse(texts(again).contains("abcd"));

        Activity net = launch(NetTestActivity.class, new Intent());
        assertEquals(0, ((RecyclerView) net.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
