/*
 * Binds the toolbar title, view pager and tab layout of IndustryPaperActivity to views found by id
 * in the given root, and clears those three fields again in unbind.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.ui.view.EnhanceTabLayout;

public class IndustryPaperActivity_ViewBinding implements Unbinder {
    private IndustryPaperActivity target;

    public IndustryPaperActivity_ViewBinding(IndustryPaperActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", EnhanceTabLayout.class);
    }

    @Override
    public void unbind() {
        IndustryPaperActivity target = this.target;
        // The target reference is dropped on the first unbind, so a second call throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.viewPager = null;
        target.tabLayout = null;
    }
}
