/*
 * A static explanation screen. It supplies only its layout and a white status bar with dark text,
 * leaving everything else to BaseActivity.
 */
package com.lannerel.joinzs.ui.activity.chain;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 项目分享说明
 */
public class ProjectShareExplainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_share_explain;
    }

    @Override
    protected void initImmersionBar() {
        // The base setup runs first, then this screen's bar settings are applied over it.
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_WHITE)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
}
