/*
 * Binds UpdateEmailActivity's four views from the inflated source view. Clicks on the clear icon
 * and on the sure button are both routed to the activity's onViewClicked, which tells them apart
 * by view id. The two clickable views are kept in fields so that unbind can detach their
 * listeners. unbind then nulls the activity's bound fields. It may run only once; a second call
 * throws IllegalStateException.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.ui.view.MailBoxAssociateView;

public class UpdateEmailActivity_ViewBinding implements Unbinder {
  private UpdateEmailActivity target;

  private View ivClearView;

  private View btnSureView;

  public UpdateEmailActivity_ViewBinding(final UpdateEmailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The MailBoxAssociateView is bound by type only, because it has no click method; its text
    // changes are handled by the activity's own watcher.
    target.mbavEmail = Utils.findRequiredViewAsType(source, R.id.mbav_email, "field 'mbavEmail'", MailBoxAssociateView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // Passes the clicked view through so the activity's switch on getId picks the clear or submit
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateEmailActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated call fails here rather than
    // acting on an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.mbavEmail = null;
    target.ivClear = null;
    target.btnSure = null;

    // Listeners are removed as well, so a late click cannot call back into the activity after
    // unbinding.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
