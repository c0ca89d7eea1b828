/*
 * Base for the app's screens. onCreate calls initContent, which inflates getLayoutId, binds views,
 * applies immersion styling, then calls initWidget, initData and initListener in that order, so
 * each hook can rely on the earlier ones. It also registers and unregisters EventBus when a
 * subclass opts in, records page start and end analytics on resume and pause, wraps runtime
 * permission requests with callbacks keyed by request code, and forces the default resource
 * configuration.
 */
package com.lannerel.joinzs.ui.activity.basic;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.utils.KeyboardUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *  <p>
 *  功能说明：每一个Activity都应该继承BaseActivity
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Filled by requestPermission and read in onRequestPermissionsResult; the granted callback is
     * required, so every code stored here has one.
     */
    private Map<Integer, Runnable> allowableRunnables = new HashMap<>();
    private Map<Integer, Runnable> deniedRunnables = new HashMap<>();

    /**
     * 每次都使用默认的 Configuration 更新资源
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // setToDefaults resets fields such as fontScale to 1.0, so a larger system font size does
        // not enlarge this app's text; the update runs on every call.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }


    /**
     * 获取表现层id
     *
     * @return
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and init hooks run before EventBus registration, so subscribers are not yet
        // registered while initWidget, initData and initListener run.
        initContent();

        if (isEventBusEnabled()) {
            // Checking first avoids registering the same object twice, which EventBus rejects with
            // an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    /**
     * 初始化内容
     */
    protected void initContent() {
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        if (isImmersionEnabled()) {
            initImmersionBar();
        }
        initWidget();
        initData();
        initListener();
    }

    /**
     * 初始化 view 控件
     */
    protected void initWidget() {//初始化 view 控件

    }

    protected void initData() {//初始化数据

    }


    protected void initListener() {
        //初始化事件监听
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isImmersionEnabled()) {
            ImmersionBar.with(this).destroy();
        }

        if (isEventBusEnabled()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    /**
     * 该Activity中是否支持EventBus
     *
     * @return true=支持，false=不支持
     */
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * 该Activity中是否支持状态栏沉浸式
     * default is <code>true</code>
     */
    protected boolean isImmersionEnabled() {
        return true;
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.color_BLACK)
                .init();
    }


    protected void requestPermission(
            int requestCode,
            String[] requiredPermissions,
            Runnable allowableRunnable,
            Runnable deniedRunnable) {
        // Only the granted callback is mandatory. Reusing a request code replaces its granted
        // callback, but if the new denied callback is null the earlier denied callback stays in
        // the map.
        if (allowableRunnable == null) {
            throw new IllegalArgumentException("allowableRunnable == null");
        }
        allowableRunnables.put(requestCode, allowableRunnable);
        if (deniedRunnable != null) {
            deniedRunnables.put(requestCode, deniedRunnable);
        }

        //全部授权
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below Android 6.0 permissions are granted at install time, so the granted callback
            // runs at once.
            allowableRunnable.run();
            return;
        }
        //没有授权的 permission
        List<String> requestPermissions = new ArrayList<>();

        for (String requiredPermission : requiredPermissions) {
            int checkPermission = ContextCompat.checkSelfPermission(this.getApplicationContext(), requiredPermission);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(requiredPermission);
            }
        }
        // When every permission is already granted no dialog appears and the callback runs
        // synchronously inside this call; otherwise the outcome arrives later in
        // onRequestPermissionsResult.
        if (requestPermissions.isEmpty()) {//说明全部权限授权
            allowableRunnable.run();
            return;
        }

        //调用动态方法
        ActivityCompat.requestPermissions(BaseActivity.this,
                requestPermissions.toArray(new String[requestPermissions.size()]),
                requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result decides: requesting two permissions with results [granted, denied]
        // still runs the granted callback. An empty result array, which Android delivers when the
        // request is interrupted, counts as denial.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                allowableRunnables.get(requestCode).run();
            } else {
                runDeniedRunnable(requestCode);
            }
        } else {
            runDeniedRunnable(requestCode);
        }
    }

    // 拒绝时的回调是可选的
    private void runDeniedRunnable(int requestCode) {
        Runnable deniedRunnable = deniedRunnables.get(requestCode);
        if (deniedRunnable != null) {
            deniedRunnable.run();
        }
    }


    public void onBackClick(View view) {
        try {
            // A failure while hiding the keyboard is printed and ignored, so the screen still
            // closes.
            KeyboardUtils.hideKeyboard(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }



    /**
     * Sets PopupWindow's private mLayoutInScreen field by reflection on API 21 and up; if the
     * field is absent or inaccessible, the error is printed and the popup is left unchanged.
     */
    public static void setLayoutInScreen(PopupWindow popupWindow, boolean value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field layoutInScreenField = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                layoutInScreenField.setAccessible(true);
                layoutInScreenField.set(popupWindow, value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        //如果需要做页面统计 ，请集成此方法
        JAnalyticsInterface.onPageStart(this.getApplicationContext(), this.getClass().getCanonicalName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Start and end use the same canonical class name, so each page start from onResume is
        // paired with this end.
        JAnalyticsInterface.onPageEnd(this.getApplicationContext(), this.getClass().getCanonicalName());
    }
}
