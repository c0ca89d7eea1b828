/*
 * Assigns ProjectLookedActivity's toolbar title, recycler view and refresh layout from the
 * inflated layout by id and type, with no click listeners. unbind drops the activity reference and
 * sets those three fields back to null.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectLookedActivity_ViewBinding implements Unbinder {
  private ProjectLookedActivity target;

  public ProjectLookedActivity_ViewBinding(ProjectLookedActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw, naming the field that
    // could not be bound.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProjectLookedActivity target = this.target;
    // The guard above depends on target being cleared here, so only the first unbind call
    // succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
