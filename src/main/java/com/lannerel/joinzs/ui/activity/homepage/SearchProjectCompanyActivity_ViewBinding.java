/*
 * Wires the views of a search screen into the fields of SearchProjectCompanyActivity and sends
 * taps on the clear icon and the search row to its onViewClicked(View). The constructor looks up
 * each view by id inside the given source view and fails if any required one is absent. It keeps
 * the two clicked views so that unbind can later detach their listeners and null every field it
 * filled. unbind is meant to follow the constructor once; a second call throws.
 */
package com.lannerel.joinzs.ui.activity.homepage;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;

public class SearchProjectCompanyActivity_ViewBinding implements Unbinder {

    /**
     * Activity that receives the views. unbind sets it to null, and that is how a repeated unbind
     * is detected.
     */
    private SearchProjectCompanyActivity target;

    /**
     * Kept only so unbind can remove the click listener attached to the clear icon.
     */
    private View ivClearView;

    private View llSearchView;

    public SearchProjectCompanyActivity_ViewBinding(final SearchProjectCompanyActivity target, View source) {
        this.target = target;

        View view;
        target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // The clear icon is both assigned to a field and given a click handler, so it is looked up
        // untyped first and then cast. The description string names both uses for the error raised
        // when the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        ivClearView = view;
        // Both listeners call the same onViewClicked(View), so the activity has to tell the two
        // sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        llSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SearchProjectCompanyActivity target = this.target;
        // Reading and clearing target before anything else makes a second call fail at once
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llInput = null;
        target.etName = null;
        target.ivClear = null;
        target.tabLayout = null;
        target.viewPager = null;

        ivClearView.setOnClickListener(null);
        ivClearView = null;
        llSearchView.setOnClickListener(null);
        llSearchView = null;
    }
}
