/*
 * Unbinder for BaseFragment, which binds no views, so subclass binders can call super in both
 * methods.
 */
package com.lannerel.joinzs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class BaseFragment_ViewBinding implements Unbinder {
  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
  }

  /**
   * Nothing to release; subclasses call it last.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
