/*
 * Shows the installed version name of the app on a screen with a white status bar and dark icons.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 关于我们：应用名称与版本
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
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
    protected void initData() {
        try {
            // Reads this app's own package info with no extra flags; only versionName is used.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // The version name fills a placeholder in the acts_version string.
            tvVersion.setText(getString(R.string.acts_version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the stack trace is printed and the version text stays as the
            // layout set it.
            e.printStackTrace();
        }
    }
}
