/*
 * Wires OpenWechatActivity's annotated fields to views found by id in the inflated layout and
 * forwards btn_go clicks to onViewClicked; unbind reverses this so the activity no longer holds
 * the views.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;

public class OpenWechatActivity_ViewBinding implements Unbinder {
  private OpenWechatActivity target;

  /**
   * Kept so unbind can remove the click listener from the same button view it was set on.
   */
  private View view;

  public OpenWechatActivity_ViewBinding(final OpenWechatActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Throws with a message naming the field and the method if btn_go is absent from the layout,
    // so the layout ids and the activity must stay in step.
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onViewClicked'");
    target.btnGo = Utils.castView(view, R.id.btn_go, "field 'btnGo'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenWechatActivity target = this.target;
    // A second unbind call throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.btnGo = null;

    view.setOnClickListener(null);
    view = null;
  }
}
