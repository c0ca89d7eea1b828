/*
 * Attaches debouncing click listeners on the update and skip views of LoginFirstActivity, both
 * forwarding to onViewClicked; unbind detaches them and throws IllegalStateException if called
 * twice.
 */
package com.lannerel.joinzs.ui.activity.basic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;

public class LoginFirstActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private LoginFirstActivity target;

  private View viewUpdate;

  private View viewSkip;

  public LoginFirstActivity_ViewBinding(final LoginFirstActivity target, View source) {
    this.target = target;

    View view;
    // Neither view is stored in an activity field; each is looked up only to attach its click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onViewClicked'");
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners releases their captured reference to the activity.
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
