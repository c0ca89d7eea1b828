/*
 * Wraps a scrollable TabLayout whose tabs are added by title. setupWithViewPager links selection
 * both ways through two listeners, leaving the tabs as they are. Callers must add one tab per page
 * so that positions line up.
 */
package com.lannerel.joinzs.ui.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 包一层 TabLayout 的标签栏：标签由 addTab 逐个添加，setupWithViewPager 只联动选中，不按适配器重建标签
 */
public class EnhanceTabLayout extends FrameLayout {

    /**
     * Created in the constructor and filling this frame; getTabLayout exposes it for further
     * styling.
     */
    private TabLayout tabLayout;

    public EnhanceTabLayout(Context context) {
        this(context, null);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabLayout = new TabLayout(context);
        // Scrollable mode lets many tabs overflow horizontally instead of shrinking.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        addView(tabLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void addTab(String title) {
        // Tabs are appended in call order, so the nth call matches page n-1 of the pager.
        tabLayout.addTab(tabLayout.newTab().setText(title));
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // Selecting a tab moves the pager to that tab's position.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // Page changes select the matching tab; each call adds another pair of listeners, so it
        // should be called once per pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
}
