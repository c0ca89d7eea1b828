/*
 * Binds SearchJionActivity's input row, text field, clear icon and history list. Clicks on the
 * clear icon and the search bar are routed to onViewClicked through debouncing listeners. Both
 * clicked views are kept so unbind can detach their listeners after clearing the activity's four
 * fields, and a second unbind throws.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;

public class SearchJionActivity_ViewBinding implements Unbinder {
    private SearchJionActivity target;

    private View viewClear;
    private View viewSearch;

    public SearchJionActivity_ViewBinding(final SearchJionActivity target, View source) {
        this.target = target;

        View view;
        target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // The clear icon is both a bound field and a click target, so a single lookup serves both.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // ll_search has no field in the activity and is looked up only for its click.
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SearchJionActivity target = this.target;
        // Nulling target before anything else is cleared makes a repeated unbind fail with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llInput = null;
        target.etName = null;
        target.ivClear = null;
        target.recyclerview = null;

        // Detaching the listeners drops their references to the activity held by the anonymous
        // classes.
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
