/*
 * Looks up the search-result screen's views in the inflated layout, stores them in the activity's
 * fields, and routes clicks on six of them to the activity's onViewClicked. The constructor runs
 * once the layout exists. unbind reverses it by clearing the activity's view fields and detaching
 * each listener. The six clickable views are also held in this object's own fields because unbind
 * needs them after the activity's references are gone, and the four filter rows have no activity
 * field at all.
 */
package com.lannerel.joinzs.ui.activity.homepage;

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

public class SearchProjectResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected and refused.
   */
  private SearchProjectResultActivity target;

  private View viewTvDo;

  private View viewIvClear;

  private View viewLlIndustry;

  private View viewLlArea;

  private View viewLlSort;

  private View viewLlFiltrate;

  public SearchProjectResultActivity_ViewBinding(final SearchProjectResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    // The quoted description names both the field and the method bound to tv_do, and it is used in
    // the failure message if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_do, "field 'tvDo' and method 'onViewClicked'");
    target.tvDo = Utils.castView(view, R.id.tv_do, "field 'tvDo'", TextView.class);
    viewTvDo = view;
    // The debouncing listener drops rapid repeat taps. The tapped view is passed on so that the
    // activity's handler can tell which control fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other five listeners, this one calls the no-argument onViewClicked, so the
        // clear icon never reaches the id-based handler.
        target.onViewClicked();
      }
    });
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.tvFiltrate = Utils.findRequiredViewAsType(source, R.id.tv_filtrate, "field 'tvFiltrate'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Bound as a plain View because no narrower type is requested for it.
    target.lineCondition = Utils.findRequiredView(source, R.id.line_condition, "field 'lineCondition'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The four filter rows are looked up only to attach listeners. The activity keeps no field for
    // them, so only this object holds the reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.ll_industry, "method 'onViewClicked'");
    viewLlIndustry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'onViewClicked'");
    viewLlArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'onViewClicked'");
    viewLlSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filtrate, "method 'onViewClicked'");
    viewLlFiltrate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchProjectResultActivity target = this.target;
    // A second call throws here, before any of the already-cleared listener fields would be
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llInput = null;
    target.tvDo = null;
    target.etName = null;
    target.ivClear = null;
    target.tvIndustry = null;
    target.tvArea = null;
    target.tvSort = null;
    target.tvFiltrate = null;
    target.recyclerview = null;
    target.lineCondition = null;
    target.refreshLayout = null;

    // Listeners are removed from the views themselves, so a view that outlives the activity no
    // longer holds an anonymous listener that captures it.
    viewTvDo.setOnClickListener(null);
    viewTvDo = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewLlIndustry.setOnClickListener(null);
    viewLlIndustry = null;
    viewLlArea.setOnClickListener(null);
    viewLlArea = null;
    viewLlSort.setOnClickListener(null);
    viewLlSort = null;
    viewLlFiltrate.setOnClickListener(null);
    viewLlFiltrate = null;
  }
}
