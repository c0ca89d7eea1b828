/*
 * Connects the activity's annotated fields to views looked up by id in the given source view, and
 * routes clicks on tv_do and iv_clear to onViewClicked. The constructor keeps both clickable views
 * so that unbind can detach their listeners. unbind clears the activity's fields and its own
 * references; a second call throws IllegalStateException.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchPaperCompanyResultActivity_ViewBinding implements Unbinder {
  private SearchPaperCompanyResultActivity target;

  private View tvDoView;
  private View ivClearView;

  public SearchPaperCompanyResultActivity_ViewBinding(final SearchPaperCompanyResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The description string names the field and method, so a failed lookup reports which binding
    // is missing.
    view = Utils.findRequiredView(source, R.id.tv_do, "field 'tvDo' and method 'onViewClicked'");
    target.tvDo = Utils.castView(view, R.id.tv_do, "field 'tvDo'", TextView.class);
    tvDoView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot start two subscribe
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchPaperCompanyResultActivity target = this.target;
    // A null target means the bindings have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llInput = null;
    target.etName = null;
    target.tvDo = null;
    target.ivClear = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    // Removing the listeners keeps the views from holding on to the released activity.
    tvDoView.setOnClickListener(null);
    tvDoView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
