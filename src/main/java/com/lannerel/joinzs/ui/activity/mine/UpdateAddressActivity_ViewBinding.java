/*
 * Binds UpdateAddressActivity's four views from the inflated source view. Clicks on the picker
 * text and on the sure button both go to the activity's single onViewClicked, which switches on
 * the view id. The constructor keeps the two clickable views so that unbind can remove their
 * listeners. unbind nulls the activity's bound fields and can run only once; a second call throws
 * IllegalStateException.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;

public class UpdateAddressActivity_ViewBinding implements Unbinder {
  private UpdateAddressActivity target;

  private View tvPickView;

  private View btnSureView;

  public UpdateAddressActivity_ViewBinding(final UpdateAddressActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // findRequiredView fails at bind time with the given description if the layout lacks the id,
    // so a layout change missing tv_pick or btn_sure surfaces here.
    view = Utils.findRequiredView(source, R.id.tv_pick, "field 'tvPick' and method 'onViewClicked'");
    target.tvPick = Utils.castView(view, R.id.tv_pick, "field 'tvPick'", TextView.class);
    tvPickView = view;
    // Both listeners pass the clicked view itself, which is how onViewClicked tells the picker
    // text from the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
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
    UpdateAddressActivity target = this.target;
    // target is cleared before anything else, so a repeated call stops at this check instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvPick = null;
    target.etAddress = null;
    target.btnSure = null;

    // Listeners are removed as well as fields nulled, so a later click cannot reach the unbound
    // activity.
    tvPickView.setOnClickListener(null);
    tvPickView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
