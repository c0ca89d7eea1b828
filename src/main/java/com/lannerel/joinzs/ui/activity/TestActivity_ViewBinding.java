/*
 * Connects TestActivity to its inflated view. The constructor looks up the input and output views
 * and the three buttons, failing at once if a required id is missing, and sends every button click
 * to onViewClicked through a debouncing listener. unbind reverses this and may run only once; the
 * button references are kept so their listeners can be removed.
 */
package com.lannerel.joinzs.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View viewSave;

  private View viewShow;

  private View viewClear;

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    viewSave = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // dispatched, so a fast double tap on save runs it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show, "method 'onViewClicked'");
    viewShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'onViewClicked'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.tvShow = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
    viewShow.setOnClickListener(null);
    viewShow = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
