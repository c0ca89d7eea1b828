/*
 * Binds ProjectPaperCompanyActivity's views and clicks. It puts the title and the overview row
 * into the activity's fields, and it routes clicks on the overview, business, beginning and best
 * rows to onViewClicked through debouncing listeners. All four row views are kept here so unbind
 * can detach their listeners. unbind also clears the activity's two fields and throws if it is
 * called twice.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;

public class ProjectPaperCompanyActivity_ViewBinding implements Unbinder {
    private ProjectPaperCompanyActivity target;

    private View viewBusiness;
    private View viewBeginning;
    private View viewBest;
    private View viewOverview;

    public ProjectPaperCompanyActivity_ViewBinding(final ProjectPaperCompanyActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups fail with a message naming the field or method when the id is
        // absent from the inflated layout.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // The overview row is both a bound field and a click target, so a single lookup serves
        // both.
        view = Utils.findRequiredView(source, R.id.ll_overview, "field 'llOverview' and method 'onViewClicked'");
        target.llOverview = Utils.castView(view, R.id.ll_overview, "field 'llOverview'", LinearLayout.class);
        viewOverview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The business, beginning and best rows have no field in the activity and are looked up
        // only for their clicks.
        view = Utils.findRequiredView(source, R.id.ll_business, "method 'onViewClicked'");
        viewBusiness = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_beginning, "method 'onViewClicked'");
        viewBeginning = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_best, "method 'onViewClicked'");
        viewBest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProjectPaperCompanyActivity target = this.target;
        // target is nulled first, so a repeated unbind fails fast instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.llOverview = null;

        // Removing the listeners drops their references to the activity held by the anonymous
        // classes.
        viewOverview.setOnClickListener(null);
        viewOverview = null;
        viewBusiness.setOnClickListener(null);
        viewBusiness = null;
        viewBeginning.setOnClickListener(null);
        viewBeginning = null;
        viewBest.setOnClickListener(null);
        viewBest = null;
    }
}
