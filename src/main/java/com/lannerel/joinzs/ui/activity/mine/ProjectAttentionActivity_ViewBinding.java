/*
 * Finds the toolbar title, list and refresh layout in the inflated layout and assigns them to
 * ProjectAttentionActivity's bound fields. There is no click binding, so unbind only clears the
 * target and the three fields.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectAttentionActivity_ViewBinding implements Unbinder {
  private ProjectAttentionActivity target;

  public ProjectAttentionActivity_ViewBinding(ProjectAttentionActivity target, View source) {
    this.target = target;

    // Each required lookup throws, with the field name in its message, if the id is missing or the
    // view has another class.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProjectAttentionActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
