/*
 * Fills VerificationCodeActivity's six view fields from a source view. Clicks on the clear icon,
 * the resend text and the next button all go to its single onViewClicked, which switches on the
 * view id. unbind clears every field and listener, and each binding can be unbound only once.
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

public class VerificationCodeActivity_ViewBinding implements Unbinder {
    private VerificationCodeActivity target;

    /**
     * These are kept apart from the activity's fields so their listeners can still be removed
     * after unbind has nulled those fields.
     */
    private View ivClearView;
    private View tvSendView;
    private View btnNextView;

    public VerificationCodeActivity_ViewBinding(final VerificationCodeActivity target, View source) {
        this.target = target;

        // The three views without a click handler are looked up and typed in one call. A missing
        // id makes the lookup throw, with the quoted description naming the field.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // Views with a click handler are looked up first, then cast on their own and given a
        // listener. Their description names both the field and onViewClicked.
        View view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        ivClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        tvSendView = view;
        // Resend clicks are debounced like the others. Separately, CodeCountDownTimer makes tvSend
        // unclickable while it counts down.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        VerificationCodeActivity target = this.target;
        // A second call throws here because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.tvTips = null;
        target.etCode = null;
        target.ivClear = null;
        target.tvSend = null;
        target.btnNext = null;

        // Dropping the listeners releases the anonymous listener objects, which hold the final
        // target reference.
        ivClearView.setOnClickListener(null);
        ivClearView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
