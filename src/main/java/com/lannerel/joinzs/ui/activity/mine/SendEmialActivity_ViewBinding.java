/*
 * Connects SendEmialActivity's annotated fields to views looked up by id in the given source view,
 * and routes clicks on btn_sure and iv_clear to onViewClicked. The constructor keeps both
 * clickable views so that unbind can remove their listeners. unbind clears every bound field and
 * its own references; calling it twice throws IllegalStateException.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.ui.view.MailBoxAssociateView;

public class SendEmialActivity_ViewBinding implements Unbinder {
  private SendEmialActivity target;

  private View btnSureView;
  private View ivClearView;

  public SendEmialActivity_ViewBinding(final SendEmialActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    target.mbavEmail = Utils.findRequiredViewAsType(source, R.id.mbav_email, "field 'mbavEmail'", MailBoxAssociateView.class);
    // The description string names the field and method, so a failed lookup reports which binding
    // is missing.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one press cannot start two send
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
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
    SendEmialActivity target = this.target;
    // A null target means the bindings have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.llEmail = null;
    target.mbavEmail = null;
    target.btnSure = null;
    target.toolbar = null;
    target.ivClear = null;

    // Removing the listeners keeps the views from holding on to the released activity.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
