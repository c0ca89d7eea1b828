/*
 * Binds MsgFragment's toolbar title and RecyclerView from the source view after the base binding
 * runs, and clears both fields in unbind before unbinding the base.
 */
package com.lannerel.joinzs.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lannerel.joinzs.R;

public class MsgFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MsgFragment target;

  public MsgFragment_ViewBinding(MsgFragment target, View source) {
    super(target, source);

    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MsgFragment target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.recyclerview = null;

    super.unbind();
  }
}
