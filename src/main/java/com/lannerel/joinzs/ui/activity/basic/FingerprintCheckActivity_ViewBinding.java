/*
 * Binds FingerprintCheckActivity's avatar, title and tips views from the inflated layout and sends
 * taps on the login link to onViewClicked through a debouncing listener. A lookup fails
 * immediately if a required id is missing. unbind clears those fields and the listener and may run
 * only once.
 */
package com.lannerel.joinzs.ui.activity.basic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.ui.view.CircleImageView;

public class FingerprintCheckActivity_ViewBinding implements Unbinder {
  private FingerprintCheckActivity target;

  private View viewLogin;

  public FingerprintCheckActivity_ViewBinding(final FingerprintCheckActivity target, View source) {
    this.target = target;

    View view;
    target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FingerprintCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ = null;
    target.tvTitle = null;
    target.tvTips = null;

    // The login view is kept in a field only so its listener can be removed here.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
