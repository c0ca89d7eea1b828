/*
 * Assigns ProjectConversionActivity's title TextView, RecyclerView and SmartRefreshLayout from a
 * source view, and nulls them again in unbind. Each lookup throws if its id is absent or of
 * another type, so the layout must contain all three.
 */
package com.lannerel.joinzs.ui.activity.chain;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectConversionActivity_ViewBinding implements Unbinder {
  private ProjectConversionActivity target;

  public ProjectConversionActivity_ViewBinding(ProjectConversionActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProjectConversionActivity target = this.target;
    // Clearing this.target first makes a repeat unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
