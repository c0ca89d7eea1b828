/*
 * Shows the user's shared projects in tabs. initData builds a SharedProjectType for each position
 * of two parallel arrays, hands the list to ProjectSharedPagerAdapter, and then links the
 * TabLayout to the ViewPager, so the tab titles come from that adapter.
 */
package com.lannerel.joinzs.ui.activity.chain;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.SharedProjectType;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.adapter.ProjectSharedPagerAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我分享的项目，按状态分页：全部、待审核、审核失败、审核通过、锁定待同意、已锁定、已过期
 */
public class ProjectSharedActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_shared;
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
        toolbarTitle.setText(R.string.acts_project_shared);
        // type 即查询的审核状态，-1 为全部
        int[] types = {-1, 1, 2, 3, 4, 5, 6};
        // names must line up with types index by index: position 0 pairs acts_all with -1, and
        // position 3 pairs check_pass with 3. The loop runs over types.length, so a shorter names
        // array would throw.
        int[] names = {R.string.acts_all, R.string.check_wait, R.string.check_fail, R.string.check_pass, R.string.lock_wait, R.string.locked, R.string.overdue};
        List<SharedProjectType> sharedProjectTypes = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            sharedProjectTypes.add(new SharedProjectType(getString(names[i]), types[i]));
        }
        viewPager.setAdapter(new ProjectSharedPagerAdapter(getSupportFragmentManager(), sharedProjectTypes));
        // Called after setAdapter, so the tabs are built from the seven pages already present.
        tabLayout.setupWithViewPager(viewPager);
    }
}
