/*
 * Binds UpdateNicknameActivity's four views from the inflated source view. Clicks on the clear
 * icon and on the sure button both go to the activity's onViewClicked, which switches on the view
 * id. The constructor keeps those two views in fields so that unbind can remove their listeners.
 * unbind then nulls the activity's fields. It may run only once; a second call throws
 * IllegalStateException.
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

public class UpdateNicknameActivity_ViewBinding implements Unbinder {
  private UpdateNicknameActivity target;

  private View ivClearView;

  private View btnSureView;

  public UpdateNicknameActivity_ViewBinding(final UpdateNicknameActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The name field is bound by type only; its changes are handled by the activity's own watcher,
    // not here.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // The clicked view is forwarded unchanged, so onViewClicked's id switch picks the clear or
    // submit branch.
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
    UpdateNicknameActivity target = this.target;
    // target is nulled first, so a repeat call stops here instead of clearing an already unbound
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.etName = null;
    target.ivClear = null;
    target.btnSure = null;

    // Removing the listeners keeps a late click from reaching the activity after unbinding.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
