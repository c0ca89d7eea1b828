/*
 * Binds SearchCompanyResultActivity's EditText and RecyclerView, and routes debounced tv_do clicks
 * to the no-argument onViewClicked. tv_do has no activity field, so its view is kept here only so
 * that unbind can remove the listener.
 */
package com.lannerel.joinzs.ui.activity.chain;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;

public class SearchCompanyResultActivity_ViewBinding implements Unbinder {
  private SearchCompanyResultActivity target;

  private View viewTvDo;

  public SearchCompanyResultActivity_ViewBinding(final SearchCompanyResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_do, "method 'onViewClicked'");
    viewTvDo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchCompanyResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.recyclerview = null;

    // The listener is removed after the activity fields are nulled, so the view no longer holds a
    // listener that captures the activity.
    viewTvDo.setOnClickListener(null);
    viewTvDo = null;
  }
}
