/*
 * Binds LoginActivity's views and click handlers by resource id, ButterKnife style. The
 * constructor fills the ten annotated fields and attaches a listener to six of the views, each
 * forwarding to onViewClicked to match the @OnClick ids. Those six views are kept in fields so
 * unbind can detach their listeners, null every bound field and drop the target.
 */
package com.lannerel.joinzs.ui.activity.basic;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Kept only so unbind can remove the click listener each one received.
     */
    private View viewClearMobile;
    private View viewRegister;
    private View viewClearPsw;
    private View viewLogin;
    private View viewForgetPsw;
    private View viewDynamicLogin;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, so a layout missing any of
        // these views fails at bind time rather than later.
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_mobile, "field 'ivClearMobile' and method 'onViewClicked'");
        target.ivClearMobile = Utils.castView(view, R.id.iv_clear_mobile, "field 'ivClearMobile'", ImageView.class);
        viewClearMobile = view;
        // ButterKnife's debouncing listener drops a click that arrives straight after another, so
        // one tap can't call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views bound without a listener, such as etPsw, cbHide and layoutActivity, use
        // findRequiredViewAsType and are not kept here.
        target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_psw, "field 'ivClearPsw' and method 'onViewClicked'");
        target.ivClearPsw = Utils.castView(view, R.id.iv_clear_psw, "field 'ivClearPsw'", ImageView.class);
        viewClearPsw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cbHide = Utils.findRequiredViewAsType(source, R.id.cb_hide, "field 'cbHide'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_psw, "field 'tvForgetPsw' and method 'onViewClicked'");
        target.tvForgetPsw = Utils.castView(view, R.id.tv_forget_psw, "field 'tvForgetPsw'", TextView.class);
        viewForgetPsw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dynamic_login, "field 'tvDynamicLogin' and method 'onViewClicked'");
        target.tvDynamicLogin = Utils.castView(view, R.id.tv_dynamic_login, "field 'tvDynamicLogin'", TextView.class);
        viewDynamicLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutActivity = Utils.findRequiredViewAsType(source, R.id.layout_activity, "field 'layoutActivity'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws because target was already set to null, so unbinding is allowed
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMobile = null;
        target.ivClearMobile = null;
        target.tvRegister = null;
        target.etPsw = null;
        target.ivClearPsw = null;
        target.cbHide = null;
        target.btnLogin = null;
        target.tvForgetPsw = null;
        target.tvDynamicLogin = null;
        target.layoutActivity = null;

        // Listeners are removed as well as the fields being cleared, so the views no longer hold
        // callbacks into the old activity.
        viewClearMobile.setOnClickListener(null);
        viewClearMobile = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewClearPsw.setOnClickListener(null);
        viewClearPsw = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewForgetPsw.setOnClickListener(null);
        viewForgetPsw = null;
        viewDynamicLogin.setOnClickListener(null);
        viewDynamicLogin = null;
    }
}
