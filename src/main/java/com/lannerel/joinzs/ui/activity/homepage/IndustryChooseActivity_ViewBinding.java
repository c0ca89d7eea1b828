/*
 * Wires IndustryChooseActivity's views by id and routes clicks on the save button to
 * onViewClicked; unbind undoes all of it.
 */
package com.lannerel.joinzs.ui.activity.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class IndustryChooseActivity_ViewBinding implements Unbinder {
  private IndustryChooseActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the save button.
   */
  private View viewTvDo;

  public IndustryChooseActivity_ViewBinding(final IndustryChooseActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // tv_do is looked up once and serves both as the tvDo field and as the click source; the
    // description names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_do, "field 'tvDo' and method 'onViewClicked'");
    target.tvDo = Utils.castView(view, R.id.tv_do, "field 'tvDo'", TextView.class);
    viewTvDo = view;
    // The debouncing listener lets only the first of several rapid taps through, so a quick double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IndustryChooseActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvDo = null;
    target.flowlayout = null;
    target.tvTips = null;
    target.recyclerview = null;

    // Detaching the listener stops later taps on the button from reaching the activity.
    viewTvDo.setOnClickListener(null);
    viewTvDo = null;
  }
}
