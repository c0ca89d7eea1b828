/*
 * Connects PredilectionActivity's layout to its fields and click handler through ButterKnife. The
 * constructor looks up eleven required views and casts ten of them into the activity's fields. It
 * gives all eleven a debouncing listener that forwards to onViewClicked, and keeps each view in a
 * private field so that unbind can detach its listener later. unbind works once; a second call
 * throws because target is already null.
 */
package com.lannerel.joinzs.ui.activity.basic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.ui.view.RatioImageView;

public class PredilectionActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind treats null as the sign that the bindings are
   * already cleared.
   */
  private PredilectionActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still remove listeners after nulling those
   * fields, and so riv_more, which has no field, can be reached.
   */
  private View viewRiv53;
  private View viewRiv87;
  private View viewRiv21;
  private View viewRiv59;
  private View viewRiv20;
  private View viewRiv41;
  private View viewRiv39;
  private View viewRiv55;
  private View viewRiv49;
  private View viewSkipGo;
  private View viewMore;

  public PredilectionActivity_ViewBinding(final PredilectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.riv_53, "field 'riv53' and method 'onViewClicked'");
    target.riv53 = Utils.castView(view, R.id.riv_53, "field 'riv53'", RatioImageView.class);
    viewRiv53 = view;
    // The debouncing listener ignores a click that arrives before it re-enables itself, so a fast
    // double tap does not toggle an interest twice or post two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_87, "field 'riv87' and method 'onViewClicked'");
    target.riv87 = Utils.castView(view, R.id.riv_87, "field 'riv87'", RatioImageView.class);
    viewRiv87 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_21, "field 'riv21' and method 'onViewClicked'");
    target.riv21 = Utils.castView(view, R.id.riv_21, "field 'riv21'", RatioImageView.class);
    viewRiv21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_59, "field 'riv59' and method 'onViewClicked'");
    target.riv59 = Utils.castView(view, R.id.riv_59, "field 'riv59'", RatioImageView.class);
    viewRiv59 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_20, "field 'riv20' and method 'onViewClicked'");
    target.riv20 = Utils.castView(view, R.id.riv_20, "field 'riv20'", RatioImageView.class);
    viewRiv20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_41, "field 'riv41' and method 'onViewClicked'");
    target.riv41 = Utils.castView(view, R.id.riv_41, "field 'riv41'", RatioImageView.class);
    viewRiv41 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_39, "field 'riv39' and method 'onViewClicked'");
    target.riv39 = Utils.castView(view, R.id.riv_39, "field 'riv39'", RatioImageView.class);
    viewRiv39 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_55, "field 'riv55' and method 'onViewClicked'");
    target.riv55 = Utils.castView(view, R.id.riv_55, "field 'riv55'", RatioImageView.class);
    viewRiv55 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_49, "field 'riv49' and method 'onViewClicked'");
    target.riv49 = Utils.castView(view, R.id.riv_49, "field 'riv49'", RatioImageView.class);
    viewRiv49 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The skip/next view is stored as a TextView so updateNextButton can change its text and
    // colours.
    view = Utils.findRequiredView(source, R.id.tv_skip_go, "field 'tvSkipGo' and method 'onViewClicked'");
    target.tvSkipGo = Utils.castView(view, R.id.tv_skip_go, "field 'tvSkipGo'", TextView.class);
    viewSkipGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The more view is not a field on the activity, so it is only looked up, kept here and given
    // the shared handler.
    view = Utils.findRequiredView(source, R.id.riv_more, "method 'onViewClicked'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before anything else makes any later call fail on the null check instead of
    // touching cleared fields.
    PredilectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity no longer holds its views after unbind.
    target.riv53 = null;
    target.riv87 = null;
    target.riv21 = null;
    target.riv59 = null;
    target.riv20 = null;
    target.riv41 = null;
    target.riv39 = null;
    target.riv55 = null;
    target.riv49 = null;
    target.tvSkipGo = null;

    // Removing each listener drops the anonymous listener's reference to the activity from the
    // view.
    viewRiv53.setOnClickListener(null);
    viewRiv53 = null;
    viewRiv87.setOnClickListener(null);
    viewRiv87 = null;
    viewRiv21.setOnClickListener(null);
    viewRiv21 = null;
    viewRiv59.setOnClickListener(null);
    viewRiv59 = null;
    viewRiv20.setOnClickListener(null);
    viewRiv20 = null;
    viewRiv41.setOnClickListener(null);
    viewRiv41 = null;
    viewRiv39.setOnClickListener(null);
    viewRiv39 = null;
    viewRiv55.setOnClickListener(null);
    viewRiv55 = null;
    viewRiv49.setOnClickListener(null);
    viewRiv49 = null;
    viewSkipGo.setOnClickListener(null);
    viewSkipGo = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
