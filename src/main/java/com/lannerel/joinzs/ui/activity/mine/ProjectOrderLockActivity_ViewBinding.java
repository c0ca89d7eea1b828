/*
 * ButterKnife binding for ProjectOrderLockActivity. The constructor looks up three views in the
 * source view and stores them in the activity's annotated fields, and unbind sets those fields
 * back to null. unbind can succeed only once.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;

public class ProjectOrderLockActivity_ViewBinding implements Unbinder
{
    private ProjectOrderLockActivity target;

    public ProjectOrderLockActivity_ViewBinding(ProjectOrderLockActivity target, View source)
    {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // error message names the field.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind()
    {
        ProjectOrderLockActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
