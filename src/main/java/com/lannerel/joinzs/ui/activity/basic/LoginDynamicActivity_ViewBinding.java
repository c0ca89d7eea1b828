/*
 * Wires LoginDynamicActivity's layout to it: the constructor looks up each required view in
 * source, stores it in the activity's matching field and attaches a debouncing click listener that
 * forwards to onViewClicked. unbind reverses this by nulling the fields, detaching the listeners
 * and dropping its own view references. A second call to unbind throws IllegalStateException.
 */
package com.lannerel.joinzs.ui.activity.basic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;

public class LoginDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private LoginDynamicActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners.
   */
  private View viewClearMobile;

  private View viewClearVercode;

  private View viewSendVercode;

  private View viewLogin;

  private View viewLoginPsw;

  public LoginDynamicActivity_ViewBinding(final LoginDynamicActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field the view is bound to; the edit fields get no click
    // listener.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_mobile, "field 'ivClearMobile' and method 'onViewClicked'");
    target.ivClearMobile = Utils.castView(view, R.id.iv_clear_mobile, "field 'ivClearMobile'", ImageView.class);
    viewClearMobile = view;
    // Every click is passed to onViewClicked, which branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVercode = Utils.findRequiredViewAsType(source, R.id.et_vercode, "field 'etVercode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_vercode, "field 'ivClearVercode' and method 'onViewClicked'");
    target.ivClearVercode = Utils.castView(view, R.id.iv_clear_vercode, "field 'ivClearVercode'", ImageView.class);
    viewClearVercode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_vercode, "field 'tvSendVercode' and method 'onViewClicked'");
    target.tvSendVercode = Utils.castView(view, R.id.tv_send_vercode, "field 'tvSendVercode'", TextView.class);
    viewSendVercode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password-login link only gets a click handler and no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_login_psw, "method 'onViewClicked'");
    viewLoginPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginDynamicActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.etMobile = null;
    target.ivClearMobile = null;
    target.etVercode = null;
    target.ivClearVercode = null;
    target.tvSendVercode = null;
    target.btnLogin = null;

    // Listeners are detached before each reference is cleared, because the listeners capture
    // target.
    viewClearMobile.setOnClickListener(null);
    viewClearMobile = null;
    viewClearVercode.setOnClickListener(null);
    viewClearVercode = null;
    viewSendVercode.setOnClickListener(null);
    viewSendVercode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewLoginPsw.setOnClickListener(null);
    viewLoginPsw = null;
  }
}
