package com.lannerel.joinzs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannerel.joinzs.ui.activity.basic.LoginActivity;
import com.lannerel.joinzs.ui.activity.basic.WelcomeActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the job tests: a fresh stubs/server per test, and the steps a user takes on the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        grantPermissions();
        System.setProperty("joinzs.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** The user allows what the app asks for. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void stopServer() {
        for (ActivityController<?> screen : SCREENS) {
            if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
        }
        SCREENS.clear();
        Glide.tearDown();
        server.stop(0);
    }

    /** Runs the main looper, letting time pass, until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                if (Boolean.TRUE.equals(condition.call())) return;
                Thread.sleep(10);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /** The screens a test opened; they are closed after it, as the app's process ends. */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return controller(cls, intent).get();
    }

    /** Shows the screen and keeps its controller, to close it after the test. */
    public static <T extends Activity> ActivityController<T> controller(Class<T> cls, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent);
        SCREENS.add(screen);
        return screen.setup();
    }

    /** The user taps the launcher icon; returns the welcome screen it starts. */
    public static Activity welcome() {
        return launch(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** The user taps the launcher icon; returns the screen the app opens. */
    public static Activity launchApp() {
        return next(welcome());
    }

    /** The device's fingerprint sensor, with the hardware there. */
    public static ShadowFingerprintManager sensor() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        return sensor;
    }

    /** Logs in on LoginActivity as a user would; returns the screen it opens (MainActivity for a known user). */
    public static Activity logIn(String phone, String password) {
        return launch(logInIntent(phone, password));
    }

    /** Logs in on LoginActivity; returns the Intent of the screen it starts. */
    public static Intent logInIntent(String phone, String password) {
        Activity login = launch(LoginActivity.class, new Intent().putExtra("type", 0));
        type(login, R.id.et_mobile, phone);
        type(login, R.id.et_psw, password);
        login.findViewById(R.id.btn_login).performClick();
        return started(login);
    }

    /** The screen that the given one started, once it started one, launched as the system would. */
    public static Activity next(Activity from) {
        return launch(started(from));
    }

    /** The Intent the given screen started, once it started one. */
    public static Intent started(Activity from) {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextIntent(from)) != null);
        return started[0];
    }

    /** Launches the screen the Intent names. */
    public static Activity launch(Intent intent) {
        try {
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Intent nextIntent(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts a user sees on the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a user sees in a view's tree, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The texts of every window shown (screens, popups, dialogs), the topmost first. */
    public static List<String> shown() {
        List<String> out = new ArrayList<>();
        for (View root : windows()) collect(root, out);
        return out;
    }

    /** The root views of the windows shown, the topmost first. */
    public static List<View> windows() {
        List<View> roots = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        Collections.reverse(roots);
        return roots;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) out.add(text.getText().toString());
            else if (text.getHint() != null) out.add("(" + text.getHint() + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Clicks the shown view whose text is the given one; ">" turns the screen's first pager to its next page, and
     * "name=text" types the text into the view with that id.
     */
    public static void click(Activity activity, String text) {
        int typed = text.indexOf('=');
        if (typed > 0) {
            type(activity, activity.getResources().getIdentifier(text.substring(0, typed), "id", activity.getPackageName()),
                    text.substring(typed + 1));
            return;
        }
        if (text.equals(">")) {
            ViewPager pager = first(activity.getWindow().getDecorView(), ViewPager.class);
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        click(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the shown view in the tree whose text is the given one (or the clickable view holding it). */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) fail("no view shows " + text + ": " + texts(root));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the text on the topmost window that shows it (a popup or dialog before the screen under it). */
    public static void click(String text) {
        for (View root : windows()) {
            if (find(root, text) != null) {
                click(root, text);
                return;
            }
        }
        fail("no window shows " + text + ": " + shown());
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Clicks the given text in the popup that the screen shows, once it shows one. */
    public static void clickPopup(String text) {
        waitFor(() -> popup() != null && popup().isShowing());
        click(popup().getContentView(), text);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A tap; ButterKnife takes one click a frame, so the frame passes. */
    public static void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the words and presses the keyboard's search key; returns the screen it opens. */
    public static Activity search(Activity screen, String words) {
        EditText box = screen.findViewById(R.id.et_name);
        box.setText(words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return next(screen);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static <T extends View> T first(View view, Class<T> cls) {
        if (cls.isInstance(view)) return cls.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first shown view in the tree whose text is the given one. */
    public static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
