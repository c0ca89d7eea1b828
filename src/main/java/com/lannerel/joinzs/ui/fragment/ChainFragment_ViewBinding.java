/*
 * Attaches ChainFragment's three count texts and its list to views under source, and clears them
 * on unbind.
 */
package com.lannerel.joinzs.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lannerel.joinzs.R;

/**
 * Extends the base binder so base and subclass bindings are made and released together.
 */
public class ChainFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ChainFragment target;

  public ChainFragment_ViewBinding(ChainFragment target, View source) {
    // The base binding runs first, matching the order fields are declared through the class
    // hierarchy.
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, when its id is missing or the view has another type.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvExchangeCount = Utils.findRequiredViewAsType(source, R.id.tv_exchange_count, "field 'tvExchangeCount'", TextView.class);
    target.tvUploadCount = Utils.findRequiredViewAsType(source, R.id.tv_upload_count, "field 'tvUploadCount'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChainFragment target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvExchangeCount = null;
    target.tvUploadCount = null;
    target.recyclerview = null;

    // The base unbind runs after this class's fields are cleared.
    super.unbind();
  }
}
