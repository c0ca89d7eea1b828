/*
 * Binds the views of ProjectCheckFailedActivity and routes four clicks to it. The constructor
 * assigns ten fields on the activity, then looks up tv_do, rl_one, rl_two and rl_three and gives
 * each one a debouncing listener that calls the activity's onViewClicked. It keeps those four
 * views in its own fields so that unbind can later null the activity's fields, detach every
 * listener and forget the views. unbind throws if it is run a second time.
 */
package com.lannerel.joinzs.ui.activity.chain;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.ui.view.CustomViewPager;

public class ProjectCheckFailedActivity_ViewBinding implements Unbinder {
  private ProjectCheckFailedActivity target;

  /**
   * The clickable views are kept here and not on the activity because the activity has no fields
   * for them; unbind needs them to remove their listeners.
   */
  private View viewTvDo;

  private View viewRlOne;

  private View viewRlTwo;

  private View viewRlThree;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public ProjectCheckFailedActivity_ViewBinding(final ProjectCheckFailedActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    // lineLeft and lineRight are looked up without a cast, so any View class satisfies these two
    // fields.
    target.lineLeft = Utils.findRequiredView(source, R.id.line_left, "field 'lineLeft'");
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.lineRight = Utils.findRequiredView(source, R.id.line_right, "field 'lineRight'");
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvNeed = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tvNeed'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.customViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'customViewPager'", CustomViewPager.class);
    // The description text names the method rather than a field, and it ends up in the error
    // message if tv_do is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_do, "method 'onViewClicked'");
    viewTvDo = view;
    // All four listeners call the same onViewClicked, so the activity has to tell the clicks apart
    // by the id of the view it is passed; ButterKnife's debouncing listener drops rapid repeat
    // clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    ProjectCheckFailedActivity target = this.target;
    // On a second call target is already null, so the call throws instead of trying to detach the
    // listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvOne = null;
    target.lineLeft = null;
    target.tvTwo = null;
    target.lineRight = null;
    target.tvThree = null;
    target.tvCompany = null;
    target.tvNeed = null;
    target.tvContact = null;
    target.customViewPager = null;

    // Setting each listener to null drops the anonymous listener, which holds the activity;
    // nulling the kept view then releases the view itself.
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
