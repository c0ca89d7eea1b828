/*
 * Binds CommentActivity's four views by id and sends clicks on the cancel text and the send button
 * to its onViewClicked through debouncing listeners. unbind undoes this work and clears the four
 * fields on the activity.
 */
package com.lannerel.joinzs.ui.activity.homepage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners after the
     * activity's fields are set to null.
     */
    private View tvLeftView;
    private View btnSendView;

    public CommentActivity_ViewBinding(CommentActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        tvLeftView = view;
        // Both listeners call the same onViewClicked, and that method tells the two views apart by
        // their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        btnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CommentActivity target = this.target;
        // target works as the bound flag. After the first unbind it is null, so a second call
        // throws instead of acting on a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.toolbarTitle = null;
        target.etComment = null;
        target.btnSend = null;

        // Removing the listeners stops the anonymous listener classes from calling onViewClicked
        // on an activity that has been unbound.
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
        btnSendView.setOnClickListener(null);
        btnSendView = null;
    }
}
