/*
 * Assigns MineFragment's layout views to its fields and routes toolbar clicks to onViewClicked
 * through a debounced listener. unbind clears those fields and the listener, and works only once
 * per binding.
 */
package com.lannerel.joinzs.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.ui.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MineFragment target;

  /**
   * The toolbar view, kept so unbind can remove its click listener.
   */
  private View view2;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    super(target, source);

    this.target = target;

    // The quoted string names the field in the error raised when the view is missing or has
    // another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolBar' and method 'onViewClicked'");
    target.toolBar = Utils.castView(view, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    view2 = view;
    // ButterKnife's debouncing listener drops repeated clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.civAvatarTop = Utils.findRequiredViewAsType(source, R.id.civ_avatar_top, "field 'civAvatarTop'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;
    target.toolBar = null;
    target.llTitle = null;
    target.toolbarTitle = null;
    target.civAvatarTop = null;

    // Removing the listener drops its reference to the fragment.
    view2.setOnClickListener(null);
    view2 = null;

    super.unbind();
  }
}
