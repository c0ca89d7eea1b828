/*
 * Connects FeedBackActivity to its inflated layout. The constructor looks up ten views by id,
 * stores them in the activity's fields, and routes clicks on six of them to onViewClicked. unbind
 * undoes this by clearing the fields and listeners, and it may run only once per binding.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it to detect a second call.
     */
    private FeedBackActivity target;

    /**
     * These views are kept only so unbind can detach their click listeners.
     */
    private View ivPicView;
    private View btnCommitView;
    private View tvFunctionView;
    private View tvBugView;
    private View tvSuggestionView;
    private View tvOtherView;

    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted description if the id is missing or the view
        // has a different type.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        // Each clickable view is looked up once, cast into its field, and kept for unbind. It then
        // forwards clicks to the shared handler, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
        target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        ivPicView = view;
        // The debouncing listener drops rapid repeat clicks, so a fast double tap runs
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        btnCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_function, "field 'tvFunction' and method 'onViewClicked'");
        target.tvFunction = Utils.castView(view, R.id.tv_function, "field 'tvFunction'", TextView.class);
        tvFunctionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bug, "field 'tvBug' and method 'onViewClicked'");
        target.tvBug = Utils.castView(view, R.id.tv_bug, "field 'tvBug'", TextView.class);
        tvBugView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_suggestion, "field 'tvSuggestion' and method 'onViewClicked'");
        target.tvSuggestion = Utils.castView(view, R.id.tv_suggestion, "field 'tvSuggestion'", TextView.class);
        tvSuggestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onViewClicked'");
        target.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
        tvOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulls the activity's view fields so they no longer point into the old layout.
        target.toolbarTitle = null;
        target.etContent = null;
        target.tvTitle = null;
        target.tvNumber = null;
        target.ivPic = null;
        target.btnCommit = null;
        target.tvFunction = null;
        target.tvBug = null;
        target.tvSuggestion = null;
        target.tvOther = null;
        // Removes the forwarding listeners, which hold the activity, before dropping the views.
        ivPicView.setOnClickListener(null);
        ivPicView = null;
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
        tvFunctionView.setOnClickListener(null);
        tvFunctionView = null;
        tvBugView.setOnClickListener(null);
        tvBugView = null;
        tvSuggestionView.setOnClickListener(null);
        tvSuggestionView = null;
        tvOtherView.setOnClickListener(null);
        tvOtherView = null;
    }
}
