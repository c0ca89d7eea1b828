/*
 * Wires ProjectShareActivity's views and clicks. Eleven fields are looked up in a source view, and
 * four views, tv_do and the three rl_ rows, get debounced listeners that all call the same
 * onViewClicked(View), so that handler must tell the clicks apart by the view it receives. Each
 * clicked view is kept in a field here so unbind can remove its listener. unbind clears the
 * activity fields, then the listeners, and works only once.
 */
package com.lannerel.joinzs.ui.activity.chain;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.ui.view.CustomViewPager;

public class ProjectShareActivity_ViewBinding implements Unbinder {
  private ProjectShareActivity target;

  /**
   * The listener views are held here rather than read from the activity, because unbind still
   * needs them after the activity's fields are nulled. The three rl_ rows have no activity field
   * at all.
   */
  private View viewTvDo;

  private View viewRlOne;

  private View viewRlTwo;

  private View viewRlThree;

  /**
   * target is final so that the four anonymous listeners can capture it.
   */
  public ProjectShareActivity_ViewBinding(final ProjectShareActivity target, View source) {
    this.target = target;

    View view;
    target.customViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'customViewPager'", CustomViewPager.class);
    // lineLeft and lineRight are bound as plain View, so no type check applies to them.
    target.lineLeft = Utils.findRequiredView(source, R.id.line_left, "field 'lineLeft'");
    target.lineRight = Utils.findRequiredView(source, R.id.line_right, "field 'lineRight'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    // tv_do is both a field and a click source, so it is found once and then cast. The description
    // string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_do, "field 'tvDo' and method 'onViewClicked'");
    target.tvDo = Utils.castView(view, R.id.tv_do, "field 'tvDo'", TextView.class);
    viewTvDo = view;
    // The debouncing listener drops further clicks posted in the same frame, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNeed = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tvNeed'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    // The rl_ rows are only click sources, so they are looked up without assigning any activity
    // field.
    view = Utils.findRequiredView(source, R.id.rl_one, "method 'onViewClicked'");
    viewRlOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_two, "method 'onViewClicked'");
    viewRlTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_three, "method 'onViewClicked'");
    viewRlThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customViewPager = null;
    target.lineLeft = null;
    target.lineRight = null;
    target.toolbarTitle = null;
    target.tvCompany = null;
    target.tvContact = null;
    target.tvDo = null;
    target.tvNeed = null;
    target.tvOne = null;
    target.tvThree = null;
    target.tvTwo = null;

    // Each view's listener captures the activity, so setting it to null and dropping the view
    // reference stop this binding from keeping the activity reachable.
    viewTvDo.setOnClickListener(null);
    viewTvDo = null;
    viewRlOne.setOnClickListener(null);
    viewRlOne = null;
    viewRlTwo.setOnClickListener(null);
    viewRlTwo = null;
    viewRlThree.setOnClickListener(null);
    viewRlThree = null;
  }
}
