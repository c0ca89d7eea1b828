/*
 * Binds UpdatePswActivity's five view fields from a source view and routes clicks on the confirm
 * button and the clear icon to its onViewClicked. unbind reverses every assignment. Each lookup
 * requires its id to exist in source, so the layout must already be in place.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;

public class UpdatePswActivity_ViewBinding implements Unbinder {
    private UpdatePswActivity target;

    /**
     * These are kept apart from the activity's fields so unbind can still remove the listeners
     * after those fields are nulled.
     */
    private View btnSureView;
    private View ivClearView;

    public UpdatePswActivity_ViewBinding(final UpdatePswActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
        target.cbHide = Utils.findRequiredViewAsType(source, R.id.cb_hide, "field 'cbHide'", CheckBox.class);
        View view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        btnSureView = view;
        // DebouncingOnClickListener ignores further clicks that arrive before the first one has
        // been handled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        ivClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UpdatePswActivity target = this.target;
        // Because target is cleared first, a second unbind fails with this exception instead of
        // touching views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.etPsw = null;
        target.cbHide = null;
        target.btnSure = null;
        target.ivClear = null;

        btnSureView.setOnClickListener(null);
        btnSureView = null;
        ivClearView.setOnClickListener(null);
        ivClearView = null;
    }
}
