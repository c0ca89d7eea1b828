/*
 * Binds the three views NoticeActiivty uses (title, list and refresh layout) by id, and throws if
 * any is missing or has the wrong type. unbind nulls those fields.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeActiivty_ViewBinding implements Unbinder {
  private NoticeActiivty target;

  public NoticeActiivty_ViewBinding(NoticeActiivty target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NoticeActiivty target = this.target;
    // Calling unbind a second time throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
